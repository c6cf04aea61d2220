// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class LDAlarmClockRecord {
    private int hour;
    private int minute;
    private String title;
    private boolean open;
    private final List<AlarmClockRepeat> repeats = new ArrayList<AlarmClockRepeat>();

    public LDAlarmClockRecord() {
        for (int i = 0; i < 7; ++i) {
            this.repeats.add(AlarmClockRepeat.ALARM_NOT_REPEAT);
        }
    }

    public int getHour() {
        return this.hour;
    }

    public void setHour(int n) {
        this.hour = n;
    }

    public int getMinute() {
        return this.minute;
    }

    public void setMinute(int n) {
        this.minute = n;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String string) {
        this.title = string;
    }

    public boolean isOpen() {
        return this.open;
    }

    public void setOpen(boolean bl) {
        this.open = bl;
    }

    public List<AlarmClockRepeat> getAlarmClockRepeats() {
        return this.repeats;
    }

    public static enum AlarmClockRepeat {
        ALARM_NOT_REPEAT,
        ALARM_REPEAT;

    }
}

