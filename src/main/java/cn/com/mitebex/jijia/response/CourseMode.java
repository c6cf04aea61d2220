/*
 * One course that mixes public fields with three private fields that have accessors; ints default
 * to 0 and strings to null until set, so an absent value reads as 0 or null.
 */
package cn.com.mitebex.jijia.response;

/**
 * 一节课程 (私教课 / 团操课)
 */
public class CourseMode {

    public String courseId;
    public String courseName;
    /** 私教课 / 团操课 */
    public String courseType;
    public String coachId;
    public String coachName;
    public String storeId;
    public String storeName;
    public String coursePic;
    public String coachBuy;
    public String priceId;
    /**
     * Price is a String, so arithmetic on it needs parsing first.
     */
    public String price;
    public String phone;
    public String description;
    public String groupCourseId;
    public int expendCourseType;
    /** 剩余可约 */
    public int surplusNum;
    public int maxOrderNum;
    public int commentnum;
    /** 0 收费, 1 免费, 3 私教 */
    public int isfree;
    /** 剩余课时 */
    public int surplusCourseNum;
    /** 私教剩余课程数 */
    public int coachCourseNum;
    /**
     * grade, starttime and endtime are private and can only be reached through the getters and
     * setters below.
     */
    private int grade;
    /** yyyy-MM-dd HH:mm */
    private String starttime;
    private String endtime;

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * commentnum is public and also has this getter, so direct field access and getCommentnum read
     * the same value; there is no matching setter.
     */
    public int getCommentnum() {
        return commentnum;
    }
}
