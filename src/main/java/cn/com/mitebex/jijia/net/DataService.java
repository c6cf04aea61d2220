/*
 * Wraps each server endpoint the app calls in one method that returns nothing, so results reach
 * the caller only through the CommonCallback it passes in. Each method builds xUtils RequestParams
 * from its arguments with URLtransformParams_GET or URLtransformParams_POST, logs the URL and
 * parameters under the requestJSON tag, and sends the request. The _GG methods and CoachPlan_CC
 * send through the Gbean or Pbean helpers. Every other method posts directly with x.http().post.
 * Requests go to four places: a main API host, an IoT host, a cloud host used for strength data
 * and a payment host, plus one fixed local-network address. Apart from the two helpers, the only
 * field that changes between calls is TempFparams, which getForceData_GG reuses while its URL
 * stays the same.
 */
package cn.com.mitebex.jijia.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.com.mitebex.jijia.entity.BodyDetailQHEntity;
import cn.com.mitebex.jijia.entity.Forceadetils;
import cn.com.mitebex.jijia.entity.ForeceRecordEntry;
import cn.com.mitebex.jijia.entity.RunningDetail;
import cn.com.mitebex.jijia.entity.RunningListEntry;
import cn.com.mitebex.jijia.entity.ZhiNengEntry;
import cn.com.mitebex.jijia.entity.ZhiNengList;
import cn.com.mitebex.jijia.entity.ZhiNengSetread;
import cn.com.mitebex.jijia.request.AccountBindingRequest;
import cn.com.mitebex.jijia.request.AccountCourseRequest;
import cn.com.mitebex.jijia.request.AccountExpendingRequest;
import cn.com.mitebex.jijia.request.AccountLoginRequest;
import cn.com.mitebex.jijia.request.AccountRankingRequest;
import cn.com.mitebex.jijia.request.AccountServiceinfoRequest;
import cn.com.mitebex.jijia.request.AccountUpdateinfoRequest;
import cn.com.mitebex.jijia.request.AppraiseCourseRequest;
import cn.com.mitebex.jijia.request.CoachPlanRequest;
import cn.com.mitebex.jijia.request.PrivateCourseRequest;
import cn.com.mitebex.jijia.request.RetrievePasswordRequest;
import cn.com.mitebex.jijia.response.AccountClubResponse;
import cn.com.mitebex.jijia.response.AccountCourseResponse;
import cn.com.mitebex.jijia.response.AccountCourseTypeResponse;
import cn.com.mitebex.jijia.response.AccountExpendResponse;
import cn.com.mitebex.jijia.response.AccountLevelResponse;
import cn.com.mitebex.jijia.response.AccountMatrixResponse;
import cn.com.mitebex.jijia.response.AccountMembershiptypeResponse;
import cn.com.mitebex.jijia.response.AccountPublishedCourseResponse;
import cn.com.mitebex.jijia.response.AccountRankingResponse;
import cn.com.mitebex.jijia.response.AccountRecordResponse;
import cn.com.mitebex.jijia.response.AccountServiceResponse;
import cn.com.mitebex.jijia.response.AccountServiceinfoResponse;
import cn.com.mitebex.jijia.response.AccountStoreResponse;
import cn.com.mitebex.jijia.response.AccountVcodeResponse;
import cn.com.mitebex.jijia.response.BaseResponse;
import cn.com.mitebex.jijia.response.BindingAccount;
import cn.com.mitebex.jijia.response.BuyDataBean;
import cn.com.mitebex.jijia.response.CategoryNewsResponse;
import cn.com.mitebex.jijia.response.ChangeStatusEntry;
import cn.com.mitebex.jijia.response.ClubCoachResponse;
import cn.com.mitebex.jijia.response.CoachCourseResponse;
import cn.com.mitebex.jijia.response.CoachInfoResponse;
import cn.com.mitebex.jijia.response.CoachPlanResponse;
import cn.com.mitebex.jijia.response.CourseInfoResponse;
import cn.com.mitebex.jijia.response.CourseRecordListResponse;
import cn.com.mitebex.jijia.response.ForceResponse;
import cn.com.mitebex.jijia.response.InbodyDetailResponse;
import cn.com.mitebex.jijia.response.LastTestDateResponse;
import cn.com.mitebex.jijia.response.MessageCenterResponse;
import cn.com.mitebex.jijia.response.NewAccountCourseResponse;
import cn.com.mitebex.jijia.response.NewsBellEntry;
import cn.com.mitebex.jijia.response.NewsListEntry;
import cn.com.mitebex.jijia.response.RecordCourseDetailResponse;
import cn.com.mitebex.jijia.response.SuanierResponse;
import cn.com.mitebex.jijia.response.SuannierIsFirst;
import cn.com.mitebex.jijia.response.UserDataInfo;
import cn.com.mitebex.jijia.response.updataVersionResponse;
import cn.com.mitebex.jijia.utils.Logger;

import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds no user data of its own. Apart from getForceData_GG, every method builds a fresh
 * RequestParams on each call, so one instance can serve many screens without them affecting each
 * other's requests.
 */
public class DataService {

    /**
     * Shared log tag for every request trace in this class, including getOnlineBuy, which logs
     * through android.util.Log rather than Logger. Filtering on this one tag shows all outgoing
     * calls.
     */
    private static final String TAG = "requestJSON";
    /**
     * One POST helper per DataService instance. Only RegisterAccount_GG, InfoAccount_GG and
     * SuannierAccount_GG hand their params to it, and the last two call the same AccountInfo
     * method on it.
     */
    private JsonBean_POST Pbean = new JsonBean_POST();
    /**
     * One GET helper per instance, used by most _GG methods and CoachPlan_CC. Several of those
     * (recovery, updateinfo, login) build their params with URLtransformParams_POST and still send
     * them here. The builder's class name therefore does not tell you which helper sends a
     * request.
     */
    private JsonBean_GET Gbean = new JsonBean_GET();
    /**
     * Cache used by getForceData_GG alone. It is null until that method first runs, then stays
     * until a call with a different URL replaces it.
     */
    private RequestParams TempFparams;//全局变量

    //获取验证码
    public void getVcodeAccount_GG(Context context, Handler handler, int previous, CommonCallback<AccountVcodeResponse> callback, String mobile) {
        // The mobile number is the only request argument. It ends up in the query string that the
        // next line logs, so the log shows exactly what was sent.
        RequestParams params = URLtransformParams_GET.getAccountVcode("http://api.gym-service.example:7075/guigong/account/vcode", mobile);
        Logger.e(TAG, "获取验证码requesturl------->http://api.gym-service.example:7075/guigong/account/vcode\n获取验证码params------->" + params.getQueryStringParams());
        Gbean.getAccountVcodehttp(params, callback);
    }

    // 绑定账号信息
    public void BindingAccount_GG(Context context, Handler handler,
                                  int sex, CommonCallback<BindingAccount> callback, AccountBindingRequest accountBindingRequest) {
        // Builds the request for the register endpoint from an AccountBindingRequest, and the
        // reply is parsed as a BindingAccount. RegisterAccount_GG is the method that targets the
        // binding endpoint, so go by the URLs, not the method names, when changing either one.
        RequestParams params = URLtransformParams_GET.AccountBinding("http://api.gym-service.example:7075/guigong/account/register", accountBindingRequest);
        // Unlike most log lines here, this one prints only the URL, not the built parameters.
        Logger.e(TAG, "验证账户requesturl------->http://api.gym-service.example:7075/guigong/account/register");
        Gbean.AccountBinding(params, callback);
    }

    // 绑定用户信息
    public void RegisterAccount_GG(Context context, Handler handler,
                                   int i, CommonCallback<AccountMembershiptypeResponse> callback,
                                   AccountUpdateinfoRequest jsonObject) {
        // Builds POST params from an AccountUpdateinfoRequest for the binding endpoint, sends them
        // through Pbean and parses the reply as an AccountMembershiptypeResponse.
        // UpdateinfoAccount_GG takes the same request type but uses a different endpoint, builder
        // and helper.
        RequestParams params = URLtransformParams_POST.getAccountRegister("http://api.gym-service.example:7075/guigong/account/binding", jsonObject);
        Logger.e(TAG, "验证用户信息requesturl------->http://api.gym-service.example:7075/guigong/account/binding");
        Pbean.getAccountRegister(params, callback);
    }

    // 找回密码
    public void AacountRecovery_GG(Context context, Handler handler,
                                   int previous, CommonCallback<BaseResponse> callback,
                                   RetrievePasswordRequest retrievePasswordRequest) {
        // The POST builder turns the RetrievePasswordRequest into params, but
        // Gbean.RetrievePassword sends them. The caller gets only a BaseResponse back, so success
        // or failure must be read from that object or from the callback's error path.
        RequestParams params = URLtransformParams_POST.RetrievePassword("http://api.gym-service.example:7075/guigong/account/recovery", retrievePasswordRequest);
        Logger.e(TAG, "找回密码requesturl------->http://api.gym-service.example:7075/guigong/account/recovery");
        Gbean.RetrievePassword(params, callback);
    }

    // 激活账号
    public void UpdateinfoAccount_GG(Context context, Handler handler,
                                     int previous, CommonCallback<UserDataInfo> callback,
                                     AccountUpdateinfoRequest jsonObject) {
        // Same builder-then-Gbean pattern as login. The reply is parsed into UserDataInfo, the
        // same type that login and the profile calls deliver, so one handler can serve all of
        // them.
        RequestParams params = URLtransformParams_POST.AccountUpdateinfo("http://api.gym-service.example:7075/guigong/account/updateinfo", jsonObject);
        Logger.e(TAG, "激活账号requesturl------->http://api.gym-service.example:7075/guigong/account/updateinfo");
        Gbean.AccountUpdateinfo(params, callback);
    }

    // 登录
    public void LoginAccount_GG(Context context, Handler handler, int previous, CommonCallback<UserDataInfo> callback,
                                AccountLoginRequest jsonObject) {
        // URLtransformParams_POST.AccountLogin flattens the login request object, and
        // Gbean.AccountLogin sends it. The trace below prints only the URL, not the parameters.
        RequestParams params = URLtransformParams_POST.AccountLogin("http://api.gym-service.example:7075/guigong/account/login", jsonObject);
        Logger.e(TAG, "登陆requesturl------->http://api.gym-service.example:7075/guigong/account/login");
        Gbean.AccountLogin(params, callback);
    }

    // 首页
    public void ClubAccount_GG(Context context, Handler handler, int previous, CommonCallback<AccountClubResponse> callback) {
        // Takes no request arguments: the GET builder receives only the URL, and the log still
        // prints whatever query string that builder added.
        RequestParams params = URLtransformParams_GET.AccountClub("http://api.gym-service.example:7075/guigong/account/club");
        Logger.e(TAG, "首页requesturl------->http://api.gym-service.example:7075/guigong/account/club\n首页params------->" + params.getQueryStringParams());
        Gbean.AccountClub(params, callback);
    }

    // 获取矩阵店信息
    public void MatrixAccount_GG(Context context, Handler handler,
                                 int previous, CommonCallback<AccountMatrixResponse> callback,
                                 String clubid) {
        // clubid is passed as a string without checks; an empty or null id goes to the builder
        // unchanged.
        RequestParams params = URLtransformParams_GET.AccountMatrix("http://api.gym-service.example:7075/guigong/account/matrix", clubid);
        Logger.e(TAG, "进店requesturl------->http://api.gym-service.example:7075/guigong/account/matrix\n进店params------->" + params.getQueryStringParams());
        Gbean.AccountMatrix(params, callback);
    }

    public void LeavedAccount_GG(Context context, Handler handler,
                                 int previous, CommonCallback<BaseResponse> callback,
                                 String membershipbuyid, String clubid, String begindate, int days) {
        // All four values are forwarded in the given order without checks. Whether the date string
        // is well formed, or the day count is zero or negative, is left to the builder and the
        // server.
        RequestParams params = URLtransformParams_GET.LeavedAccount("http://api.gym-service.example:7075/guigong/account/leaved",
                membershipbuyid, clubid, begindate, days);
        Logger.e(TAG, "请假requesturl------->http://api.gym-service.example:7075/guigong/account/leaved\n请假params------->" + params.getQueryStringParams());
        Gbean.LeavedAccount(params, callback);
    }

    // 获取约课信息or教练课程
    public void CourseAccount_GG(Context context, Handler handler,
                                 int previous, CommonCallback<AccountCourseResponse> callback,
                                 AccountCourseRequest jsonObject) {
        // GET form of the course query. CourseAccount_GP sends the same AccountCourseRequest type
        // by POST to a coach endpoint and expects a NewAccountCourseResponse instead.
        RequestParams params = URLtransformParams_GET.AccountCourse("http://api.gym-service.example:7075/guigong/account/course", jsonObject);
        Logger.e(TAG, "约课 or 教练课程requesturl------->http://api.gym-service.example:7075/guigong/account/course\n约课 or 教练课程params------->" + params.getQueryStringParams());
        Gbean.AccountCourse(params, callback);
    }

    // 获取约课信息or教练课程
    public void CourseAccount_GP(Context context,
                                 CommonCallback<NewAccountCourseResponse> callback,
                                 AccountCourseRequest jsonObject) {
        // Posts directly through xUtils with no helper in between, so the callback receives the
        // parsed response or the library's own error.
        RequestParams params = URLtransformParams_POST.AccountCourse("http://api.gym-service.example:7075/guigong/coach/coachCourseList", jsonObject);
        Logger.e(TAG, "约课 or 教练课程requesturl------->http://api.gym-service.example:7075/guigong/coach/coachCourseList\n约课 or 教练课程params------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }


    // 获取私教课信息or团队课
    public void CourseListAccount_GP(Context context,
                                     CommonCallback<AccountCourseResponse> callback,
                                     AccountCourseRequest jsonObject) {
        // Same endpoint as CourseAccount_GP, but built by AccountCourseList and parsed as
        // AccountCourseResponse. The two methods differ only in how the request is shaped and how
        // the reply is read.
        RequestParams params = URLtransformParams_POST.AccountCourseList("http://api.gym-service.example:7075/guigong/coach/coachCourseList", jsonObject);
        Logger.e(TAG, "约课 or 教练课程requesturl------->http://api.gym-service.example:7075/guigong/coach/coachCourseList\n约课 or 教练课程params------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    // 获取预约-选择购买的类型
    public void CourseTypeList(Context context,
                               CommonCallback<AccountCourseTypeResponse> callback,
                               String jsonObject) {
        // The argument is a plain string that the builder puts into the params. This variant
        // targets the private-course type list; CourseTypeTeamList below targets the group-course
        // list.
        RequestParams params = URLtransformParams_POST.AccountCourseTypeList("http://api.gym-service.example:7075/guigong/coach/getBuyCourseTypeList", jsonObject);
        Logger.e(TAG, " 预约-选择购买的类型requesturl------->http://api.gym-service.example:7075/guigong/coach/getBuyCourseTypeList\n 预约-选择购买的类型params------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    // 获取预约-选择购买的类型
    public void CourseTypeTeamList(Context context,
                                   CommonCallback<AccountCourseTypeResponse> callback,
                                   String jsonObject) {
        // Mirror of CourseTypeList, with the group-course type endpoint and the same
        // AccountCourseTypeResponse callback type.
        RequestParams params = URLtransformParams_POST.AccountCourseTypeTeamList("http://api.gym-service.example:7075/guigong/coach/getBuyGroupCourseTypeList", jsonObject);
        Logger.e(TAG, " 预约-选择购买的类型requesturl------->http://api.gym-service.example:7075/guigong/coach/getBuyGroupCourseTypeList\n 预约-选择购买的类型params------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }


    // 版本更新
    public void updataVersion_GG(Context context, Handler handler,
                                 int previous,
                                 CommonCallback<updataVersionResponse> callback,
                                 String appVersion) {
        // Version check sent through Gbean with only the app version. updataVersion_GP reaches the
        // same endpoint by POST and adds a platform value.
        RequestParams params = URLtransformParams_GET.updataVersion("http://api.gym-service.example:7075/guigong/version", appVersion);
        Logger.e(TAG, "版本更新requesturl------->http://api.gym-service.example:7075/guigong/version\n版本更新params------->" + params.getQueryStringParams());
        Gbean.updataVersion(params, callback);
    }


    // 版本更新
    public void updataVersion_GP(Context context,
                                 CommonCallback<updataVersionResponse> callback,
                                 String appVersion, String platform) {
        // Posts appVersion and platform together. The reply type matches the GET variant, so
        // callers can switch between the two without changing their callback.
        RequestParams params = URLtransformParams_POST.updataVersion("http://api.gym-service.example:7075/guigong/version", appVersion, platform);
        Logger.e(TAG, "版本更新requesturl------->http://api.gym-service.example:7075/guigong/version\n版本更新params------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    //保存私教课信息
    public void PriCourseAccount_GP(Context context,
                                    CommonCallback<BaseResponse> callback,
                                    PrivateCourseRequest jsonObject) {
        // Targets the same order endpoint that ExpendingAccount_GP picks for private courses, but
        // builds with SavePrivateCourse, which receives no course-type string.
        RequestParams params = URLtransformParams_POST.SavePrivateCourse("http://api.gym-service.example:7075/guigong/coach/savaCoachCourseOrder", jsonObject);
        Logger.e(TAG, "约课 or 教练课程requesturl------->http://api.gym-service.example:7075/guigong/coach/savaCoachCourseOrder\n约课 or 教练课程params------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    //课程预约记录列表
    public void CourseRecord_GP(Context context,
                                CommonCallback<CourseRecordListResponse> callback,
                                int accountId,
                                int courseId) {
        // Both ids are ints forwarded as given; zero or negative values are not rejected here.
        RequestParams params = URLtransformParams_POST.AccountCourseRecordList("http://api.gym-service.example:7075/guigong/coach/orderCourseRecordList", accountId, courseId);
        Logger.e(TAG, "课程预约记录列表requesturl------->http://api.gym-service.example:7075/guigong/coach/orderCourseRecordList\n课程预约记录列表params------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    //课程预约记录详情
    public void CourseRecord_Detail(Context context,
                                    CommonCallback<RecordCourseDetailResponse> callback,
                                    int courseType,
                                    String recordId) {
        // courseType is an int here, unlike the string that ExpendingAccount_GP compares against,
        // and recordId is a string. Both go to the builder unchanged.
        RequestParams params = URLtransformParams_POST.AccountCourseRecordDetail("http://api.gym-service.example:7075/guigong/coach/orderCourseDetail", courseType, recordId);
        Logger.e(TAG, "课程预约记录详情requesturl------->http://api.gym-service.example:7075/guigong/coach/orderCourseDetail\n课程预约记录详情params------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }


    //会员可进门店
    public void StoreAccount_GP(Context context, CommonCallback<AccountStoreResponse> callback) {
        // Takes no request data; anything that identifies the member has to come from the
        // AccountStore builder.
        RequestParams params = URLtransformParams_POST.AccountStore("http://api.gym-service.example:7075/guigong/coach/memberStoreList");
        Logger.e(TAG, " 会员可进门店requesturl------->http://api.gym-service.example:7075/guigong/coach/memberStoreList\n 会员可进门店params------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    // 俱乐部私教
    public void ClubCoach_GG(Context context, Handler handler,
                             int previous, CommonCallback<ClubCoachResponse> callback, int page, int size) {
        // page and size are forwarded unchanged; paging bounds are not checked here.
        RequestParams params = URLtransformParams_GET.ClubCoach("http://api.gym-service.example:7075/guigong/account/coachlist", page, size);
        // This trace prints a relative path instead of the full URL used for the request.
        Logger.e(TAG, "俱乐部私教requesturl------->" + "account/coachlist" + "\n俱乐部私教params------->" + params.getQueryStringParams());
        Gbean.ClubCoach(params, callback);
    }

    public void CoachCourseAccount_GG(Context context, Handler handler,
                                      int previous, CommonCallback<CoachCourseResponse> callback,
                                      String coachid, String date, int page, int size) {
        // Coach id, date string, page and size are forwarded in that order. The date is not parsed
        // or checked here.
        RequestParams params = URLtransformParams_GET.CoachCourseAccount("http://api.gym-service.example:7075/guigong/account/coachclass", coachid, date, page, size);
        Logger.e(TAG, "私教课程requesturl------->http://api.gym-service.example:7075/guigong/account/coachclass"
                + "\n私教课程params------->" + params.getQueryStringParams());
        Gbean.CoachCourseAccount(params, callback);
    }

    public void PublishedCourse_GG(Context context, Handler handler,
                                   int previous, CommonCallback<AccountPublishedCourseResponse> callback,
                                   String account_id, String approve_status, int page, int rows) {
        // Shares the course endpoint with CourseAccount_GG, but PublishedCourse builds it from an
        // account id, an approval-status string, a page and a row count. The reply is parsed as
        // AccountPublishedCourseResponse rather than AccountCourseResponse.
        RequestParams params = URLtransformParams_GET.PublishedCourse("http://api.gym-service.example:7075/guigong/account/course", account_id, approve_status, page, rows);
        Logger.e(TAG, "私教-已发布课程------->http://api.gym-service.example:7075/guigong/account/course"
                + "\n私教-已发布课程params----->" + params.getQueryStringParams());
        Gbean.PublishedCourse(params, callback);
    }

    public void CoachPlan_CC(Context context, Handler handler,
                             int previous, CommonCallback<CoachPlanResponse> callback,
                             CoachPlanRequest jsonObject) {
        // The whole CoachPlanRequest goes to the GET builder; this method reads none of its
        // fields.
        RequestParams params = URLtransformParams_GET.CoachPlan("http://api.gym-service.example:7075/guigong/coach/plan", jsonObject);
        Logger.e(TAG, "私教时间规划------->http://api.gym-service.example:7075/guigong/coach/plan"
                + "\n私教时间规划params------->" + params.getQueryStringParams());
        Gbean.CoachPlan(params, callback);
    }

    // 课程详情 or 评价打分页
    public void CourseInfo_GG(Context context, Handler handler,
                              int previous, CommonCallback<CourseInfoResponse> callback,
                              String lessonallotid, String accountid, int mode) {
        // The two ids and mode are forwarded unchanged. Which page the server shapes its answer
        // for depends only on the mode value the caller passes.
        RequestParams params = URLtransformParams_GET.CourseInfo("http://api.gym-service.example:7075/guigong/course/info", lessonallotid, accountid, mode);
        Logger.e(TAG, "课程详情  or  评价打分页 requesturl------->http://api.gym-service.example:7075/guigong/course/info\n课程详情  or  评价打分页 params------->" + params.getQueryStringParams());
        Gbean.CourseInfo(params, callback);
    }

    public void ExpendingAccount_GG(Context context, Handler handler,
                                    int previous, CommonCallback<BaseResponse> callback,
                                    AccountExpendingRequest jsonObject) {
        // Sent through Gbean, with only a BaseResponse coming back. ExpendingAccount_GP is the
        // POST counterpart that chooses between two order endpoints.
        RequestParams params = URLtransformParams_GET.AccountExpending("http://api.gym-service.example:7075/guigong/account/expending", jsonObject);
        Logger.e(TAG, "预约课程requesturl------->http://api.gym-service.example:7075/guigong/account/expending\n预约课程params------->" + params.getQueryStringParams());
        Gbean.AccountExpending(params, callback);
    }


    //提交预约课程or教练课of生成订单
    public void ExpendingAccount_GP(Context context,
                                    String coursetype,
                                    CommonCallback<BaseResponse> callback,
                                    PrivateCourseRequest jsonObject) {
        RequestParams params;
        String urlString;
        // coursetype must not be null, since equals is called on it. Only an exact match with the
        // literal 私教课 selects the private-course order endpoint. Any other value, such as an empty
        // string, selects the group-course order endpoint.
        if (coursetype.equals("私教课"))
            urlString = "http://api.gym-service.example:7075/guigong/coach/savaCoachCourseOrder";
        else
            urlString = "http://api.gym-service.example:7075/guigong/coach/savaGroupCourseOrder";
        // The chosen URL and the same coursetype string are both passed to SaveCourseOrder,
        // together with the request object.
        params = URLtransformParams_POST.SaveCourseOrder(urlString, jsonObject, coursetype);
        // Logs the URL actually chosen, which is how to confirm which branch ran.
        Logger.e(TAG, "预约课程requesturl------->" + urlString + "\n预约课程params------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    public void CoachInfo_GG(Context context, Handler handler,
                             int previous, CommonCallback<CoachInfoResponse> callback,
                             String coachid, String accountid) {
        // GET lookup keyed by coach id and account id. CoachInfo_GP reaches a different coach
        // endpoint by POST with a raw string.
        RequestParams params = URLtransformParams_GET.CoachInfo("http://api.gym-service.example:7075/guigong/coach/info", coachid, accountid);
        Logger.e(TAG, "私教详情requesturl------->http://api.gym-service.example:7075/guigong/coach/info\n私教详情params------->" + params.getQueryStringParams());
        Gbean.CoachInfo(params, callback);
    }

    public void CoachInfo_GP(Context context, CommonCallback<CoachInfoResponse> callback, String jsonObject) {
        // The string argument goes straight to the builder; its expected format is whatever
        // AccountCoachInfo reads from it.
        RequestParams params = URLtransformParams_POST.AccountCoachInfo("http://api.gym-service.example:7075/guigong/coach/coachInfo", jsonObject);
        Logger.e(TAG, " 预约-教练信息requesturl------->http://api.gym-service.example:7075/guigong/coach/coachInfo\n预约-教练信息params------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }


    public void AppraiseCourse_GG(Context context, Handler handler,
                                  int previous, CommonCallback<BaseResponse> callback,
                                  AppraiseCourseRequest jsonObject) {
        // The AppraiseCourseRequest goes whole to the GET builder, and the reply is only a
        // BaseResponse.
        RequestParams params = URLtransformParams_GET.AppraiseCourse("http://api.gym-service.example:7075/guigong/appraise/course", jsonObject);
        Logger.e(TAG, "评价打分requesturl------->http://api.gym-service.example:7075/guigong/appraise/course\n评价打分params------->" + params.getQueryStringParams());
        Gbean.AppraiseCourse(params, callback);
    }

    // 获取健身数据
    public void RecordAccount_GG(Context context, Handler handler,
                                 int previous, CommonCallback<AccountRecordResponse> callback) {
        // No arguments; the fitness-record request is built from the URL alone.
        RequestParams params = URLtransformParams_GET.AccountRecord("http://api.gym-service.example:7075/guigong/account/record");
        Logger.e(TAG, "健身数据requesturl------->http://api.gym-service.example:7075/guigong/account/record\n健身数据params------->" + params.getQueryStringParams());
        Gbean.AccountRecord(params, callback);
    }

    // 健身熟练度
    public void LevelAccount_GG(Context context, Handler handler,
                                int previous, CommonCallback<AccountLevelResponse> callback,
                                int page, int size) {
        // page and size are forwarded unchanged for the proficiency list.
        RequestParams params = URLtransformParams_GET.AccountLevel("http://api.gym-service.example:7075/guigong/account/level", page, size);
        Logger.e(TAG, "健身熟练度requesturl------->http://api.gym-service.example:7075/guigong/account/level\n健身熟练度params------->" + params.getQueryStringParams());
        Gbean.AccountLevel(params, callback);
    }

    // 排名
    public void RankingAccount_GG(Context context, Handler handler,
                                  int previous, CommonCallback<AccountRankingResponse> callback,
                                  AccountRankingRequest jsonObject) {
        // The ranking query is built entirely from the AccountRankingRequest.
        RequestParams params = URLtransformParams_GET.AccountRanking("http://api.gym-service.example:7075/guigong/account/ranking", jsonObject);
        Logger.e(TAG, "排名requesturl------->http://api.gym-service.example:7075/guigong/account/ranking\n排名params------->" + params.getQueryStringParams());
        Gbean.AccountRanking(params, callback);
    }

    // 获取个人信息
    public void AccountdDetailinfo_GG(Context context, Handler handler,
                                      int previous, CommonCallback<UserDataInfo> callback) {
        // No arguments. The reply is a UserDataInfo, the same type that login and updateinfo
        // deliver.
        RequestParams params = URLtransformParams_GET.getUserInfo("http://api.gym-service.example:7075/guigong/account/detailinfo");
        Logger.e(TAG, "获取用户信息requesturl------->http://api.gym-service.example:7075/guigong/account/detailinfo\n获取用户信息params------->" + params.getQueryStringParams());
        Gbean.getUserInfo(params, callback);
    }

    // 修改个人信息
    public void InfoAccount_GG(Context context, Handler handler, int previous,
                               CommonCallback<UserDataInfo> callback, String name, String sex) {
        // name and sex are both strings here. SuannierAccount_GG posts to the same update endpoint
        // with a birthday added and uses the same Pbean.AccountInfo call.
        RequestParams params = URLtransformParams_POST.AccountInfo("http://api.gym-service.example:7075/guigong/account/update", name, sex);
        Logger.e(TAG, "修改用户信息requesturl------->http://api.gym-service.example:7075/guigong/account/update\n修改用户信息params------->" + params.getQueryStringParams());
        Pbean.AccountInfo(params, callback);
    }

    // 我的俱乐部
    public void MembershiptypeAccount_GG(Context context, Handler handler,
                                         int previous, CommonCallback<AccountMembershiptypeResponse> callback) {
        // No arguments; the reply lists membership types.
        RequestParams params = URLtransformParams_GET.AccountMembershiptype("http://api.gym-service.example:7075/guigong/account/membershiptype");
        Logger.e(TAG, "我的俱乐部requesturl------->http://api.gym-service.example:7075/guigong/account/membershiptype\n我的俱乐部params------->" + params.getQueryStringParams());
        Gbean.AccountMembershiptype(params, callback);
    }

    // 我的俱乐部-详情
    public void ServiceAccount_GG(Context context, Handler handler,
                                  int previous, CommonCallback<AccountServiceResponse> callback, String clubid) {
        // clubid selects which club's services come back and is passed on unchanged.
        RequestParams params = URLtransformParams_GET.AccountService("http://api.gym-service.example:7075/guigong/account/service", clubid);
        Logger.e(TAG, "我的俱乐部详情requesturl------->http://api.gym-service.example:7075/guigong/account/service\n我的俱乐部详情params------->" + params.getQueryStringParams());
        Gbean.AccountService(params, callback);
    }

    // 我的俱乐部-详情最终页
    public void ServiceinfoAccount_GG(Context context, Handler handler,
                                      int previous, CommonCallback<AccountServiceinfoResponse> callback,
                                      AccountServiceinfoRequest jsonObject) {
        // Final detail level of the club pages, built entirely from the AccountServiceinfoRequest.
        RequestParams params = URLtransformParams_GET.AccountServiceinfo("http://api.gym-service.example:7075/guigong/account/serviceinfo", jsonObject);
        Logger.e(TAG, "我的俱乐部-详情最终页requesturl------->http://api.gym-service.example:7075/guigong/account/serviceinfo\n我的俱乐部-详情最终页params------->" + params.getQueryStringParams());
        Gbean.AccountServiceinfo(params, callback);
    }

    // 消费记录
    public void ExpendAccount_GG(Context context, Handler handler,
                                 int previous, CommonCallback<AccountExpendResponse> callback,
                                 int page, int size) {
        // page and size are forwarded unchanged for the expense history.
        RequestParams params = URLtransformParams_GET.AccountExpend("http://api.gym-service.example:7075/guigong/account/expend", page, size);
        Logger.e(TAG, "消费记录requesturl------->http://api.gym-service.example:7075/guigong/account/expend\n消费记录params------->" + params.getQueryStringParams());
        Gbean.AccountExpend(params, callback);
    }

    // 消息中心
    public void getMessageCenter_GG(Context context, Handler handler, int previous,
                                    CommonCallback<MessageCenterResponse> callback) {
        RequestParams params = URLtransformParams_GET.MessageCenter("http://api.gym-service.example:7075/guigong/message/messageList");
        // The message-related log lines from here on print params.toJSONString() instead of the
        // query string, so their traces look different from the rest.
        Logger.e(TAG, "消息中心requesturl------->http://api.gym-service.example:7075/guigong/message/messageList\n消息中心params------->" + params.toJSONString());
        Gbean.MessageCenter(params, callback);
    }

    // 分类消息
    public void getCategoryNews_GG(Context context, Handler handler,
                                   int i, CommonCallback<CategoryNewsResponse> callback,
                                   String type, int page, int size) {
        // The type string, page and size are forwarded unchanged to the CategoryNews builder.
        RequestParams params = URLtransformParams_GET.CategoryNews("http://api.gym-service.example:7075/guigong/account/expend", type, page, size);
        Logger.e(TAG, "分类消息requesturl------->http://api.gym-service.example:7075/guigong/account/expend\n分类消息params------->" + params.toJSONString());
        Gbean.CategoryNews(params, callback);
    }

    // 删除消息
    public void DelMessage_GG(Context context, Handler handler,
                              int i, CommonCallback<BaseResponse> callback, String id, String type) {
        // The message id and its type are both strings passed through as given.
        RequestParams params = URLtransformParams_GET.DelMessage("http://api.gym-service.example:7075/guigong/account/expend", id, type);
        Logger.e(TAG, "删除消息requesturl------->http://api.gym-service.example:7075/guigong/account/expend\n删除消息params------->" + params.toJSONString());
        Gbean.DelMessage(params, callback);
    }

    // 设置消息已读
    public void setMessageState_GG(Context context, Handler handler,
                                   int i, CommonCallback<BaseResponse> callback, String id) {
        // Marks one message as read by GET through Gbean. changestaus reaches the same setRead
        // endpoint by POST, with a different builder and a ChangeStatusEntry reply.
        RequestParams params = URLtransformParams_GET.setMessageState("http://api.gym-service.example:7075/guigong/message/setRead", id);
        Logger.e(TAG, "设置消息已读requesturl------->http://api.gym-service.example:7075/guigong/message/setRead\n设置消息已读params------->" + params.toJSONString());
        Gbean.setMessageState(params, callback);
    }

    // 消息提醒
    public void setMessageSubmit_GG(Context context, Handler handler,
                                    int i, CommonCallback<BaseResponse> callback,
                                    int open, int remind_time, int remind_mode) {
        // open, remind_time and remind_mode are ints forwarded as given; no range is enforced
        // here.
        RequestParams params = URLtransformParams_GET.setMessageSubmit("http://api.gym-service.example:7075/guigong/account/expend", open, remind_time, remind_mode);
        Logger.e(TAG, "设置消息提醒requesturl------->http://api.gym-service.example:7075/guigong/account/expend\n设置消息提醒params------->" + params.toJSONString());
        Gbean.setMessageSubmit(params, callback);
    }

    // 反馈
    public void AccountFeedback_GG(Context context, Handler handler,
                                   int previous, CommonCallback<BaseResponse> callback, String content) {
        // The free-text content goes to the CoupleBack builder unchanged; an empty string is not
        // rejected here.
        RequestParams params = URLtransformParams_GET.CoupleBack("http://api.gym-service.example:7075/guigong/account/feedback", content);
        Logger.e(TAG, "反馈requesturl------->http://api.gym-service.example:7075/guigong/account/feedback\n反馈params------->" + params.getQueryStringParams());
        Gbean.CoupleBack(params, callback);
    }

    //综合力量
    public void getForceData_GG(Context context, Handler handler,
                                int previous, CommonCallback<ForceResponse> callback, String accountid, int numberdate) {
        // The account id and the number are joined into the path rather than the query. For
        // example, accountid "12" and numberdate 7 give a URL ending in /strengths/12/7.
        String url = "http://cloud.gym-service.example/api/v1/afit/strengths/" + accountid + "/" + numberdate;
        // A new RequestParams is created only on the first call or when the URL changes. Repeated
        // calls with the same account id and number hand Gbean the very same object each time.
        if (TempFparams == null || !url.equals(TempFparams.getUri()))
            TempFparams = new RequestParams(url);
        // Logs from the cached object rather than from a freshly built one.
        Logger.e(TAG, "综合力量requesturl------->" + url + "\n综合力量params------->" + TempFparams.getQueryStringParams());
        Gbean.getForceData(TempFparams, callback);
    }

    //人体成分检测
    public void HumanBodyDetection_GG(Context context, Handler handler, int i, CommonCallback<BodyDetailQHEntity> callback, String jsonObject) {
        // The string argument goes to the HumanBodyDetection builder, and the reply is parsed as
        // BodyDetailQHEntity.
        RequestParams params = URLtransformParams_GET.HumanBodyDetection("http://api.gym-service.example:7075/guigong/account/getIngredientTestData", jsonObject);
        Logger.e(TAG, "人体成分检测requesturl------->http://api.gym-service.example:7075/guigong/account/getIngredientTestData\n人体成分检测params------->" + params.getQueryStringParams());
        Gbean.HumanBodyDetection(params, callback);
    }

    //人体成分检测
    public void HumanBodyDetection_GG_K3(Context context, Handler handler,
                                         int i, CommonCallback<InbodyDetailResponse> callback,
                                         String jsonObject) {
        // Same argument shape as HumanBodyDetection_GG, but a different endpoint and builder, with
        // the reply parsed as InbodyDetailResponse.
        RequestParams params = URLtransformParams_GET.HumanBodyDetectionK3("http://api.gym-service.example:7075/guigong/syntestdata/getTestData", jsonObject);
        Logger.e(TAG, "人体成分检测requesturl------->http://api.gym-service.example:7075/guigong/syntestdata/getTestData\n人体成分检测params------->" + params.getQueryStringParams());
        Gbean.HumanBodyDetectionK3(params, callback);
    }

    //人体成分检测 INbody570
    public void HumanBodyDetail570(Context context, CommonCallback<InbodyDetailResponse> callback, String jsonObject) {
        // Uses the IoT host and a direct xUtils post, yet parses into the same
        // InbodyDetailResponse type as HumanBodyDetection_GG_K3.
        RequestParams params = URLtransformParams_POST.getInbody570Detail("http://iot.gym-service.example/syntestdata/inbody570Detail", jsonObject);
        Logger.e(TAG, "人体成分检测requesturl" + " INbody570------->http://iot.gym-service.example/syntestdata/inbody570Detail" + "\n人体成分检测params--INbody570----->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    //人体成分检测 探嗅
    public void SniffersData_GG(Context context, Handler handler,
                                int i, CommonCallback<LastTestDateResponse> callback) {
        // No arguments; the reply is parsed as LastTestDateResponse.
        RequestParams params = URLtransformParams_GET.SniffersData("http://api.gym-service.example:7075/guigong/account/getLastTestDate");
        Logger.e(TAG, "探嗅requesturl------->http://api.gym-service.example:7075/guigong/account/getLastTestDate\n探嗅params------->" + params.getQueryStringParams());
        Gbean.SniffersData(params, callback);
    }

    //声光设置
    public void setSL_GG(Context context, Handler handler,
                         int i, CommonCallback<BaseResponse> callback, String device, String light) {
        // Unlike the other requests, this one goes to a fixed address on a local network, so it
        // can reach only a device at that address from the phone's current network.
        RequestParams params = URLtransformParams_GET.setSL("http://192.168.1.63:8989/setSL", device, light);
        Logger.e(TAG, "声光requesturl------->http://192.168.1.63:8989/setSL\n声光params------->" + params.getQueryStringParams());
        Gbean.setSL(params, callback);
    }

    public void huarenLogin(Context context, CommonCallback<BaseResponse> callback, String jsonObject, String type) {
        RequestParams params;
        String urlString;
        // The type string chooses the login URL. Only "21" maps to a URL; "22" and every other
        // value leave urlString null.
        switch (type) {
            case "21":
                urlString = "http://iot.gym-service.example/motion/login?";
                break;
            case "22":
                urlString = null;
                break;
            default:
                urlString = null;
                break;
        }
        // Whatever the switch chose, including null, is passed to the builder and then posted. The
        // log line concatenates the chosen URL, so a null shows up as the text null.
        params = URLtransformParams_POST.huarenLogin(urlString, jsonObject);
        Logger.e(TAG, "跑步机登录------->" + urlString + "\n跑步机登录params------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    //设置运动提醒
    public void setIsNotifyCoach(CommonCallback<BaseResponse> callback, boolean jsonObject) {
        // The boolean is passed to setCoachParams as is, and the caller gets only a BaseResponse
        // back.
        RequestParams params = URLtransformParams_POST.setCoachParams("http://api.gym-service.example:7075/guigong/account/isNotifyCoach", jsonObject);
        Logger.e(TAG, "\u00a0设置提醒改变状态改变状态\t------->http://api.gym-service.example:7075/guigong/account/isNotifyCoach\n设置提醒改变状态\tparams------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    public void qureyunread(Context context, CommonCallback<NewsBellEntry> callback) {
        // No arguments; the reply is parsed as a NewsBellEntry.
        RequestParams params = URLtransformParams_POST.unReadCountParams("http://api.gym-service.example:7075/guigong/message/unreadCount");
        Logger.e(TAG, "查询未读消息数量(铃铛)\t------->http://api.gym-service.example:7075/guigong/message/unreadCount\n查询未读消息数量(铃铛)\tparams------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    public void qureynewslist(Context context, CommonCallback<NewsListEntry> callback, int pageNo, int pageSize) {
        // pageNo and pageSize are forwarded unchanged. getMessageCenter_GG reaches the same
        // message-list endpoint by GET without paging arguments.
        RequestParams params = URLtransformParams_POST.NewsListParams("http://api.gym-service.example:7075/guigong/message/messageList", pageNo, pageSize);
        Logger.e(TAG, "消息列表查询(铃铛)\t------->http://api.gym-service.example:7075/guigong/message/messageList\n消息列表查询(铃铛)\tparams------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    public void changestaus(Context context, CommonCallback<ChangeStatusEntry> callback, String changestaus) {
        // The string argument goes to ChangStuasParams without being parsed or checked here.
        RequestParams params = URLtransformParams_POST.ChangStuasParams("http://api.gym-service.example:7075/guigong/message/setRead", changestaus);
        Logger.e(TAG, "点击跳转(全部已读)改变状态\t------->http://api.gym-service.example:7075/guigong/message/setRead\n点击跳转(全部已读)改变状态\tparams------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }


    public void aerobicsrunning(Context context, CommonCallback<RunningListEntry> callback, int pageNo, int pageSize) {
        // Runs against the IoT host; pageNo and pageSize go straight to the builder.
        RequestParams params = URLtransformParams_POST.RunningStuasParams("http://iot.gym-service.example/exercise/runningList", pageNo, pageSize);
        Logger.e(TAG, "有氧运动------->http://iot.gym-service.example/exercise/runningList\n有氧运动\tparams------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    public void aerobicsrunningdetail(Context context, CommonCallback<RunningDetail> callback, String flagtime, int pageNo) {
        // flagtime, a string, and pageNo are forwarded unchanged; this method sends no page size.
        RequestParams params = URLtransformParams_POST.RunningStuasDetailasParams("http://iot.gym-service.example/exercise/runningDetail", flagtime, pageNo);
        Logger.e(TAG, "有氧运动的详情页------->http://iot.gym-service.example/exercise/runningDetail\n有氧运动的详情页\tparams------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    public void exerciseforce(Context context, CommonCallback<ForeceRecordEntry> callback, int pageNo, int pageSize) {
        // Paged strength records from the IoT host. getForceData_GG reads strength data from the
        // cloud host, with its arguments in the path instead.
        RequestParams params = URLtransformParams_POST.ForceExcise("http://iot.gym-service.example/exercise/strengthList", pageNo, pageSize);
        Logger.e(TAG, "综合力量列表------->http://iot.gym-service.example/exercise/strengthList\n综合力量列表\tparams------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    public void exerciseforcedetail(Context context, CommonCallback<Forceadetils> callback, String exerciseid) {
        // exerciseid is forwarded unchanged as a string.
        RequestParams params = URLtransformParams_POST.ForceExciseDetail("http://iot.gym-service.example/exercise/strengthDetail", exerciseid);
        Logger.e(TAG, " 综合力量的详情------->http://iot.gym-service.example/exercise/strengthDetail\n 综合力量的详情\tparams------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    public void zhinegmembermessageunreadCount(Context context, CommonCallback<ZhiNengEntry> callback) {
        // No arguments; the reply is parsed as a ZhiNengEntry.
        RequestParams params = URLtransformParams_POST.zhinengunrecond("http://iot.gym-service.example/membermessage/unreadCount");
        Logger.e(TAG, " 智能物联未读消息------->http://iot.gym-service.example/membermessage/unreadCount\n 智能物联未读消息\tparams------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    public void zhinegmembermessageList(Context context, CommonCallback<ZhiNengList> callback,int pageNo,int pageSize) {
        // pageNo and pageSize are forwarded unchanged.
        RequestParams params = URLtransformParams_POST.zhinengmenberlist("http://iot.gym-service.example/membermessage/messageList",pageNo,pageSize);
        Logger.e(TAG, " 智能物联消息列表查询------->http://iot.gym-service.example/membermessage/messageList\n 智能物联消息列表查询\tparams------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    public void zhinegmembersetread(Context context, CommonCallback<ZhiNengSetread> callback,String messageId) {
        // messageId is forwarded unchanged. Unlike changestaus, this call targets the message
        // endpoint on the IoT host.
        RequestParams params = URLtransformParams_POST.zhinengmenbersetread("http://iot.gym-service.example/membermessage/setRead",messageId);
        Logger.e(TAG, " 智能物联消息设置已读------->http://iot.gym-service.example/membermessage/setRead\n 智能物联消息设置已读params------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    //蒜泥登录
    public void suannierLogin(Context context, CommonCallback<SuanierResponse> callback, String uid, String uuid) {
        // uid and uuid are both strings passed in that order to suanniLogin.
        RequestParams params = URLtransformParams_POST.suanniLogin("http://api.gym-service.example:7075/guigong/v1/scanLogin", uid, uuid);
        Logger.e(TAG, "蒜泥登录------->http://api.gym-service.example:7075/guigong/v1/scanLogin\n蒜泥登录params------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    //是否首次使用
    public void isFirstUse(Context context, CommonCallback<SuannierIsFirst> callback) {
        // No arguments; the reply is parsed as SuannierIsFirst.
        RequestParams params = URLtransformParams_POST.suanniisFirstUse("http://api.gym-service.example:7075/guigong/v1/isFirstUse");
        Logger.e(TAG, "是否首次使用------->http://api.gym-service.example:7075/guigong/v1/isFirstUse\n是否首次使用params------->" + params.getQueryStringParams());
        x.http().post(params, callback);
    }

    // 蒜泥修改个人信息
    public void SuannierAccount_GG(Context context, CommonCallback<UserDataInfo> callback, String name, String sex, String brithday) {
        // Adds a birthday string to name and sex. It shares the update endpoint and
        // Pbean.AccountInfo with InfoAccount_GG.
        RequestParams params = URLtransformParams_POST.suanniAccountInfo("http://api.gym-service.example:7075/guigong/account/update", name, sex, brithday);
        Logger.e(TAG, "蒜泥修改个人信息requesturl------->http://api.gym-service.example:7075/guigong/account/update\n蒜泥修改个人信息params------->" + params.getQueryStringParams());
        Pbean.AccountInfo(params, callback);
    }

    //线上购课
    public void getOnlineBuy(CommonCallback<BuyDataBean> callback) {
        // This trace uses android.util.Log and calls getOnlineBuyData once just to build the text
        // it prints.
        Log.e(TAG, "getOnlineBuy: --------------->http://pay.gym-service.example/" + "\n" + ",params===" + URLtransformParams_POST.getOnlineBuyData("http://pay.gym-service.example/alipay/exist"));
        // A second getOnlineBuyData call builds the params that are actually posted, so the logged
        // params and the sent ones come from separate calls.
        x.http().post(URLtransformParams_POST.getOnlineBuyData("http://pay.gym-service.example/alipay/exist"), callback);
    }

}
