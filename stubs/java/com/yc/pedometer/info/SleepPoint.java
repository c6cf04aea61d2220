package com.yc.pedometer.info;

// Stand-in for the UTE band SDK (com.yc.pedometer): a sleep sample or run (color 0 deep, 1 light, 2 awake).
public class SleepPoint {
    private int time;
    private int color;
    private int count;

    public SleepPoint(int time, int color) {
        this.time = time;
        this.color = color;
    }

    public SleepPoint(int time, int color, int count) {
        this(time, color);
        this.count = count;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
