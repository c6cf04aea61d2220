package com.landicorp.android.landibandb3sdk.bean;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Landi B3 band SDK: one day of steps in 288 five-minute slots, with day totals.
public class LDSportRecord {
    private final short year;
    private final byte month, dayOfMonth;
    private final List<LDSportRecordItem> items = new ArrayList<>();
    public int distance, calorie; // 米、千卡

    public LDSportRecord(int year, int month, int dayOfMonth) {
        this.year = (short) year;
        this.month = (byte) month;
        this.dayOfMonth = (byte) dayOfMonth;
        for (int i = 0; i < 288; i++) {
            items.add(new LDSportRecordItem());
        }
    }

    public short getYear() { return year; }

    public byte getMonth() { return month; }

    public byte getDayOfMonth() { return dayOfMonth; }

    public List<LDSportRecordItem> getSportRecordItems() { return items; }

    public int getDistance() { return distance; }

    public int getCalorie() { return calorie; }

    public static class LDSportRecordItem {
        public int walkStep;

        public int getWalkStep() { return walkStep; }
    }
}
