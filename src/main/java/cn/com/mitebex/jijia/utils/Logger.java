/*
 * Wraps android.util.Log; the public DEBUG flag can be changed at runtime to silence all three
 * levels.
 */
package cn.com.mitebex.jijia.utils;

import android.util.Log;

/**
 * 日志输出，DEBUG 为 false 时不打印
 */
public class Logger {

    public static boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) Log.e(tag, msg);
    }
}
