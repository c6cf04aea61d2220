/*
 * Holds IC card transaction strings, including card numbers, track 2 data and three field-55
 * values, all filled by setters with no getters. Nothing here masks or checks them; maskedPan is
 * stored independently of pan.
 */
package cn.com.fenvetix.platform.watch.bean;

/**
 * IC 卡交易信息
 */
public class LKLICCardInfo {
    private String pan;
    private String posemc;
    private String maskedPan;
    private String cardSn;
    private String track2;
    private String icc55;
    private String scpicc55;
    private String tcicc55;

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPosemc(String posemc) {
        this.posemc = posemc;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public void setCardSn(String cardSn) {
        this.cardSn = cardSn;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public void setIcc55(String icc55) {
        this.icc55 = icc55;
    }

    public void setScpicc55(String scpicc55) {
        this.scpicc55 = scpicc55;
    }

    public void setTcicc55(String tcicc55) {
        this.tcicc55 = tcicc55;
    }
}
