package com.landicorp.android.landibandb3sdk.emv.bean;

// Stand-in for the Landi B3 band SDK: one entry of a PBOC application's trade log.
public class LDEMVTradeRecord {
    public final String tradeDate, tradeTime, tradeAmount, otherAmount, countryCode, currencyCode, merchantName, tradeType;

    public LDEMVTradeRecord(String tradeDate, String tradeTime, String tradeAmount, String merchantName, String tradeType) {
        this.tradeDate = tradeDate;
        this.tradeTime = tradeTime;
        this.tradeAmount = tradeAmount;
        this.otherAmount = "000000000000";
        this.countryCode = "0156";
        this.currencyCode = "0156";
        this.merchantName = merchantName;
        this.tradeType = tradeType;
    }
}
