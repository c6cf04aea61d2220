/*
 * Builds xUtils RequestParams for GET calls: every public method feeds its url and key/value pairs
 * into the private params helper. The helper starts each request with the token query parameter,
 * taken from ApplicationInfo's device ID, then appends the pairs in order. Callers turn ints into
 * text with String.valueOf, so the helper only ever sees strings. Nothing is sent here; callers
 * pass the returned object on, and the class holds no state.
 */
package cn.com.mitebex.jijia.net;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.request.AccountBindingRequest;
import cn.com.mitebex.jijia.request.AccountCourseRequest;
import cn.com.mitebex.jijia.request.AccountExpendingRequest;
import cn.com.mitebex.jijia.request.AccountRankingRequest;
import cn.com.mitebex.jijia.request.AccountServiceinfoRequest;
import cn.com.mitebex.jijia.request.AppraiseCourseRequest;
import cn.com.mitebex.jijia.request.CoachPlanRequest;

import org.xutils.http.RequestParams;

/**
 * GET 请求参数: url + 查询参数, 每个请求带上用户标识 token (设备 ID, 登录时与账号绑定)
 */
public class URLtransformParams_GET {

    /**
     * keyValues alternates key and value; the loop runs while i + 1 < length, so a trailing key
     * with no value is ignored, and a pair whose value is null is skipped. For example, (url, "a",
     * "1", "b", null, "c") yields the token and a=1 only.
     */
    private static RequestParams params(String url, String... keyValues) {
        RequestParams params = new RequestParams(url);
        // The token goes first, so every request carries it even when keyValues is empty;
        // ApplicationInfo.getInstance() must be ready before any builder runs.
        params.addQueryStringParameter(LinkURL.TOKEN, ApplicationInfo.getInstance().getDeviceID());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Only values are checked, so a null key with a non-null value is still added.
            if (keyValues[i + 1] != null)
                params.addQueryStringParameter(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    public static RequestParams getAccountVcode(String url, String mobile) {
        // mobile is sent under the key phone.
        return params(url, "phone", mobile);
    }

    public static RequestParams AccountBinding(String url, AccountBindingRequest r) {
        // A null vcode or vcodeid is dropped rather than sent empty.
        return params(url, "phone", r.getPhone(), "vcode", r.getVcode(), "vcodeid", r.getVcodeid());
    }

    public static RequestParams AccountClub(String url) {
        return params(url);
    }

    public static RequestParams AccountMatrix(String url, String clubid) {
        return params(url, "clubid", clubid);
    }

    /**
     * days is an int and always sent, because String.valueOf never yields null, so 0 goes out as
     * "0".
     */
    public static RequestParams LeavedAccount(String url, String membershipbuyid, String clubid, String begindate, int days) {
        return params(url, "membershipbuyid", membershipbuyid, "clubid", clubid, "begindate", begindate,
                "days", String.valueOf(days));
    }

    public static RequestParams AccountCourse(String url, AccountCourseRequest r) {
        // page and num are always present because they pass through String.valueOf; each string
        // field is dropped when null.
        return params(url, "clubid", r.getClubid(), "time", r.getTime(), "typeid", r.getTypeid(),
                "isgroup", r.getIsgroup(), "page", String.valueOf(r.getPage()), "num", String.valueOf(r.getNum()));
    }

    public static RequestParams updataVersion(String url, String appVersion) {
        return params(url, "appVersion", appVersion);
    }

    /**
     * page and size are always sent; for example, page 2 with size 10 sends "2" and "10".
     */
    public static RequestParams ClubCoach(String url, int page, int size) {
        return params(url, "page", String.valueOf(page), "size", String.valueOf(size));
    }

    public static RequestParams CoachCourseAccount(String url, String coachid, String date, int page, int size) {
        return params(url, "coachid", coachid, "date", date, "page", String.valueOf(page), "size", String.valueOf(size));
    }

    /**
     * Paging here uses rows instead of size; both ints are always sent.
     */
    public static RequestParams PublishedCourse(String url, String account_id, String approve_status, int page, int rows) {
        return params(url, "account_id", account_id, "approve_status", approve_status,
                "page", String.valueOf(page), "rows", String.valueOf(rows));
    }

    public static RequestParams CoachPlan(String url, CoachPlanRequest r) {
        // starttime and endtime go out exactly as the request object holds them; nothing checks
        // their order.
        return params(url, "clubid", r.getClubid(), "coachid", r.getCoachid(), "starttime", r.getStarttime(),
                "endtime", r.getEndtime());
    }

    public static RequestParams CourseInfo(String url, String lessonallotid, String accountid, int mode) {
        // mode is always sent; the two ids are dropped when null.
        return params(url, "lessonallotid", lessonallotid, "accountid", accountid, "mode", String.valueOf(mode));
    }

    public static RequestParams AccountExpending(String url, AccountExpendingRequest r) {
        // Reads the public courseid field directly; a null value leaves only the token.
        return params(url, "courseid", r.courseid);
    }

    public static RequestParams CoachInfo(String url, String coachid, String accountid) {
        return params(url, "coachid", coachid, "accountid", accountid);
    }

    public static RequestParams AppraiseCourse(String url, AppraiseCourseRequest r) {
        // Sends only the token.
        return params(url);
    }

    public static RequestParams AccountRecord(String url) {
        return params(url);
    }

    public static RequestParams AccountLevel(String url, int page, int size) {
        return params(url, "page", String.valueOf(page), "size", String.valueOf(size));
    }

    public static RequestParams AccountRanking(String url, AccountRankingRequest r) {
        // rankingtype, num and page are numeric and always sent; clubid is dropped when null.
        return params(url, "clubid", r.getClubid(), "num", String.valueOf(r.getNum()), "page", String.valueOf(r.getPage()),
                "rankingtype", String.valueOf(r.getRankingtype()));
    }

    public static RequestParams getUserInfo(String url) {
        return params(url);
    }

    public static RequestParams AccountMembershiptype(String url) {
        return params(url);
    }

    public static RequestParams AccountService(String url, String clubid) {
        return params(url, "clubid", clubid);
    }

    public static RequestParams AccountServiceinfo(String url, AccountServiceinfoRequest r) {
        return params(url, "clubid", r.getClubid(), "typeid", r.getTypeid());
    }

    public static RequestParams AccountExpend(String url, int page, int size) {
        return params(url, "page", String.valueOf(page), "size", String.valueOf(size));
    }

    public static RequestParams MessageCenter(String url) {
        return params(url);
    }

    public static RequestParams CategoryNews(String url, String type, int page, int size) {
        return params(url, "type", type, "page", String.valueOf(page), "size", String.valueOf(size));
    }

    public static RequestParams DelMessage(String url, String id, String type) {
        return params(url, "id", id, "type", type);
    }

    public static RequestParams setMessageState(String url, String id) {
        return params(url, "id", id);
    }

    public static RequestParams setMessageSubmit(String url, int open, int remind_time, int remind_mode) {
        // All three ints are always sent, so callers must pass real values; for example, open 1
        // sends "1".
        return params(url, "open", String.valueOf(open), "remind_time", String.valueOf(remind_time),
                "remind_mode", String.valueOf(remind_mode));
    }

    public static RequestParams CoupleBack(String url, String content) {
        return params(url, "content", content);
    }

    /**
     * bodyid is dropped when null, leaving the token alone.
     */
    public static RequestParams HumanBodyDetection(String url, String bodyid) {
        return params(url, "bodyid", bodyid);
    }

    public static RequestParams HumanBodyDetectionK3(String url, String bodyid) {
        // Same parameter as HumanBodyDetection; only the url passed in differs.
        return params(url, "bodyid", bodyid);
    }

    public static RequestParams SniffersData(String url) {
        return params(url);
    }

    public static RequestParams setSL(String url, String device, String light) {
        // device and light are each dropped when null.
        return params(url, "device", device, "light", light);
    }
}
