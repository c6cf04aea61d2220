package com.landicorp.android.landibandb3sdk.bean;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Landi B3 band SDK: one night of sleep as timed stretches.
public class LDSleepRecord {
    public enum LDSleepStatus {SLEEP_STATUS_START, SLEEP_STATUS_LIGHT, SLEEP_STATUS_DEEP, SLEEP_STATUS_AWAKE, SLEEP_STATUS_END}

    private final short year;
    private final byte month, dayOfMonth;
    private final List<LDSleepRecordItem> items = new ArrayList<>();

    public LDSleepRecord(int year, int month, int dayOfMonth) {
        this.year = (short) year;
        this.month = (byte) month;
        this.dayOfMonth = (byte) dayOfMonth;
    }

    public short getYear() { return year; }

    public byte getMonth() { return month; }

    public byte getDayOfMonth() { return dayOfMonth; }

    public List<LDSleepRecordItem> getSleepRecordItems() { return items; }

    public static class LDSleepRecordItem {
        private final byte startHour, startMinute, endHour, endMinute;
        private final LDSleepStatus status;

        public LDSleepRecordItem(int startHour, int startMinute, int endHour, int endMinute, LDSleepStatus status) {
            this.startHour = (byte) startHour;
            this.startMinute = (byte) startMinute;
            this.endHour = (byte) endHour;
            this.endMinute = (byte) endMinute;
            this.status = status;
        }

        public byte getStartHour() { return startHour; }

        public byte getStartMinute() { return startMinute; }

        public byte getEndHour() { return endHour; }

        public byte getEndMinute() { return endMinute; }

        public LDSleepStatus getSleepStatus() { return status; }
    }
}
