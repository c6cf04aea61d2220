/*
 * Holds one PBOC transaction log entry as strings, including date, time, amounts, codes, merchant
 * name and trade type. Every value is set unparsed through its own setter, and the class has no
 * getters.
 */
package cn.com.fenvetix.platform.watch.bean;

/**
 * PBOC 交易明细
 */
public class LKLTradeDetail {
    private String tradeDate;
    private String tradeTime;
    private String tradeAmount;
    private String otherAmount;
    private String countryCode;
    private String currencyCode;
    private String merchantName;
    private String tradeType;

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
