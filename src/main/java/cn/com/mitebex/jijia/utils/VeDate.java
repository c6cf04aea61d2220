package cn.com.mitebex.jijia.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期 yyyy-MM-dd 与字符串互转
 */
public class VeDate {

    // 只取日期部分，"2018-05-01 12:00:00" 也可；不能解析返回 null
    public static Date str2Date(String str) {
        return new SimpleDateFormat("yyyy-MM-dd").parse(str, new ParsePosition(0));
    }

    public static String date2Str(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    // 今天 yyyy-MM-dd
    public static String getStringDateShort() {
        return date2Str(new Date());
    }
}
