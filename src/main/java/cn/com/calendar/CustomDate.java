/*
 * Holds a calendar day with the month counted 1 to 12. It converts to and from java.util.Calendar,
 * whose months are 0-based, by adding or subtracting 1.
 */
package cn.com.calendar;

import java.util.Calendar;

/**
 * 日历中的一天，month 为 1-12
 */
public class CustomDate {

    private int year;
    private int month;
    private int day;

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** 今天 */
    public static CustomDate today() {
        Calendar c = Calendar.getInstance();
        // The +1 converts Calendar's 0-based month.
        return new CustomDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** 相对本月前后 offset 个月的那个月的 1 号 */
    public CustomDate addMonth(int offset) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(Calendar.MONTH, offset);
        // Calendar.add carries into the year, so December plus 1 gives January of the next year;
        // the result's day is always 1.
        return new CustomDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
