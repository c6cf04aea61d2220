/*
 * A process-wide singleton drives a B3 wristband through WatchControllerManager, which is set to
 * the B3 watch type once when the singleton is built. connect and reConnect register this object
 * as the connection listener, so connectResult keeps isConnect current. Time sync, the heart-rate
 * task and synData act only while isConnect is true. Records read from the band become
 * HeartEntity, ExiciseEntity and SleepEntity objects, are serialized with Gson, and are sent by
 * upload through ExerciseRecordModel under the "fenvetix" source. The alarm and sedentary setters
 * write settings straight through the manager or its current adapter.
 */
package cn.com.fenvetix.utils;

import android.content.Context;

import cn.com.fenvetix.lkltestapp.utils.DateUtil;
import cn.com.fenvetix.platform.bean.Device;
import cn.com.fenvetix.platform.device.entity.AlarmClockRecord;
import cn.com.fenvetix.platform.device.entity.SleepNewRecord;
import cn.com.fenvetix.platform.device.entity.SportsRecord;
import cn.com.fenvetix.platform.watch.WatchControllerManager;
import cn.com.fenvetix.platform.watch.adapter.WatchControllerAdapter;
import cn.com.fenvetix.platform.watch.adapter.WatchType;
import cn.com.fenvetix.platform.watch.listener.LKLDeviceConnectListener;
import cn.com.mitebex.jijia.entity.BaseEntity;
import cn.com.mitebex.jijia.entity.ExiciseEntity;
import cn.com.mitebex.jijia.entity.HeartEntity;
import cn.com.mitebex.jijia.entity.SleepEntity;
import cn.com.mitebex.jijia.model.ExerciseRecordModel;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.StringUtil;

import com.google.gson.Gson;
import com.landicorp.android.landibandb3sdk.bean.LDHeartRateRecord;
import com.landicorp.android.ldlklsdkcontroller.LDLKLConnectConfig;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * B3 手环（拉卡拉）的入口：连接状态、连接与重连、闹钟和久坐提醒、数据同步与上传。
 * 手环的调用都经过 WatchControllerManager
 */
public class FenvetixUtils implements LKLDeviceConnectListener {
    private static final String TAG = "FenvetixUtils";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static FenvetixUtils instance;

    private Context mContext;
    private WatchControllerManager manager;
    // 手环连接状态
    public boolean isConnect;
    // 10 分钟心率任务请求了一次心率
    public boolean tenIsOn;
    // 绑定的手环地址
    public LDLKLConnectConfig mLDLKLConnectConfig;

    /**
     * Stores the application context and builds the config object that persists the bound band
     * address.
     */
    private FenvetixUtils(Context context) {
        mContext = context;
        mLDLKLConnectConfig = new LDLKLConnectConfig(context);
        // 这里不需要手环Adapter的交易回调，所以不传监听器
        manager = WatchControllerManager.getInstance(null);
        // The watch type must be set before any connect call, so this runs once here.
        manager.setWatchType(context, WatchType.FENVETIX_B3);
    }

    /**
     * Synchronized so two threads cannot build two instances. After the first call, the context
     * argument is ignored, and only its application context is kept.
     */
    public static synchronized FenvetixUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FenvetixUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 连接扫描到的手环，连上后地址由手环SDK记下
     */
    public void connect(String name, String address) {
        // Selects the adapter matching the scanned device name before connecting. The connection
        // outcome arrives later in connectResult.
        manager.adapterWatchType(mContext, name);
        manager.connectDevice(new Device(address), this);
    }

    /**
     * 重连绑定过的手环
     */
    public void reConnect() {
        // The address saved by the band SDK after an earlier connection; if it is null or empty,
        // nothing is attempted.
        String address = mLDLKLConnectConfig.readBLEDeviceAddress();
        if (!StringUtil.isEmpty(address)) {
            manager.connectDevice(new Device(address), this);
        }
    }

    public void disConnect() {
        manager.disConnect();
        // The flag is cleared at once rather than waiting for a callback, so data calls stop
        // immediately.
        isConnect = false;
    }

    @Override
    public void connectResult(boolean connected, int code) {
        Logger.i(TAG, "手环连接状态=" + connected + ",code=" + code);
        // This is the only place isConnect becomes true; the code is only logged.
        isConnect = connected;
    }

    /**
     * 把手机当前时间同步到手环
     */
    public void getNowDate() {
        if (isConnect) {
            manager.setSysTime(new Date());
        }
    }

    /**
     * 闹钟，time 为 "H:MM"，onOff "1" 开 "2" 关，每天重复
     */
    public void set_alram_clock(String time, Context context, String onOff) {
        // Example: "7:05" gives hour 7, minute 5. Input without a colon or with non-digits throws
        // before anything is sent to the band.
        String[] hm = time.split(":");
        AlarmClockRecord record = new AlarmClockRecord();
        record.setHour(Integer.parseInt(hm[0]));
        record.setMinute(Integer.parseInt(hm[1]));
        // Any value other than "1" stores the alarm as closed.
        record.setOpen("1".equals(onOff));
        record.setTitle("闹钟");
        // Space-separated day indexes 0 to 6, meaning the alarm repeats every day. It is always
        // written to alarm slot 0, replacing the previous alarm.
        record.setRepeat("0 1 2 3 4 5 6");
        manager.setAlarmClock(0, record);
    }

    /**
     * 久坐提醒，时间段内超过 intervalMin 分钟未运动则震动，onOff "1" 开 "2" 关
     */
    public void sedentary_reminder(String startH, String startM, String endH, String endM, String intervalMin,
                                   Context context, String onOff) {
        // With no current adapter (for example before adapterWatchType has run), the call does
        // nothing. Example: "1", "9", "0", "18", "0", "60" turns the reminder on from 9:00 to
        // 18:00 at a 60-minute interval.
        WatchControllerAdapter adapter = manager.getCurrentAdapter();
        if (adapter != null) {
            adapter.setSittingRemindOptions("1".equals(onOff) ? 1 : 0, Integer.parseInt(startH), Integer.parseInt(startM),
                    Integer.parseInt(endH), Integer.parseInt(endM), Integer.parseInt(intervalMin));
        }
    }

    /**
     * 111：10 分钟心率任务，读一次当前心率并上传
     */
    public void getFenvetixData(int type) {
        // Only type 111 is handled. tenIsOn is cleared before reading, so one request yields at
        // most one reading, and another read needs tenIsOn set again.
        if (type == 111 && tenIsOn && isConnect) {
            tenIsOn = false;
            int rate = manager.getHeartRate();
            // A rate of 0 or below is not uploaded.
            if (rate > 0) {
                upload(null, null, toJson(heart(rate, System.currentTimeMillis())));
            }
        }
    }

    /**
     * 同步手环今天的运动、睡眠和心率记录并上传
     */
    public void synData() {
        if (!isConnect) {
            return;
        }
        // Each part is read separately, and a missing part is uploaded as null instead of stopping
        // the whole sync.
        SportsRecord sport = manager.getCurrentSportRecord();
        SleepNewRecord sleep = manager.getCurrentSleepRecord();
        List<HeartEntity> hearts = new ArrayList<>();
        for (LDHeartRateRecord record : manager.getHeartRateRecords()) {
            // Each band record becomes one HeartEntity carrying the record's own timestamp.
            hearts.addAll(heart(record.getHeartRate(), record.getTime()));
        }
        upload(sport == null ? null : toJson(Collections.singletonList(exercise(sport))),
                sleep == null || sleep.getRecord() == null ? null : toJson(Collections.singletonList(sleep(sleep))),
                hearts.isEmpty() ? null : toJson(hearts));
    }

    // 按小时的记录汇总为一天；距离（米）和卡路里每项都是当天总数
    private ExiciseEntity exercise(SportsRecord sport) {
        // Steps and minutes add run and walk values across the hourly items. Distance (metres) and
        // calorie keep the last item's value, because each item holds the running day total.
        // Example: items with distance 300 then 800 give 800. An empty record gives all zeros.
        int step = 0, minutes = 0, distance = 0, calorie = 0;
        for (SportsRecord.SportsRecordHourItem item : sport.getRecord()) {
            step += item.getRunCount() + item.getWalkCount();
            minutes += item.getRunTime() + item.getWalkTime();
            distance = item.getDistance();
            calorie = item.getCalorie();
        }
        ExiciseEntity entity = new ExiciseEntity();
        entity.setCalorie(String.valueOf(calorie));
        entity.setDistance(String.valueOf(distance));
        entity.setStatdate(DateUtil.parseString(sport.getDate().getTime(), "yyyy-MM-dd"));
        entity.setStep(String.valueOf(step));
        entity.setTotaltimes(String.valueOf(minutes));
        return entity;
    }

    // 各段睡眠的起止时间为 HH:MM:SS
    private SleepEntity sleep(SleepNewRecord record) {
        int deep = 0, light = 0;
        for (SleepNewRecord.SleepDetailItem item : record.getRecord()) {
            // Adding 1440 before the modulo handles sleep that crosses midnight. Example: 23:30 to
            // 01:10 gives (70 - 1410 + 1440) % 1440 = 100 minutes. Seconds are ignored. Items that
            // are neither deep nor light are not counted.
            int minutes = (minutes(item.getEndTime()) - minutes(item.getStartTime()) + 1440) % 1440;
            if (item.getStatus() == SleepNewRecord.STATUS_DEEP) {
                deep += minutes;
            } else if (item.getStatus() == SleepNewRecord.STATUS_LIGHT) {
                light += minutes;
            }
        }
        SleepEntity entity = new SleepEntity();
        entity.setStatdate(record.getDate());
        // Bedtime is the first segment's start and wake time is the last segment's end, each cut
        // to HH:MM. These are left unset when there are no segments.
        if (!record.getRecord().isEmpty()) {
            entity.setGosleeptime(record.getRecord().get(0).getStartTime().substring(0, 5));
            entity.setGetuptime(record.getRecord().get(record.getRecord().size() - 1).getEndTime().substring(0, 5));
        }
        entity.setDeepsleeptime(deep);
        entity.setShallowsleeptime(light);
        entity.setSleeptime(deep + light);
        return entity;
    }

    /**
     * Only hours and minutes count: "23:30:15" gives 1410.
     */
    private static int minutes(String hms) {
        String[] parts = hms.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /**
     * Returned as a one-element list, so it can be serialized as a JSON array or appended to a
     * larger list.
     */
    private static List<HeartEntity> heart(int rate, long time) {
        HeartEntity entity = new HeartEntity();
        entity.setHeartrate(String.valueOf(rate));
        entity.setStatdate(DateUtil.parseString(time, "yyyy-MM-dd HH:mm:ss"));
        return Collections.singletonList(entity);
    }

    private static String toJson(Object o) {
        return new Gson().toJson(o);
    }

    /**
     * Null arguments are passed through for the parts with no data. The callbacks only log the
     * result, so a failed upload is not retried here.
     */
    private void upload(String exercise, String sleep, String heart) {
        new ExerciseRecordModel(mContext).uploadHisData("fenvetix", exercise, sleep, heart, new Callback.CommonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result) {
                Logger.i(TAG, "B3手环数据上传 status=" + result.getStatus() + "," + result.getMsg());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.e(TAG, "B3手环数据上传失败 " + ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
