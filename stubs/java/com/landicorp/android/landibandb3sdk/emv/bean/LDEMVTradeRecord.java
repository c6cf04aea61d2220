// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.emv.bean;

public class LDEMVTradeRecord {
    public final String tradeDate;
    public final String tradeTime;
    public final String tradeAmount;
    public final String otherAmount;
    public final String countryCode;
    public final String currencyCode;
    public final String merchantName;
    public final String tradeType;

    public LDEMVTradeRecord(String string, String string2, String string3, String string4, String string5) {
        this.tradeDate = string;
        this.tradeTime = string2;
        this.tradeAmount = string3;
        this.otherAmount = "000000000000";
        this.countryCode = "0156";
        this.currencyCode = "0156";
        this.merchantName = string4;
        this.tradeType = string5;
    }
}

