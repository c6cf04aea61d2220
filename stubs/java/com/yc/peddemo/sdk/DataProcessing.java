package com.yc.peddemo.sdk;

import android.content.Context;

// Stand-in for the UTE band SDK (com.yc.peddemo): passes the band's live step figures on.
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
