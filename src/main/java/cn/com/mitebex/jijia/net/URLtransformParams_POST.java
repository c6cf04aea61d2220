/*
 * Builds xUtils RequestParams for POST calls as form body fields, through the public params helper
 * that AccountModel and ExerciseRecordModel also use. params adds the token from ApplicationInfo's
 * device ID first, then each key/value pair whose value is not null, in order. Most builders only
 * map request fields to keys; getAccountRegister switches to multipart when a head image file
 * exists, and SaveCourseOrder chooses between two field sets. Nothing is sent here; callers pass
 * the result on.
 */
package cn.com.mitebex.jijia.net;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.request.AccountCourseRequest;
import cn.com.mitebex.jijia.request.AccountLoginRequest;
import cn.com.mitebex.jijia.request.AccountUpdateinfoRequest;
import cn.com.mitebex.jijia.request.PrivateCourseRequest;
import cn.com.mitebex.jijia.request.RetrievePasswordRequest;
import cn.com.mitebex.jijia.utils.StringUtil;

import org.xutils.http.RequestParams;

import java.io.File;

/**
 * POST 请求参数: url + 表单参数, 每个请求带上用户标识 token (设备 ID, 登录时与账号绑定)
 */
public class URLtransformParams_POST {

    // 也用于 AccountModel, ExerciseRecordModel
    public static RequestParams params(String url, String... keyValues) {
        // keyValues alternates key and value; a trailing odd key is ignored and a pair with a null
        // value is skipped, so (url, "page", null) yields the token alone.
        RequestParams params = new RequestParams(url);
        // Added first, so every request carries the token even with no pairs.
        params.addBodyParameter(LinkURL.TOKEN, ApplicationInfo.getInstance().getDeviceID());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null)
                params.addBodyParameter(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    // 头像以文件上传
    public static RequestParams getAccountRegister(String url, AccountUpdateinfoRequest r) {
        RequestParams params = params(url, "tempid", r.getTempid(), "username", r.getUsername(), "sex", r.getSex(),
                "birthday", r.getBirthday(), "stature", r.getStature(), "weight", r.getWeight());
        // The file part is added only when the path is non-empty and the file exists on disk;
        // otherwise the request stays a plain form without headfile and raises no error.
        if (!StringUtil.isEmpty(r.getHeadfile()) && new File(r.getHeadfile()).exists()) {
            // Multipart is turned on before the File is added, so the body is encoded as
            // multipart/form-data, which file parts need.
            params.setMultipart(true);
            params.addBodyParameter("headfile", new File(r.getHeadfile()));
        }
        return params;
    }

    public static RequestParams AccountLogin(String url, AccountLoginRequest r) {
        // phone and password go as form fields; either is dropped when null.
        return params(url, "phone", r.getPhone(), "password", r.getPassword());
    }

    public static RequestParams RetrievePassword(String url, RetrievePasswordRequest r) {
        return params(url, "phone", r.getPhone(), "vcode", r.getVcode(), "vcodeid", r.getVcodeid(),
                "password", r.getPassword());
    }

    public static RequestParams AccountUpdateinfo(String url, AccountUpdateinfoRequest r) {
        // Sends a different field set from getAccountRegister, although both take
        // AccountUpdateinfoRequest.
        return params(url, "tempid", r.getTempid(), "phone", r.getPhone(), "password", r.getPassword());
    }

    public static RequestParams AccountCourse(String url, AccountCourseRequest r) {
        // Reads the public fields type, storeid, date and coachid directly, but page and num
        // through getters, which are always sent; the GET AccountCourse maps the same request
        // class to other keys.
        return params(url, "type", r.type, "storeid", r.storeid, "date", r.date, "coachid", r.coachid,
                "page", String.valueOf(r.getPage()), "num", String.valueOf(r.getNum()));
    }

    public static RequestParams AccountCourseList(String url, AccountCourseRequest r) {
        // Same fields as AccountCourse; only the url differs.
        return AccountCourse(url, r);
    }

    public static RequestParams AccountCourseTypeList(String url, String coachBuy) {
        // coachBuy is dropped when null.
        return params(url, "coachBuy", coachBuy);
    }

    public static RequestParams AccountCourseTypeTeamList(String url, String priceId) {
        return params(url, "priceId", priceId);
    }

    public static RequestParams updataVersion(String url, String appVersion, String platform) {
        return params(url, "appVersion", appVersion, "platform", platform);
    }

    public static RequestParams SavePrivateCourse(String url, PrivateCourseRequest r) {
        // buyType is numeric and always sent; the other public string fields are dropped when
        // null.
        return params(url, "coachid", r.coachid, "storeid", r.storeid, "course", r.course, "coursePrice", r.coursePrice,
                "classTime", r.classTime, "coachBuy", r.coachBuy, "buyType", String.valueOf(r.buyType));
    }

    public static RequestParams AccountCourseRecordList(String url, int accountId, int courseId) {
        // Both ids are ints, so 0 goes out as "0" rather than being omitted.
        return params(url, "accountId", String.valueOf(accountId), "courseId", String.valueOf(courseId));
    }

    public static RequestParams AccountCourseRecordDetail(String url, int courseType, String id) {
        // courseType is always sent; id is dropped when null.
        return params(url, "courseType", String.valueOf(courseType), "id", id);
    }

    public static RequestParams AccountStore(String url) {
        return params(url);
    }

    public static RequestParams SaveCourseOrder(String url, PrivateCourseRequest r, String coursetype) {
        // coursetype must be non-null, because equals is called on it. When it equals the literal
        // "私教课", the SavePrivateCourse field set is sent; anything else sends the group fields,
        // with buyType and isFree always present.
        if (coursetype.equals("私教课"))
            return SavePrivateCourse(url, r);
        return params(url, "groupCourseId", r.groupCourseId, "buyType", String.valueOf(r.buyType),
                "isFree", String.valueOf(r.isFree), "coachBuy", r.coachBuy);
    }

    public static RequestParams AccountCoachInfo(String url, String coachid) {
        return params(url, "coachid", coachid);
    }

    public static RequestParams AccountInfo(String url, String name, String sex) {
        return params(url, "username", name, "sex", sex);
    }

    public static RequestParams getInbody570Detail(String url, String bodyid) {
        return params(url, "bodyid", bodyid);
    }

    public static RequestParams huarenLogin(String url, String data) {
        return params(url, "data", data);
    }

    public static RequestParams setCoachParams(String url, boolean open) {
        // Maps true to "1" and false to "0" under isnotify.
        return params(url, "isnotify", open ? "1" : "0");
    }

    public static RequestParams unReadCountParams(String url) {
        return params(url);
    }

    public static RequestParams NewsListParams(String url, int pageNo, int pageSize) {
        // pageNo and pageSize are always sent; for example, 1 and 20 go out as "1" and "20".
        return params(url, "pageNo", String.valueOf(pageNo), "pageSize", String.valueOf(pageSize));
    }

    public static RequestParams ChangStuasParams(String url, String id) {
        return params(url, "id", id);
    }

    public static RequestParams RunningStuasParams(String url, int pageNo, int pageSize) {
        // Same paging keys as NewsListParams; only the url differs.
        return params(url, "pageNo", String.valueOf(pageNo), "pageSize", String.valueOf(pageSize));
    }

    public static RequestParams RunningStuasDetailasParams(String url, String flagtime, int pageNo) {
        // flagtime is dropped when null; pageNo is always sent.
        return params(url, "flagtime", flagtime, "pageNo", String.valueOf(pageNo));
    }

    public static RequestParams ForceExcise(String url, int pageNo, int pageSize) {
        return params(url, "pageNo", String.valueOf(pageNo), "pageSize", String.valueOf(pageSize));
    }

    public static RequestParams ForceExciseDetail(String url, String exerciseid) {
        // exerciseid is dropped when null.
        return params(url, "exerciseid", exerciseid);
    }

    public static RequestParams zhinengunrecond(String url) {
        return params(url);
    }

    public static RequestParams zhinengmenberlist(String url, int pageNo, int pageSize) {
        return params(url, "pageNo", String.valueOf(pageNo), "pageSize", String.valueOf(pageSize));
    }

    public static RequestParams zhinengmenbersetread(String url, String messageId) {
        // A null messageId is dropped, which leaves the token alone.
        return params(url, "messageId", messageId);
    }

    public static RequestParams suanniLogin(String url, String uid, String uuid) {
        // uid and uuid are separate fields, each dropped when null.
        return params(url, "uid", uid, "uuid", uuid);
    }

    public static RequestParams suanniisFirstUse(String url) {
        return params(url);
    }

    public static RequestParams suanniAccountInfo(String url, String name, String sex, String brithday) {
        // name goes under username, the same key AccountInfo uses, and the third value goes under
        // birthday.
        return params(url, "username", name, "sex", sex, "birthday", brithday);
    }

    public static RequestParams getOnlineBuyData(String url) {
        return params(url);
    }
}
