// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

public class LDCardScriptFileEntry {
    private final byte[] aidStartContent;

    public LDCardScriptFileEntry(byte[] byArray) {
        this.aidStartContent = byArray;
    }

    public byte[] getAidStartContent() {
        return this.aidStartContent;
    }
}

