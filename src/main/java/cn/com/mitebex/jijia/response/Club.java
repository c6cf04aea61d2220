/*
 * Plain holder for a club's id and name, both strings that stay null until their setters are
 * called.
 */
package cn.com.mitebex.jijia.response;

/**
 * 俱乐部
 */
public class Club {

    private String clubid;
    private String clubname;

    public String getClubid() {
        return clubid;
    }

    public void setClubid(String clubid) {
        this.clubid = clubid;
    }

    public String getClubname() {
        return clubname;
    }

    public void setClubname(String clubname) {
        this.clubname = clubname;
    }
}
