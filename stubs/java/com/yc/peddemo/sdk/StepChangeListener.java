// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.peddemo.sdk;

public interface StepChangeListener {
    public void onStepChange(int var1, float var2, int var3);
}

