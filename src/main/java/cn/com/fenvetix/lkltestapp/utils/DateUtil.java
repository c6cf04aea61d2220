/*
 * Formats numeric record fields as zero-padded strings, and formats millisecond times through a
 * SimpleDateFormat pattern.
 */
package cn.com.fenvetix.lkltestapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 手环记录的日期格式化
 */
public class DateUtil {

    // yyyy-MM-dd
    public static String formatDateYMD(int year, int month, int day) {
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    // HH:MM:SS
    public static String formatDateHM(byte hour, byte minute) {
        // The seconds field is always 00, since only an hour and a minute are supplied.
        return String.format("%02d:%02d:00", hour, minute);
    }

    public static String parseString(long millis, String pattern) {
        // A new formatter is built on each call, using the default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
