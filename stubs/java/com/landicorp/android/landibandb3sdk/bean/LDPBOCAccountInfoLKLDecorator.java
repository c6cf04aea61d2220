package com.landicorp.android.landibandb3sdk.bean;

import com.landicorp.android.landibandb3sdk.emv.bean.LDEMVAccountInfo;

// Stand-in for the Landi B3 band SDK: read view of a PBOC account.
public class LDPBOCAccountInfoLKLDecorator {
    private final LDEMVAccountInfo info;

    public LDPBOCAccountInfoLKLDecorator(LDEMVAccountInfo info) {
        this.info = info;
    }

    public String getAcctNo() { return info.acctNo; }

    public String getBalance() { return info.balance; }

    public String getExpiredDate() { return info.expiredDate; }

    public String getCurrencyCode() { return info.currencyCode; }

    public String getAppVer() { return info.appVer; }

    public String getSecondTrackData() { return info.secondTrackData; }

    public String getCardSequenceNumber() { return info.cardSequenceNumber; }

    public String getArea55Data() { return info.area55Data; }
}
