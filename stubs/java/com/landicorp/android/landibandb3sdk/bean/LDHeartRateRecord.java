package com.landicorp.android.landibandb3sdk.bean;

// Stand-in for the Landi B3 band SDK: one stored heart-rate reading (time in ms).
public class LDHeartRateRecord {
    private final int heartRate;
    private final long time;

    public LDHeartRateRecord(int heartRate, long time) {
        this.heartRate = heartRate;
        this.time = time;
    }

    public int getHeartRate() { return heartRate; }

    public long getTime() { return time; }
}
