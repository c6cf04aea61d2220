/*
 * Small string helpers: an empty check, one-decimal formatting, and builders that append text
 * segments. Each segment gets its own absolute size span, with sp converted to pixels through the
 * display metrics, and in handleStyle each of the two segments also gets its own colour span.
 */
package cn.com.mitebex.jijia.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import java.text.DecimalFormat;

/**
 * 字符串工具
 */
public class StringUtil {

    // null 或 "" 为空（空格不算空，和 ToolBox.isEmpty 不同）
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    // 保留一位小数
    public static String persistOne(double amount) {
        // DecimalFormat rounds HALF_EVEN and uses the default locale's decimal separator; 3.25
        // gives "3.2" and 3.75 gives "3.8".
        return new DecimalFormat("0.0").format(amount);
    }

    /**
     * 两段文字：各自的字号(sp)和颜色(资源id)
     */
    public static SpannableStringBuilder handleStyle(Context context, String first, String second, int firstSp, int secondSp, int firstColor, int secondColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(context, builder, first, firstSp);
        // Spans 0 to the length right after the first append, so the colour covers only the first
        // segment; start is captured before the second append for the same reason.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(firstColor)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = builder.length();
        append(context, builder, second, secondSp);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(secondColor)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 三段文字，各自的字号(sp)，如 "¥" + 价格 + "/节"
     */
    public static CharSequence setThreeTextSize(Context context, String first, String second, String third, int firstSp, int secondSp, int thirdSp) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(context, builder, first, firstSp);
        append(context, builder, second, secondSp);
        append(context, builder, third, thirdSp);
        return builder;
    }

    private static void append(Context context, SpannableStringBuilder builder, String text, int sp) {
        int start = builder.length();
        builder.append(text);
        // applyDimension scales sp by the font scale density and the cast truncates, so 14 sp at a
        // scaled density of 3 gives 42 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        // EXCLUSIVE_EXCLUSIVE stops the span from growing over text appended after it, so each
        // segment keeps its own size.
        builder.setSpan(new AbsoluteSizeSpan(px), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
