// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

import com.landicorp.android.landibandb3sdk.emv.bean.LDEMVTradeRecord;

public class LDEMVTradeRecordLKLDecorator {
    private final LDEMVTradeRecord r;

    public LDEMVTradeRecordLKLDecorator(LDEMVTradeRecord lDEMVTradeRecord) {
        this.r = lDEMVTradeRecord;
    }

    public String getTradeDate() {
        return this.r.tradeDate;
    }

    public String getTradeTime() {
        return this.r.tradeTime;
    }

    public String getTradeAmount() {
        return this.r.tradeAmount;
    }

    public String getOtherAmount() {
        return this.r.otherAmount;
    }

    public String getCountryCode() {
        return this.r.countryCode;
    }

    public String getCurrencyCode() {
        return this.r.currencyCode;
    }

    public String getMerchantName() {
        return this.r.merchantName;
    }

    public String getTradeType() {
        return this.r.tradeType;
    }
}

