/*
 * Asks for one slice of a club's ranking: clubid picks the club, and page and num pick the slice.
 */
package cn.com.mitebex.jijia.request;

public class AccountRankingRequest {

    private String clubid;
    private int num;
    private int page;
    /**
     * rankingtype is an int code that is not checked here; an unset value stays 0.
     */
    private int rankingtype;

    public String getClubid() {
        return clubid;
    }

    public void setClubid(String clubid) {
        this.clubid = clubid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRankingtype() {
        return rankingtype;
    }

    public void setRankingtype(int rankingtype) {
        this.rankingtype = rankingtype;
    }
}
