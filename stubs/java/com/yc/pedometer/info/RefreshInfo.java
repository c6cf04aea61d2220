package com.yc.pedometer.info;

// Stand-in for the UTE band SDK (com.yc.pedometer): one row of refresh_table.
public class RefreshInfo {
    private int lastMinute, currentMinute, minuteDistance, minuteSteps;
    private float distance;
    private int calories;

    public RefreshInfo(int lastMinute, int currentMinute, int minuteDistance, int minuteSteps, float distance, int calories) {
        this.lastMinute = lastMinute;
        this.currentMinute = currentMinute;
        this.minuteDistance = minuteDistance;
        this.minuteSteps = minuteSteps;
        this.distance = distance;
        this.calories = calories;
    }
}
