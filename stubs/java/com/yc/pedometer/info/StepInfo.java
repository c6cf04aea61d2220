// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.pedometer.info;

public class StepInfo {
    private String date;
    private int step;
    private int calories;
    private float distance;
    private int sportTime;

    public StepInfo(String string2, int n, int n2, float f, int n3) {
        this.date = string2;
        this.step = n;
        this.calories = n2;
        this.distance = f;
        this.sportTime = n3;
    }

    public int getStep() {
        return this.step;
    }

    public int getCalories() {
        return this.calories;
    }

    public float getDistance() {
        return this.distance;
    }
}

