/*
 * Home-page summary that xUtils parses through JsonResponseParser, because of the HttpResponse
 * annotation. status and msg are inherited from BaseResponse. The counters are ints that stay 0 if
 * the parser never sets them.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 首页: 等级, 进度, 称号, 签到, 完成课程, 课时, 经验值
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AccountClubResponse extends BaseResponse {

    private int mygrade;
    /** 当前等级的进度 0..1 */
    private double difference;
    /** 待上的课程数 */
    private int pcoursenum;
    private String mytitle;
    /**
     * signing, accomplish and period are int counts; as with every int here, an unset value reads
     * as 0.
     */
    private int signing;
    private int accomplish;
    private int period;
    /**
     * experience is a long, unlike the int counters, so it can hold values above 2147483647.
     */
    private long experience;

    public int getMygrade() {
        return mygrade;
    }

    public void setMygrade(int mygrade) {
        this.mygrade = mygrade;
    }

    public double getDifference() {
        return difference;
    }

    public void setDifference(double difference) {
        this.difference = difference;
    }

    public int getPcoursenum() {
        return pcoursenum;
    }

    public void setPcoursenum(int pcoursenum) {
        this.pcoursenum = pcoursenum;
    }

    public String getMytitle() {
        return mytitle;
    }

    public void setMytitle(String mytitle) {
        this.mytitle = mytitle;
    }

    public int getSigning() {
        return signing;
    }

    public void setSigning(int signing) {
        this.signing = signing;
    }

    public int getAccomplish() {
        return accomplish;
    }

    public void setAccomplish(int accomplish) {
        this.accomplish = accomplish;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public long getExperience() {
        return experience;
    }

    public void setExperience(long experience) {
        this.experience = experience;
    }
}
