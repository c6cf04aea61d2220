package com.landicorp.android.landibandb3sdk.bean;

// Stand-in for the Landi B3 band SDK: one AID block of a card script file.
public class LDCardScriptFileEntry {
    private final byte[] aidStartContent;

    public LDCardScriptFileEntry(byte[] aidStartContent) {
        this.aidStartContent = aidStartContent;
    }

    public byte[] getAidStartContent() { return aidStartContent; }
}
