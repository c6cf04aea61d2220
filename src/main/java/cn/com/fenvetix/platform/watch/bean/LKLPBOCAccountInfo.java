/*
 * Collects PBOC account details as strings, among them account number, balance, expiry date and
 * track data. Nothing is parsed or formatted here, so each value keeps whatever textual form the
 * caller supplies. The class has setters only.
 */
package cn.com.fenvetix.platform.watch.bean;

/**
 * PBOC 账户信息
 */
public class LKLPBOCAccountInfo {
    private String acctNo;
    private String balance;
    private String expiredDate;
    private String currencyCode;
    private String appVer;
    private String secondTrackData;
    private String cardSequenceNumber;
    private String area55Data;

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setSecondTrackData(String secondTrackData) {
        this.secondTrackData = secondTrackData;
    }

    public void setCardSequenceNumber(String cardSequenceNumber) {
        this.cardSequenceNumber = cardSequenceNumber;
    }

    public void setArea55Data(String area55Data) {
        this.area55Data = area55Data;
    }
}
