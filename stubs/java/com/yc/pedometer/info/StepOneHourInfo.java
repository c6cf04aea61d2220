// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.pedometer.info;

public class StepOneHourInfo {
    private int time;
    private int step;

    public StepOneHourInfo() {
    }

    public StepOneHourInfo(int n, int n2) {
        this.time = n;
        this.step = n2;
    }
}

