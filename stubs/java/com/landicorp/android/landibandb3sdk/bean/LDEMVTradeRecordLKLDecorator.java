package com.landicorp.android.landibandb3sdk.bean;

import com.landicorp.android.landibandb3sdk.emv.bean.LDEMVTradeRecord;

// Stand-in for the Landi B3 band SDK: read view of a trade log entry.
public class LDEMVTradeRecordLKLDecorator {
    private final LDEMVTradeRecord record;

    public LDEMVTradeRecordLKLDecorator(LDEMVTradeRecord record) {
        this.record = record;
    }

    public String getTradeDate() { return record.tradeDate; }

    public String getTradeTime() { return record.tradeTime; }

    public String getTradeAmount() { return record.tradeAmount; }

    public String getOtherAmount() { return record.otherAmount; }

    public String getCountryCode() { return record.countryCode; }

    public String getCurrencyCode() { return record.currencyCode; }

    public String getMerchantName() { return record.merchantName; }

    public String getTradeType() { return record.tradeType; }
}
