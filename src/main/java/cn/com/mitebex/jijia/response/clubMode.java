/*
 * Describes one club membership card with its store, club, card and date details, all held as
 * plain strings filled by matching JSON keys. It is marked for JsonResponseParser but, unlike the
 * response classes, does not extend BaseResponse, so it carries no inherited status fields. The
 * class holds no logic, and an absent key leaves its field null.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class clubMode {

    private String type;

    /**
     * Values such as clubmember, membershipbuyid and cardnum are strings, so leading zeros survive
     * and any numeric comparison needs parsing first.
     */
    private String clubmember;
    private String cardname;
    private String membershipbuyid;
    /**
     * Dates are kept as the raw response text with no format check, so comparing or formatting
     * them requires parsing by the caller; each is null when its key is absent.
     */
    private String leaveddate;
    private String startdate;
    private String enddate;
    private String storename;
    private String clubid;
    private String storeid;
    private String clubname;
    private String cardtype;
    private String cardnum;
    /**
     * Stored unchanged; nothing here checks that it is a well-formed URL.
     */
    private String cardurl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClubmember() {
        return clubmember;
    }

    public void setClubmember(String clubmember) {
        this.clubmember = clubmember;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getMembershipbuyid() {
        return membershipbuyid;
    }

    public void setMembershipbuyid(String membershipbuyid) {
        this.membershipbuyid = membershipbuyid;
    }

    public String getLeaveddate() {
        return leaveddate;
    }

    public void setLeaveddate(String leaveddate) {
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

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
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

    public String getCardurl() {
        return cardurl;
    }

    public void setCardurl(String cardurl) {
        this.cardurl = cardurl;
    }
}
