package com.landicorp.android.landibandb3sdk.bean;

// Stand-in for the Landi B3 band SDK: the wearer's step length in cm, walking and running.
public class LDStepSize {
    private final int walkStep, runStep;

    public LDStepSize(int walkStep, int runStep) {
        this.walkStep = walkStep;
        this.runStep = runStep;
    }

    public int getWalkStep() { return walkStep; }

    public int getRunStep() { return runStep; }
}
