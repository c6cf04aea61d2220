/*
 * Converts between Date and yyyy-MM-dd strings by delegating to DateUtils, and gets today's date
 * string from DateUtils.getNowDate.
 */
package cn.com.mitebex.jijia.utils;

import java.util.Date;

/**
 * 日期 yyyy-MM-dd 与字符串互转
 */
public class VeDate {

    // 只取日期部分，"2018-05-01 12:00:00" 也可；不能解析返回 null
    public static Date str2Date(String str) {
        return DateUtils.getDateTime(str);
    }

    public static String date2Str(Date date) {
        return DateUtils.ConverToString(date, "yyyy-MM-dd");
    }

    // 今天 yyyy-MM-dd
    public static String getStringDateShort() {
        return DateUtils.getNowDate();
    }
}
