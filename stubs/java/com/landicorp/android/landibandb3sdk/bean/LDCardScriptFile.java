// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

import com.landicorp.android.landibandb3sdk.bean.LDCardScriptFileEntry;
import java.util.List;

public class LDCardScriptFile {
    private final byte[] mainStartContent;
    private final List<LDCardScriptFileEntry> fileEntrys;

    public LDCardScriptFile(byte[] byArray, List<LDCardScriptFileEntry> list) {
        this.mainStartContent = byArray;
        this.fileEntrys = list;
    }

    public byte[] getMainStartContent() {
        return this.mainStartContent;
    }

    public List<LDCardScriptFileEntry> getFileEntrys() {
        return this.fileEntrys;
    }
}

