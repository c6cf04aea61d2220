/*
 * Lazily created singleton that caches the current user in memory and persists it as Gson JSON
 * under one key in the user_config preferences. The file is read at most once until clearHistory
 * drops the cache; saveUserInfo updates the cache and the file together.
 */
package cn.com.mitebex.jijia.usermanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import cn.com.mitebex.jijia.response.UserDataInfo;
import cn.com.mitebex.jijia.utils.CalazovaContextKeeper;

/**
 * 当前用户（含登录标记），以 json 存在 user_config 文件里
 */
public class UserConfig {

    private static final String FILE_NAME = "user_config";
    private static final String KEY_USER = "userinfo";

    private static UserConfig instance;
    private UserDataInfo userinfo;

    /**
     * Lazy initialization with no synchronization; it is meant to be called from one thread.
     */
    public static UserConfig getInstance() {
        if (instance == null) {
            instance = new UserConfig();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return CalazovaContextKeeper.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    // 没有保存过用户时返回一个空用户（未登录）
    public UserDataInfo getUserinfo() {
        if (userinfo == null) {
            String json = getPreferences().getString(KEY_USER, null);
            // When nothing is stored, a new empty UserDataInfo is cached, so later calls return
            // that same object until it is saved or cleared.
            userinfo = json == null ? new UserDataInfo() : new Gson().fromJson(json, UserDataInfo.class);
        }
        return userinfo;
    }

    public String getUserID() {
        return getUserinfo().getUserid();
    }

    public void saveUserInfo(UserDataInfo info) {
        userinfo = info;
        // commit writes synchronously on the calling thread before returning.
        getPreferences().edit().putString(KEY_USER, new Gson().toJson(info)).commit();
    }

    // 清除保存的用户资料（退出登录时）
    public void clearHistory() {
        userinfo = null;
        // clear removes every key in user_config, not only the user entry.
        getPreferences().edit().clear().commit();
    }
}
