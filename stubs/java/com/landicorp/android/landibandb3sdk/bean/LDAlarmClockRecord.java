package com.landicorp.android.landibandb3sdk.bean;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Landi B3 band SDK: one alarm clock of the band, with a repeat flag per weekday.
public class LDAlarmClockRecord {
    public enum AlarmClockRepeat {ALARM_NOT_REPEAT, ALARM_REPEAT}

    private int hour, minute;
    private String title;
    private boolean open;
    private final List<AlarmClockRepeat> repeats = new ArrayList<>();

    public LDAlarmClockRecord() {
        for (int i = 0; i < 7; i++) {
            repeats.add(AlarmClockRepeat.ALARM_NOT_REPEAT);
        }
    }

    public int getHour() { return hour; }

    public void setHour(int hour) { this.hour = hour; }

    public int getMinute() { return minute; }

    public void setMinute(int minute) { this.minute = minute; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public boolean isOpen() { return open; }

    public void setOpen(boolean open) { this.open = open; }

    public List<AlarmClockRepeat> getAlarmClockRepeats() { return repeats; }
}
