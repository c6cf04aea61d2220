/*
 * Describes the clubs the current member belongs to, built by xUtils from a JSON reply through
 * JsonResponseParser and inheriting whatever BaseEntity declares. Each Club is a flat Serializable
 * record whose fields are all Strings, counts and page addresses included, so display code can
 * show them directly but must parse them before doing arithmetic. A club's clubid matches the
 * clubid parameter that AccountModel's per-club requests send back to the server.
 */
package cn.com.mitebex.jijia.entity;

import java.io.Serializable;
import java.util.List;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 我的俱乐部
 */
@HttpResponse(parser = JsonResponseParser.class)
public class MyClubEntity extends BaseEntity {

    /**
     * Null until assigned, so check before iterating.
     */
    private List<Club> clublist;

    public List<Club> getClublist() {
        return clublist;
    }

    public void setClublist(List<Club> clublist) {
        this.clublist = clublist;
    }

    /**
     * Serializable, so a whole club can be carried through Java serialization, such as a Bundle
     * extra, with no further conversion.
     */
    public static class Club implements Serializable {

        private String clubid;
        private String clubname;
        private String clublogo;
        /** "1" 显示活动和打卡记录 */
        private String clubtype;
        /**
         * These counts are text, so parse them before comparing: as strings "10" sorts before "9".
         */
        private String activitynum;
        private String myactivitynum;
        private String membershiptypenum;
        /**
         * Advisor contact details are stored as given; nothing here checks the phone format.
         */
        private String advisorname;
        private String advisorphone;
        /**
         * Two page addresses kept as plain strings; nothing here validates them, so an empty or
         * null value passes straight to whatever opens it.
         */
        private String activityurl;
        private String myactivityurl;
        /**
         * Member identifier within this club, held apart from clubid.
         */
        private String clubmemberid;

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

        public String getClublogo() {
            return clublogo;
        }

        public void setClublogo(String clublogo) {
            this.clublogo = clublogo;
        }

        public String getClubtype() {
            // Returns the raw string; test it with "1".equals(...), which also copes with a null
            // value, meaning the flag is absent.
            return clubtype;
        }

        public void setClubtype(String clubtype) {
            this.clubtype = clubtype;
        }

        public String getActivitynum() {
            return activitynum;
        }

        public void setActivitynum(String activitynum) {
            this.activitynum = activitynum;
        }

        public String getMyactivitynum() {
            return myactivitynum;
        }

        public void setMyactivitynum(String myactivitynum) {
            this.myactivitynum = myactivitynum;
        }

        public String getMembershiptypenum() {
            return membershiptypenum;
        }

        public void setMembershiptypenum(String membershiptypenum) {
            this.membershiptypenum = membershiptypenum;
        }

        public String getAdvisorname() {
            return advisorname;
        }

        public void setAdvisorname(String advisorname) {
            this.advisorname = advisorname;
        }

        public String getAdvisorphone() {
            return advisorphone;
        }

        public void setAdvisorphone(String advisorphone) {
            this.advisorphone = advisorphone;
        }

        public String getActivityurl() {
            return activityurl;
        }

        public void setActivityurl(String activityurl) {
            this.activityurl = activityurl;
        }

        public String getMyactivityurl() {
            return myactivityurl;
        }

        public void setMyactivityurl(String myactivityurl) {
            this.myactivityurl = myactivityurl;
        }

        public String getClubmemberid() {
            return clubmemberid;
        }

        public void setClubmemberid(String clubmemberid) {
            this.clubmemberid = clubmemberid;
        }
    }
}
