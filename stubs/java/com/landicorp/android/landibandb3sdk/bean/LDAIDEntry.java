// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

public class LDAIDEntry {
    final String aid;

    public LDAIDEntry(String string) {
        this.aid = string;
    }
}

