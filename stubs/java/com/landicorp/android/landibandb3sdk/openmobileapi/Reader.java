package com.landicorp.android.landibandb3sdk.openmobileapi;

// Stand-in for the Landi B3 band SDK (open mobile API): a secure element reader of the band.
public class Reader {
    private final String name;

    Reader(String name) {
        this.name = name;
    }
}
