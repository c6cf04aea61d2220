package com.yc.peddemo.sdk;

// Stand-in for the UTE band SDK (com.yc.peddemo): live step totals of today.
public interface StepChangeListener {
    void onStepChange(int steps, float distanceKm, int calories);
}
