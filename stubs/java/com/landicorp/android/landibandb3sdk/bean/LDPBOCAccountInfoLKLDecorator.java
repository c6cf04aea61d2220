// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

import com.landicorp.android.landibandb3sdk.emv.bean.LDEMVAccountInfo;

public class LDPBOCAccountInfoLKLDecorator {
    private final LDEMVAccountInfo a;

    public LDPBOCAccountInfoLKLDecorator(LDEMVAccountInfo lDEMVAccountInfo) {
        this.a = lDEMVAccountInfo;
    }

    public String getAcctNo() {
        return this.a.acctNo;
    }

    public String getBalance() {
        return this.a.balance;
    }

    public String getExpiredDate() {
        return this.a.expiredDate;
    }

    public String getCurrencyCode() {
        return this.a.currencyCode;
    }

    public String getAppVer() {
        return this.a.appVer;
    }

    public String getSecondTrackData() {
        return this.a.secondTrackData;
    }

    public String getCardSequenceNumber() {
        return this.a.cardSequenceNumber;
    }

    public String getArea55Data() {
        return this.a.area55Data;
    }
}

