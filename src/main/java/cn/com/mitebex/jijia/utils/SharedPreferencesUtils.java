/*
 * Wraps private SharedPreferences files selected by name. setParam and getParam choose the typed
 * put or get from the runtime type of the value or default, and the named getters read strings
 * that default to "". Alarm and sit-reminder keys live in a file named after the bound band, so
 * those reads first look up blueth_name in BLUETH_FILE. clearAllPreference clears that band-named
 * file before BLUETH_FILE, because clearing BLUETH_FILE first would lose the name it needs.
 */
package cn.com.mitebex.jijia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 * FILE_NAME：手环通用数据（heart_rat_state、fenvetix_heart_rat_state）
 * BLUETH_FILE：绑定的手环名 blueth_name 和地址 blueth_mac_address
 * 以手环名命名的文件：闹钟、久坐提醒、心率记录等
 * STORE_FILE：选择的门店 storeId、storeName
 */
public class SharedPreferencesUtils {

    public static final String FILE_NAME = "share_data";
    public static final String BLUETH_FILE = "blueth_file_name";
    public static final String STORE_FILE = "store_msg";

    /**
     * 按默认值的类型保存（String、Integer、Boolean、Float、Long）
     */
    public static void setParam(Context context, String key, Object object, String fileName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, String included, is stored through toString().
            editor.putString(key, object == null ? null : object.toString());
        }
        // commit() writes synchronously, so the caller waits for the file write; its boolean
        // result is ignored.
        editor.commit();
    }

    /**
     * 按默认值的类型读取
     */
    public static Object getParam(Context context, String key, Object defaultObject, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The default's type decides which getter runs, so a key stored as a different type makes
        // the platform getter throw ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default also ends here, while a default of another type, such as a Double, fails
        // at the String cast.
        return sp.getString(key, (String) defaultObject);
    }

    private static String getString(Context context, String key, String fileName) {
        // The "" default sends getParam down the string branch, so a missing key comes back as ""
        // and not null.
        return (String) getParam(context, key, "", fileName);
    }

    // 绑定的手环名，没有时为 ""
    public static String getBluethName(Context context) {
        return getString(context, "blueth_name", BLUETH_FILE);
    }

    public static String getBlueMacAddress(Context context) {
        return getString(context, "blueth_mac_address", BLUETH_FILE);
    }

    /**
     * The key is chosen by the caller; getBlueMacAddress only sees the value if it is stored under
     * "blueth_mac_address".
     */
    public static void setBlueMacAddress(Context context, String key, String mac) {
        setParam(context, key, mac, BLUETH_FILE);
    }

    // 久坐提醒开关 "1"/"0"
    public static String getSitState(Context context) {
        // Each band-scoped read looks up the current band name first, so values saved for one band
        // are not seen after a different band is bound.
        return getString(context, "alarm_sit_status", getBluethName(context));
    }

    public static String getAlarmTime(Context context) {
        return getString(context, "alarm_time", getBluethName(context));
    }

    // 久坐提醒开始/结束的时、分
    public static String getAlarmUnit(Context context, String key) {
        return getString(context, key, getBluethName(context));
    }

    // 久坐提醒间隔
    public static String getAlarmVal(Context context, String key) {
        return getString(context, key, getBluethName(context));
    }

    public static String getK3ComData(Context context, String key) {
        return getString(context, key, FILE_NAME);
    }

    public static String getFenveTixComData(Context context, String key) {
        return getString(context, key, FILE_NAME);
    }

    public static String getStoreMsg(Context context, String key) {
        return getString(context, key, STORE_FILE);
    }

    public static void setStoreMsg(Context context, String key, String value) {
        setParam(context, key, value, STORE_FILE);
    }

    private static void clear(Context context, String fileName) {
        // clear().commit() removes every key in the named file synchronously.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().commit();
    }

    public static void clearPreference(Context context) {
        clear(context, FILE_NAME);
    }

    public static void clearStorePreference(Context context) {
        clear(context, STORE_FILE);
    }

    // 清空本类的所有文件：手环数据、绑定的手环、通用数据、门店
    public static void clearAllPreference(Context context) {
        // Must run while BLUETH_FILE still holds blueth_name, which is why this file is cleared
        // before BLUETH_FILE.
        clear(context, getBluethName(context));
        clear(context, BLUETH_FILE);
        clear(context, FILE_NAME);
        clear(context, STORE_FILE);
    }
}
