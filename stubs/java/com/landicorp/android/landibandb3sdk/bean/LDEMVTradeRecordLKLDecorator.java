package com.landicorp.android.landibandb3sdk.bean;

import com.landicorp.android.landibandb3sdk.emv.bean.LDEMVTradeRecord;

// Stand-in for the Landi B3 band SDK: read view of a trade log entry.
public class LDEMVTradeRecordLKLDecorator {
    private final LDEMVTradeRecord r;

    public LDEMVTradeRecordLKLDecorator(LDEMVTradeRecord record) {
        r = record;
    }

    public String getTradeDate() { return r.tradeDate; }

    public String getTradeTime() { return r.tradeTime; }

    public String getTradeAmount() { return r.tradeAmount; }

    public String getOtherAmount() { return r.otherAmount; }

    public String getCountryCode() { return r.countryCode; }

    public String getCurrencyCode() { return r.currencyCode; }

    public String getMerchantName() { return r.merchantName; }

    public String getTradeType() { return r.tradeType; }
}
