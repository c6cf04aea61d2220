/*
 * Asks for one coach's plan within a club over a time window given by starttime and endtime.
 */
package cn.com.mitebex.jijia.request;

public class CoachPlanRequest {

    private String clubid;
    private String coachid;
    /**
     * starttime and endtime are plain strings, so neither their format nor start coming before end
     * is checked here.
     */
    private String starttime;
    private String endtime;

    public String getClubid() {
        return clubid;
    }

    public void setClubid(String clubid) {
        this.clubid = clubid;
    }

    public String getCoachid() {
        return coachid;
    }

    public void setCoachid(String coachid) {
        this.coachid = coachid;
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
}
