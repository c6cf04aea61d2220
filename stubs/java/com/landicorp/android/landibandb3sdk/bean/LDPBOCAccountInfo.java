// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

public class LDPBOCAccountInfo {
    private final String acctNo;
    private final String cardSequenceNumber;
    private final byte[] secondTrackData;
    private final byte[] field55Data;

    public LDPBOCAccountInfo(String string, String string2, byte[] byArray, byte[] byArray2) {
        this.acctNo = string;
        this.cardSequenceNumber = string2;
        this.secondTrackData = byArray;
        this.field55Data = byArray2;
    }

    public String getAcctNo() {
        return this.acctNo;
    }

    public String getCardSequenceNumber() {
        return this.cardSequenceNumber;
    }

    public byte[] getSecondTrackData() {
        return this.secondTrackData;
    }

    public byte[] getField55Data() {
        return this.field55Data;
    }
}

