/*
 * Gathers the choices for buying a course: a private course in the first group of fields, a group
 * class via groupCourseId. buyType and isFree are ints that default to 0.
 */
package cn.com.mitebex.jijia.request;

public class PrivateCourseRequest {

    // 私教课
    public String coachid;
    public String storeid;
    public String course;
    public String coursePrice;
    public String classTime;
    public String coachBuy;
    // 团操课
    public String groupCourseId;
    public int buyType;
    public int isFree;
}
