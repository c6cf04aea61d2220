package com.yc.pedometer.info;

// Stand-in for the UTE band SDK (com.yc.pedometer): one heart-rate sample, or a day's summary.
public class RateOneDayInfo {
    private int time;
    private int rate;
    private int min, average, max, newest;

    public RateOneDayInfo(int time, int rate) {
        this.time = time;
        this.rate = rate;
    }

    public RateOneDayInfo(int min, int average, int max, int newest) {
        this.min = min;
        this.average = average;
        this.max = max;
        this.newest = newest;
    }
}
