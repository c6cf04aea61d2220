/*
 * Holds one strength-training session: date, a count, a time string and calories. devicename and
 * exerciseid are public fields, and the rest go through accessors.
 */
package cn.com.mitebex.jijia.entity;

/**
 * 一次力量训练
 */
public class ForceData {

    /** 设备名称 */
    public String devicename;
    /** 训练 id (详情页 EqumenRecordActivity 的 inid) */
    public String exerciseid;
    private String date;
    /**
     * times is an int count, while time is kept as a string, exactly as received.
     */
    private int times;
    private String time;
    private int calorie;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }
}
