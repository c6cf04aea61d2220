/*
 * Returns the application's package name from the given Context.
 */
package cn.com.mitebex.jijia.utils;

import android.content.Context;

/**
 * 包信息
 */
public class PackageUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
