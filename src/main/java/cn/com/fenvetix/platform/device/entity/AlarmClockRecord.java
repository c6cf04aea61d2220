/*
 * Mutable holder of one alarm: time, title, on/off flag and repeat days as a string. Values are
 * stored as given: nothing here checks the hour or minute range or parses repeat, which stays null
 * until set.
 */
package cn.com.fenvetix.platform.device.entity;

/**
 * 闹钟，repeat 为重复的星期序号，空格分隔，如 "0 2 5"
 */
public class AlarmClockRecord {
    private int hour;
    private int minute;
    private String title;
    private boolean open;
    private String repeat;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }
}
