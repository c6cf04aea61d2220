package com.landicorp.android.landibandb3sdk.bean;

// Stand-in for the Landi B3 band SDK: card data handed to the EMV flow listener.
public class LDPBOCAccountInfo {
    private final String acctNo, cardSequenceNumber;
    private final byte[] secondTrackData, field55Data;

    public LDPBOCAccountInfo(String acctNo, String cardSequenceNumber, byte[] secondTrackData, byte[] field55Data) {
        this.acctNo = acctNo;
        this.cardSequenceNumber = cardSequenceNumber;
        this.secondTrackData = secondTrackData;
        this.field55Data = field55Data;
    }

    public String getAcctNo() { return acctNo; }

    public String getCardSequenceNumber() { return cardSequenceNumber; }

    public byte[] getSecondTrackData() { return secondTrackData; }

    public byte[] getField55Data() { return field55Data; }
}
