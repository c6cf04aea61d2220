/*
 * Static date helpers built on SimpleDateFormat with the default locale and time zone. A new
 * formatter is created on each call. Parsing failures are logged and return null, and toDateString
 * uses that null to fall back to its input.
 */
package cn.com.mitebex.jijia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * Index 0 is Sunday, matching getWeek(Date), which maps Calendar.DAY_OF_WEEK 1..7 to 0..6.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    // 按格式得到今天的日期
    public static String getStringToday(String pattern) {
        return ConverToString(new Date(), pattern);
    }

    // 字符串转日期，失败返回 null
    public static Date ConverToDate(String str, String pattern) {
        // parse reads from the start of the string and ignores any trailing text after a match.
        try {
            return new SimpleDateFormat(pattern).parse(str);
        } catch (ParseException e) {
            Logger.e("DateUtils", e.toString());
            return null;
        }
    }

    public static String ConverToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    // 课程开始时间 yyyy-MM-dd HH:mm:ss -> yyyy-MM-dd HH:mm
    public static String toDateString(String time) {
        // A string with seconds still parses because parsing stops after the minutes; formatting
        // then drops the seconds. Unparseable input is returned unchanged.
        Date date = ConverToDate(time, "yyyy-MM-dd HH:mm");
        return date == null ? time : ConverToString(date, "yyyy-MM-dd HH:mm");
    }

    // 今天 yyyy-MM-dd
    public static String getNowDate() {
        return getStringToday("yyyy-MM-dd");
    }

    public static Date getDateTime(String date) {
        return ConverToDate(date, "yyyy-MM-dd");
    }

    public static Date addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar carries month and year rollover, and negative days move backwards.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    // MM-dd
    public static String getDayMonth(Date date) {
        return ConverToString(date, "MM-dd");
    }

    public static String getNowDateDay() {
        return getStringToday("MM-dd");
    }

    // 星期：0 周日 ... 6 周六
    public static int getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.SUNDAY is 1 and SATURDAY is 7, so the result ranges from 0 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static String getWeek(int week) {
        // A value outside 0..6 throws ArrayIndexOutOfBoundsException.
        return WEEKS[week];
    }
}
