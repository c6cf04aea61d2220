package com.yc.pedometer.info;

// Stand-in for the UTE band SDK (com.yc.pedometer): steps of one hour (time in minutes of the day).
public class StepOneHourInfo {
    private int time;
    private int step;

    public StepOneHourInfo() {
    }

    public StepOneHourInfo(int time, int step) {
        this.time = time;
        this.step = step;
    }
}
