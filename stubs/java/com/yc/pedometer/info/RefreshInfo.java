// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.pedometer.info;

public class RefreshInfo {
    private int lastMinute;
    private int currentMinute;
    private int minuteDistance;
    private int minuteSteps;
    private float distance;
    private int calories;

    public RefreshInfo(int n, int n2, int n3, int n4, float f, int n5) {
        this.lastMinute = n;
        this.currentMinute = n2;
        this.minuteDistance = n3;
        this.minuteSteps = n4;
        this.distance = f;
        this.calories = n5;
    }
}

