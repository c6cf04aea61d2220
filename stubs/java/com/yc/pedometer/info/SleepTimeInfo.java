// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.pedometer.info;

public class SleepTimeInfo {
    private int sleepTotalTime;
    private int deepTime;
    private int lightTime;
    private int activeTime;
    private int[] durationTimeArray;
    private int[] sleepStatueArray;
    private int[] timePointArray;

    public void setSleepTotalTime(int n) {
        this.sleepTotalTime = n;
    }

    public void setDeepTime(int n) {
        this.deepTime = n;
    }

    public void setLightTime(int n) {
        this.lightTime = n;
    }

    public void setActiveTime(int n) {
        this.activeTime = n;
    }

    public void setDurationTimeArray(int[] nArray) {
        this.durationTimeArray = nArray;
    }

    public void setSleepStatueArray(int[] nArray) {
        this.sleepStatueArray = nArray;
    }

    public void setTimePointArray(int[] nArray) {
        this.timePointArray = nArray;
    }
}

