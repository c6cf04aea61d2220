// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class LDSleepRecord {
    private final short year;
    private final byte month;
    private final byte dayOfMonth;
    private final List<LDSleepRecordItem> items = new ArrayList<LDSleepRecordItem>();

    public LDSleepRecord(int n, int n2, int n3) {
        this.year = (short)n;
        this.month = (byte)n2;
        this.dayOfMonth = (byte)n3;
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

    public List<LDSleepRecordItem> getSleepRecordItems() {
        return this.items;
    }

    public static class LDSleepRecordItem {
        private final byte startHour;
        private final byte startMinute;
        private final byte endHour;
        private final byte endMinute;
        private final LDSleepStatus status;

        public LDSleepRecordItem(int n, int n2, int n3, int n4, LDSleepStatus lDSleepStatus) {
            this.startHour = (byte)n;
            this.startMinute = (byte)n2;
            this.endHour = (byte)n3;
            this.endMinute = (byte)n4;
            this.status = lDSleepStatus;
        }

        public byte getStartHour() {
            return this.startHour;
        }

        public byte getStartMinute() {
            return this.startMinute;
        }

        public byte getEndHour() {
            return this.endHour;
        }

        public byte getEndMinute() {
            return this.endMinute;
        }

        public LDSleepStatus getSleepStatus() {
            return this.status;
        }
    }

    public static enum LDSleepStatus {
        SLEEP_STATUS_START,
        SLEEP_STATUS_LIGHT,
        SLEEP_STATUS_DEEP,
        SLEEP_STATUS_AWAKE,
        SLEEP_STATUS_END;

    }
}

