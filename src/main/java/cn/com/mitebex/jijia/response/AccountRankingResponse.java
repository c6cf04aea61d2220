/*
 * Calorie ranking page: rankinglist holds the ranked entries, clublist the clubs, and myranking
 * and mycalorie the user's own place and figure.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 卡路里排名
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AccountRankingResponse extends BaseResponse {

    private List<rankingMode> rankinglist;
    private List<clubMode> clublist;
    /**
     * myranking is an int, so an unset value reads as 0.
     */
    private int myranking;
    /**
     * mycalorie is a string, so the value is kept exactly as sent, with no number formatting here.
     */
    private String mycalorie;

    public List<rankingMode> getRankinglist() {
        return rankinglist;
    }

    public void setRankinglist(List<rankingMode> rankinglist) {
        this.rankinglist = rankinglist;
    }

    public List<clubMode> getClublist() {
        return clublist;
    }

    public void setClublist(List<clubMode> clublist) {
        this.clublist = clublist;
    }

    public int getMyranking() {
        return myranking;
    }

    public void setMyranking(int myranking) {
        this.myranking = myranking;
    }

    public String getMycalorie() {
        return mycalorie;
    }

    public void setMycalorie(String mycalorie) {
        this.mycalorie = mycalorie;
    }
}
