/*
 * Converts dp to pixels with the system density, rounding half up: 3dp at density 1.5 gives 5px.
 */
package cn.com.mitebex.jijia.utils;

import android.content.res.Resources;

/**
 * dp 转 px，不需要 Context（用系统的屏幕密度）
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
