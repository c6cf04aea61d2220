package com.landicorp.android.landibandb3sdk.emv.bean;

// Stand-in for the Landi B3 band SDK: account data of a PBOC application on the band.
public class LDEMVAccountInfo {
    public final String acctNo, balance, expiredDate, currencyCode, appVer, secondTrackData, cardSequenceNumber, area55Data;

    public LDEMVAccountInfo(String acctNo, String balance, String expiredDate, String currencyCode, String appVer,
                            String secondTrackData, String cardSequenceNumber, String area55Data) {
        this.acctNo = acctNo;
        this.balance = balance;
        this.expiredDate = expiredDate;
        this.currencyCode = currencyCode;
        this.appVer = appVer;
        this.secondTrackData = secondTrackData;
        this.cardSequenceNumber = cardSequenceNumber;
        this.area55Data = area55Data;
    }
}
