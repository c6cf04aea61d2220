package com.landicorp.android.landibandb3sdk.bean;

// Stand-in for the Landi B3 band SDK: an application id on the band's secure element.
public class LDAIDEntry {
    final String aid;

    public LDAIDEntry(String aid) {
        this.aid = aid;
    }
}
