// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

public class LDStepSize {
    private final int walkStep;
    private final int runStep;

    public LDStepSize(int n, int n2) {
        this.walkStep = n;
        this.runStep = n2;
    }

    public int getWalkStep() {
        return this.walkStep;
    }

    public int getRunStep() {
        return this.runStep;
    }
}

