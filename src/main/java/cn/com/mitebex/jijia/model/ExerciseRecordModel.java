/*
 * Sends band data to the single STEPCOUNT endpoint through URLtransformParams_POST.params; history
 * uploads and plain step uploads differ only in which fields go with device.
 */
package cn.com.mitebex.jijia.model;

import android.content.Context;

import cn.com.mitebex.jijia.entity.BaseEntity;
import cn.com.mitebex.jijia.net.RequestURL;

import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

import static cn.com.mitebex.jijia.net.URLtransformParams_POST.params;

/**
 * 手环运动数据上传 (计步, 睡眠, 心率)
 */
public class ExerciseRecordModel {

    public ExerciseRecordModel(Context context) {
    }

    // 历史数据: 运动, 睡眠, 心率 (json 数组, 可为 null)
    public void uploadHisData(String device, String exercise, String sleep, String heart, CommonCallback<BaseEntity> callback) {
        // Any null among exercise, sleep and heart is left out of the body, so one call can send a
        // single kind of history.
        x.http().post(params(RequestURL.STEPCOUNT, "device", device, "exercise", exercise, "sleep", sleep, "heart", heart), callback);
    }

    // 手环计步
    public void uploadSteps(String device, String steps, CommonCallback<BaseEntity> callback) {
        x.http().post(params(RequestURL.STEPCOUNT, "device", device, "steps", steps), callback);
    }
}
