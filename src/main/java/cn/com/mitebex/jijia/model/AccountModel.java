/*
 * Wraps the account-side server calls: each method builds a POST through
 * URLtransformParams_POST.params, which adds the token, and hands it to xUtils with the caller's
 * callback. Results come back asynchronously through that callback, and no method returns
 * anything. The model keeps no state, so one instance can be shared or recreated freely. Null
 * arguments are dropped from the request body by params rather than sent as empty fields.
 */
package cn.com.mitebex.jijia.model;

import android.content.Context;

import cn.com.mitebex.jijia.entity.MeasureListEntity;
import cn.com.mitebex.jijia.entity.MyClubEntity;
import cn.com.mitebex.jijia.entity.MyMemberShipTypeListEntity;
import cn.com.mitebex.jijia.entity.ShareEntity;
import cn.com.mitebex.jijia.entity.StoreRecordListEntity;
import cn.com.mitebex.jijia.net.RequestURL;
import cn.com.mitebex.jijia.response.ClubLogoBean;
import cn.com.mitebex.jijia.response.ContractInBody570Response;
import cn.com.mitebex.jijia.response.ContractInBodyResponse;
import cn.com.mitebex.jijia.response.ContractQHResponse;
import cn.com.mitebex.jijia.response.FatResponse;
import cn.com.mitebex.jijia.response.MuscleResponse;
import cn.com.mitebex.jijia.response.WeightResponse;

import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

import static cn.com.mitebex.jijia.net.URLtransformParams_POST.params;

/**
 * 账户相关的后台访问 (俱乐部, 人体成分, 分享)
 */
public class AccountModel {

    /**
     * The Context is accepted but not stored, so the object holds no reference to an Activity.
     */
    public AccountModel(Context context) {
    }

    // 俱乐部logo
    public void getClubLogo(CommonCallback<ClubLogoBean> callback) {
        // Sends only the token; the callback receives the parsed ClubLogoBean or an xUtils error.
        x.http().post(params(RequestURL.CLUB_LOGO), callback);
    }

    // 我的俱乐部
    public void getMyClub(CommonCallback<MyClubEntity> callback) {
        x.http().post(params(RequestURL.MYCLUB), callback);
    }

    // 我的会籍类型 (某俱乐部)
    public void getMyMemberShipType(String clubid, CommonCallback<MyMemberShipTypeListEntity> callback) {
        // A null clubid is left out of the body by params, so the request then carries the token
        // alone.
        x.http().post(params(RequestURL.MYMEMBERSHIPTYPE, "clubid", clubid), callback);
    }

    // 门店打卡记录 (某俱乐部)
    public void getStoreRecord(String clubid, CommonCallback<StoreRecordListEntity> callback) {
        x.http().post(params(RequestURL.TRAINRECORD, "clubid", clubid), callback);
    }

    // 分享: type "2" 单次数据, "7" 两次对比
    public void getShare(String type, String clubid, String id, String accountid, String devicetype,
                         CommonCallback<ShareEntity> callback) {
        // Arguments are paired with their keys in order, and any null is dropped; for example, a
        // null devicetype sends four fields plus the token.
        x.http().post(params(RequestURL.SHARE, "type", type, "clubid", clubid, "id", id, "accountid", accountid,
                "devicetype", devicetype), callback);
    }

    public void getFat(Context context, CommonCallback<FatResponse> callback) {
        // Like getMuscle and getWeight, this sends the token alone and leaves parsing to xUtils
        // for the declared response type.
        x.http().post(params(RequestURL.FATRATE_LSIT), callback);
    }

    public void getMuscle(Context context, CommonCallback<MuscleResponse> callback) {
        x.http().post(params(RequestURL.MUSCLE_LIST), callback);
    }

    public void getWeight(Context context, CommonCallback<WeightResponse> callback) {
        x.http().post(params(RequestURL.WEIGHT_LIST), callback);
    }

    // 人体成分测量列表
    public void getMeasureList(String page, CommonCallback<MeasureListEntity> callback) {
        // page is a String and goes out as given; a null page is dropped from the body.
        x.http().post(params(RequestURL.MEASURELIST, "page", page), callback);
    }

    // 两次数据对比, ids 以逗号分隔
    public void getContrastInBody(String ids, CommonCallback<ContractInBodyResponse> callback, String type) {
        // ids carries both record ids in one comma-separated string, such as "12,15", sent as a
        // single field; unlike the other methods, the callback comes second and type last.
        x.http().post(params(RequestURL.CONTRAST_INBODY, "ids", ids, "type", type), callback);
    }

    public void getContrastInBody570(String ids, CommonCallback<ContractInBody570Response> callback, String type) {
        // Same shape as getContrastInBody, but for a different endpoint and response type.
        x.http().post(params(RequestURL.CONTRAST_INBODY570, "ids", ids, "type", type), callback);
    }

    // 清华同方两次数据对比
    public void getContrast(String ids, CommonCallback<ContractQHResponse> callback) {
        // Sends ids with no type field.
        x.http().post(params(RequestURL.CONTRAST, "ids", ids), callback);
    }
}
