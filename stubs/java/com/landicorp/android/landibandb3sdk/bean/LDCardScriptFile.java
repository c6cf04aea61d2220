package com.landicorp.android.landibandb3sdk.bean;

import java.util.List;

// Stand-in for the Landi B3 band SDK: a card script file read back from the band.
public class LDCardScriptFile {
    private final byte[] mainStartContent;
    private final List<LDCardScriptFileEntry> fileEntrys;

    public LDCardScriptFile(byte[] mainStartContent, List<LDCardScriptFileEntry> fileEntrys) {
        this.mainStartContent = mainStartContent;
        this.fileEntrys = fileEntrys;
    }

    public byte[] getMainStartContent() { return mainStartContent; }

    public List<LDCardScriptFileEntry> getFileEntrys() { return fileEntrys; }
}
