/*
 * Lazily created singleton that reports page starts and ends to Umeng's MobclickAgent. The
 * Activity hooks combine page tracking with session resume and pause for the context, while the
 * Fragment hooks track only the page. Umeng pairs onPageStart with onPageEnd by page name, so each
 * pause call needs the same name as its resume.
 */
package cn.com.mitebex.jijia.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟页面统计：Activity/FragmentActivity 统计页面和使用时长，Fragment 只统计页面
 */
public class YouMengSTA {

    private static YouMengSTA instance;

    /**
     * synchronized guards the lazy null check, so two threads cannot each create an instance.
     */
    public static synchronized YouMengSTA getInstance() {
        if (instance == null) {
            instance = new YouMengSTA();
        }
        return instance;
    }

    public void Activity_onResume(Context context, String pageName) {
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(context);
    }

    public void Activity_onPause(Context context, String pageName) {
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
    }

    public void FragmentActivity_onResume(Context context, String pageName) {
        Activity_onResume(context, pageName);
    }

    public void FragmentActivity_onPause(Context context, String pageName) {
        Activity_onPause(context, pageName);
    }

    public void Fragment_onResume(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public void Fragment_onPause(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
