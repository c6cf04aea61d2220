// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.pedometer.info;

public class RateOneDayInfo {
    private int time;
    private int rate;
    private int min;
    private int average;
    private int max;
    private int newest;

    public RateOneDayInfo(int n, int n2) {
        this.time = n;
        this.rate = n2;
    }

    public RateOneDayInfo(int n, int n2, int n3, int n4) {
        this.min = n;
        this.average = n2;
        this.max = n3;
        this.newest = n4;
    }
}

