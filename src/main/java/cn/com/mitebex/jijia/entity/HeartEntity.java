/*
 * Holds one heart-rate reading and its date, both as strings. heartrate can be set but has no
 * getter here.
 */
package cn.com.mitebex.jijia.entity;

/**
 * 心率 (保存和上传)
 */
public class HeartEntity {

    private String heartrate;
    private String statdate;

    public void setHeartrate(String heartrate) {
        this.heartrate = heartrate;
    }

    public String getStatdate() {
        return statdate;
    }

    public void setStatdate(String statdate) {
        this.statdate = statdate;
    }
}
