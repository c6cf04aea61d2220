/*
 * Carries filters for a course query, some as public fields set directly and the rest private
 * behind accessors. type uses the string codes in its comment, not an int.
 */
package cn.com.mitebex.jijia.request;

public class AccountCourseRequest {

    // "0" 私教课 / "1" 团操课
    public String type;
    public String storeid;
    public String date;
    public String coachid;

    private String clubid;
    private String time;
    private String typeid;
    private String isgroup;
    /**
     * page and num are ints, so an unset request holds 0 for each rather than null like the String
     * fields.
     */
    private int page;
    private int num;

    public String getClubid() {
        return clubid;
    }

    public void setClubid(String clubid) {
        this.clubid = clubid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getIsgroup() {
        return isgroup;
    }

    public void setIsgroup(String isgroup) {
        this.isgroup = isgroup;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
