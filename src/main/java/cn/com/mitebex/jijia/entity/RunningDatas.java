/*
 * One aerobic workout in a list, with distance as a float in kilometres and calories as an int,
 * while date and duration stay text.
 */
package cn.com.mitebex.jijia.entity;

/**
 * 一次有氧运动
 */
public class RunningDatas {

    /**
     * Integer code; its values are not defined in this class.
     */
    private int type;
    private String id;
    /** 日期、里程(公里)、时长、卡路里、来源设备 */
    private String date;
    private float distance;
    private String time;
    private int calorie;
    /**
     * Public and without accessors, unlike the other fields, so it is read and written directly.
     */
    public String devicename;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
