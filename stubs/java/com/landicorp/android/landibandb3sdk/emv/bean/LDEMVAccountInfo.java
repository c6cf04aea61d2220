// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.emv.bean;

public class LDEMVAccountInfo {
    public final String acctNo;
    public final String balance;
    public final String expiredDate;
    public final String currencyCode;
    public final String appVer;
    public final String secondTrackData;
    public final String cardSequenceNumber;
    public final String area55Data;

    public LDEMVAccountInfo(String string, String string2, String string3, String string4, String string5, String string6, String string7, String string8) {
        this.acctNo = string;
        this.balance = string2;
        this.expiredDate = string3;
        this.currencyCode = string4;
        this.appVer = string5;
        this.secondTrackData = string6;
        this.cardSequenceNumber = string7;
        this.area55Data = string8;
    }
}

