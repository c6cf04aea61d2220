// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class LDSportRecord {
    private final short year;
    private final byte month;
    private final byte dayOfMonth;
    private final List<LDSportRecordItem> items = new ArrayList<LDSportRecordItem>();
    public int distance;
    public int calorie;

    public LDSportRecord(int n, int n2, int n3) {
        this.year = (short)n;
        this.month = (byte)n2;
        this.dayOfMonth = (byte)n3;
        for (int i = 0; i < 288; ++i) {
            this.items.add(new LDSportRecordItem());
        }
    }

    public short getYear() {
        return this.year;
    }

    public byte getMonth() {
        return this.month;
    }

    public byte getDayOfMonth() {
        return this.dayOfMonth;
    }

    public List<LDSportRecordItem> getSportRecordItems() {
        return this.items;
    }

    public int getDistance() {
        return this.distance;
    }

    public int getCalorie() {
        return this.calorie;
    }

    public static class LDSportRecordItem {
        public int walkStep;

        public int getWalkStep() {
            return this.walkStep;
        }
    }
}

