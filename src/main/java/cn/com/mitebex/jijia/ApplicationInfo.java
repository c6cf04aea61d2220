/*
 * The Application subclass keeps itself in a static field on creation, initializes the context
 * keeper and the xUtils library, and loads two number fonts from assets. It also holds app-wide
 * state: static polling flags and club lists, the UTE band helper, the current main activities
 * used by band pages, pending push data, and a lazily created wrapper around the app's
 * SharedPreferences.
 */
package cn.com.mitebex.jijia;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import cn.com.k3.BleParentActivity;
import cn.com.mitebex.jijia.response.clubMode;
import cn.com.mitebex.jijia.utils.BluetoothUtils;
import cn.com.mitebex.jijia.utils.CalazovaContextKeeper;
import cn.com.mitebex.jijia.utils.CalazovaPreferenceManager;

/**
 * 应用入口，保存全局数据
 */
public class ApplicationInfo extends Application {

    /**
     * Set in onCreate; any static access before that returns null.
     */
    private static ApplicationInfo instance;

    // 轮询体测数据
    public static boolean PollingFlag = false;
    public static String ServicePollingTime;
    // 体测页面打开时为 "yes"，不弹通知
    public static String pollingPush = "no";
    // "100" 时暂停轮询
    public static String status = "";
    public static List<clubMode> clubmember;
    // UTE 手环，MainActivity 启动 2 秒后创建
    public static BluetoothUtils utils;

    /**
     * Holds every activity registered through addActivity.
     */
    private static List<Activity> activityList = new ArrayList<>();

    public String cluLogo;
    // 当前的主界面（退出登录时关闭）; 手环闹钟、久坐提醒页通过 mainActivity 写手环
    public BleParentActivity mActivity;
    public BleParentActivity mainActivity;
    // 应用没运行时点开的推送
    private String datas;
    private Bundle bundle;
    // 会员可进的门店
    private List<clubMode> goStorelist = new ArrayList<>();
    private Typeface tf;
    private Typeface sf;
    private Preferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs before any activity, so code that needs the context keeper or xUtils can rely on
        // them.
        CalazovaContextKeeper.init(this);
        x.Ext.init(this);
        // Each font is loaded once here and shared through gettf and getsf.
        tf = Typeface.createFromAsset(getAssets(), "fonts/alternategothicno2btregular.ttf");
        sf = Typeface.createFromAsset(getAssets(), "fonts/num.ttf");
    }

    public static ApplicationInfo getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static ApplicationInfo getApplication() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getDeviceID() {
        return CalazovaPreferenceManager.getDeviceID();
    }

    public Preferences getPreferences() {
        // Created on first use and reused after that.
        if (preferences == null) {
            preferences = new Preferences(CalazovaPreferenceManager.getSharedPreferences());
        }
        return preferences;
    }

    public List<clubMode> getGoStorelist() {
        return goStorelist;
    }

    public void setGoStorelist(List<clubMode> goStorelist) {
        this.goStorelist = goStorelist;
    }

    // 体测数据的数字字体
    public Typeface gettf() {
        return tf;
    }

    // 运动距离的数字字体
    public Typeface getsf() {
        return sf;
    }

    /**
     * 应用的 SharedPreferences（包名文件），取不到时为 ""
     */
    public static class Preferences {
        private final SharedPreferences sp;

        Preferences(SharedPreferences sp) {
            this.sp = sp;
        }

        public String getString(String key) {
            // A missing key returns an empty string, never null.
            return sp.getString(key, "");
        }

        public void putString(String key, String value) {
            // commit writes synchronously and returns only after saving, so this blocks the
            // calling thread.
            sp.edit().putString(key, value).commit();
        }
    }
}
