// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

public class LDHeartRateRecord {
    private final int heartRate;
    private final long time;

    public LDHeartRateRecord(int n, long l) {
        this.heartRate = n;
        this.time = l;
    }

    public int getHeartRate() {
        return this.heartRate;
    }

    public long getTime() {
        return this.time;
    }
}

