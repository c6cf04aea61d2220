// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.peddemo.sdk;

import android.content.Context;
import com.yc.peddemo.sdk.StepChangeListener;

public class DataProcessing {
    private static DataProcessing instance;
    static StepChangeListener listener;

    public static DataProcessing getInstance(Context context) {
        if (instance == null) {
            instance = new DataProcessing();
        }
        return instance;
    }

    public void setOnStepChangeListener(StepChangeListener stepChangeListener) {
        listener = stepChangeListener;
    }
}

