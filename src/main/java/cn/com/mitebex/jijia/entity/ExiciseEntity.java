/*
 * Holds one day's exercise totals, all as strings. statdate names the day, and step, distance,
 * calorie and totaltimes are the values. Every field has a setter. totaltimes has no getter in
 * this class.
 */
package cn.com.mitebex.jijia.entity;

/**
 * 运动数据 (上传)
 */
public class ExiciseEntity {

    /**
     * The values are strings, so any number formatting happens before they are stored here.
     */
    private String calorie;
    private String distance;
    private String statdate;
    private String step;
    private String totaltimes;

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStatdate() {
        return statdate;
    }

    public void setStatdate(String statdate) {
        this.statdate = statdate;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setTotaltimes(String totaltimes) {
        this.totaltimes = totaltimes;
    }

    public String getStep() {
        return step;
    }

    public String getDistance() {
        return distance;
    }

    public String getCalorie() {
        return calorie;
    }
}
