/*
 * Lists a user's membership cards, one ClublistBean per card, with its club, store, type, number
 * and date span. Some fields are public and others are private behind accessors. leaveddate is
 * both public and reachable through its getter and setter, so either path reads or writes the same
 * value.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 会员卡列表
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AccountMembershiptypeResponse extends BaseResponse {

    /**
     * Starts null; only setClublist or the parser fills it, so callers should check before
     * iterating.
     */
    private List<ClublistBean> clublist;

    public List<ClublistBean> getClublist() {
        return clublist;
    }

    public void setClublist(List<ClublistBean> clublist) {
        this.clublist = clublist;
    }

    /**
     * 字段名与 clubMode 相同 (Gson 转成 clubMode), 另加 activate
     */
    public static class ClublistBean {

        /** 是否已激活 */
        public boolean activate;
        /**
         * cardname and activate are public with no accessors, so they are read and written
         * directly.
         */
        public String cardname;
        private String membershipbuyid;
        /** 剩余请假天数 */
        public int leaveddate;
        /**
         * startdate and enddate are kept as strings, with no parsing or ordering check here.
         */
        private String startdate;
        private String enddate;
        private String storename;
        private String clubid;
        private String clubname;
        /**
         * cardtype and cardnum are strings, so a card number keeps any leading zeros it was sent
         * with.
         */
        private String cardtype;
        private String cardnum;

        public String getMembershipbuyid() {
            return membershipbuyid;
        }

        public void setMembershipbuyid(String membershipbuyid) {
            this.membershipbuyid = membershipbuyid;
        }

        /**
         * Returns the same field that is public above; an unset value reads as 0 days.
         */
        public int getLeaveddate() {
            return leaveddate;
        }

        public void setLeaveddate(int leaveddate) {
            this.leaveddate = leaveddate;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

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

        public String getCardtype() {
            return cardtype;
        }

        public void setCardtype(String cardtype) {
            this.cardtype = cardtype;
        }

        public String getCardnum() {
            return cardnum;
        }

        public void setCardnum(String cardnum) {
            this.cardnum = cardnum;
        }
    }
}
