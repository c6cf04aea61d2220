package com.yc.peddemo.sdk;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

// Stand-in for the UTE band SDK (com.yc.peddemo): commands sent to the in-memory UteBand.
public class WriteCommandToBLE {
    private final Context context;

    public WriteCommandToBLE(Context context) {
        this.context = context;
    }

    public void sendStepLenAndWeightToBLE(int height, int weight, int offScreenTime) {
        if (UteBand.connected) {
            UteBand.height = height;
            UteBand.weight = weight;
        }
    }

    // 取回手环今天的总数存入 step_total_table，然后报 OFFLINE_STEP_SYNC_OK
    public void syncAllStepData() {
        if (!UteBand.connected) {
            return;
        }
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        new UTESQLOperate(context).inserOneDayOffLineAndBefore(today, UteBand.steps, UteBand.distanceKm,
                UteBand.sportMinutes, UteBand.calories);
        BLEServiceOperate.getInstance(context).getBleService().report(true, ICallbackStatus.OFFLINE_STEP_SYNC_OK);
    }
}
