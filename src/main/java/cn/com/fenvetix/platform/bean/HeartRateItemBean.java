/*
 * Holds one heart-rate value and its millisecond time; it has setters but no getters.
 */
package cn.com.fenvetix.platform.bean;

/**
 * 一次心率记录，date 为毫秒时间
 */
public class HeartRateItemBean {
    private int heartRate;
    private long date;

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
