package com.yc.pedometer.info;

// Stand-in for the UTE band SDK (com.yc.pedometer): one day's step totals.
public class StepInfo {
    private String date;
    private int step;
    private int calories;
    private float distance;
    private int sportTime;

    public StepInfo(String date, int step, int calories, float distance, int sportTime) {
        this.date = date;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.sportTime = sportTime;
    }

    public int getStep() {
        return step;
    }

    public int getCalories() {
        return calories;
    }

    public float getDistance() {
        return distance;
    }
}
