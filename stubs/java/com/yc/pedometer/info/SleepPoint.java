// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.pedometer.info;

public class SleepPoint {
    private int time;
    private int color;
    private int count;

    public SleepPoint(int n, int n2) {
        this.time = n;
        this.color = n2;
    }

    public SleepPoint(int n, int n2, int n3) {
        this(n, n2);
        this.count = n3;
    }

    public int getTime() {
        return this.time;
    }

    public void setTime(int n) {
        this.time = n;
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int n) {
        this.color = n;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int n) {
        this.count = n;
    }
}

