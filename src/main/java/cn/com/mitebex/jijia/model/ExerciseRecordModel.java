package cn.com.mitebex.jijia.model;

import android.content.Context;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.entity.BaseEntity;
import cn.com.mitebex.jijia.net.LinkURL;
import cn.com.mitebex.jijia.net.RequestURL;

import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 手环运动数据上传 (计步, 睡眠, 心率)
 */
public class ExerciseRecordModel {

    private Context context;

    public ExerciseRecordModel(Context context) {
        this.context = context;
    }

    private static RequestParams params(String device) {
        RequestParams params = new RequestParams(RequestURL.STEPCOUNT);
        params.addBodyParameter(LinkURL.TOKEN, ApplicationInfo.getInstance().getDeviceID());
        params.addBodyParameter("device", device);
        return params;
    }

    // 历史数据: 运动, 睡眠, 心率 (json 数组, 可为 null)
    public void uploadHisData(String device, String exercise, String sleep, String heart, CommonCallback<BaseEntity> callback) {
        RequestParams params = params(device);
        if (exercise != null)
            params.addBodyParameter("exercise", exercise);
        if (sleep != null)
            params.addBodyParameter("sleep", sleep);
        if (heart != null)
            params.addBodyParameter("heart", heart);
        x.http().post(params, callback);
    }

    // 手环计步
    public void uploadSteps(String device, String steps, CommonCallback<BaseEntity> callback) {
        RequestParams params = params(device);
        params.addBodyParameter("steps", steps);
        x.http().post(params, callback);
    }
}
