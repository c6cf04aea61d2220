package com.landicorp.android.landibandb3sdk.bean;

import com.landicorp.android.landibandb3sdk.emv.bean.LDEMVAccountInfo;

// Stand-in for the Landi B3 band SDK: read view of a PBOC account.
public class LDPBOCAccountInfoLKLDecorator {
    private final LDEMVAccountInfo a;

    public LDPBOCAccountInfoLKLDecorator(LDEMVAccountInfo info) {
        a = info;
    }

    public String getAcctNo() { return a.acctNo; }

    public String getBalance() { return a.balance; }

    public String getExpiredDate() { return a.expiredDate; }

    public String getCurrencyCode() { return a.currencyCode; }

    public String getAppVer() { return a.appVer; }

    public String getSecondTrackData() { return a.secondTrackData; }

    public String getCardSequenceNumber() { return a.cardSequenceNumber; }

    public String getArea55Data() { return a.area55Data; }
}
