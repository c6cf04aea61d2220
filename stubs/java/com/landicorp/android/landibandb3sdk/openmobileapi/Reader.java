// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.openmobileapi;

public class Reader {
    private final String name;

    Reader(String string) {
        this.name = string;
    }
}

