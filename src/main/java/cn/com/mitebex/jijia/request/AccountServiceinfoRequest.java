/*
 * Holds a club id and a type id that together pick one item to query. Both are strings stored as
 * given.
 */
package cn.com.mitebex.jijia.request;

public class AccountServiceinfoRequest {

    private String clubid;
    private String typeid;

    public String getClubid() {
        return clubid;
    }

    public void setClubid(String clubid) {
        this.clubid = clubid;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
