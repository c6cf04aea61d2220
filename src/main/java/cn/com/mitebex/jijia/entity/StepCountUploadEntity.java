/*
 * Band step summary for upload, with every value held as a String, counts and distance included.
 */
package cn.com.mitebex.jijia.entity;

/**
 * 手环步数 (上传)
 */
public class StepCountUploadEntity {

    /**
     * Stored as given with no unit or format check; only step, distance and calorie have getters.
     */
    private String calorie;
    private String distance;
    private String startdate;
    private String step;
    private String totaltimes;

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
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
