// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.peddemo.sdk;

import android.content.Context;
import com.yc.peddemo.sdk.BLEServiceOperate;
import com.yc.peddemo.sdk.UTESQLOperate;
import com.yc.peddemo.sdk.UteBand;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WriteCommandToBLE {
    private final Context context;

    public WriteCommandToBLE(Context context) {
        this.context = context;
    }

    public void sendStepLenAndWeightToBLE(int n, int n2, int n3) {
        if (UteBand.connected) {
            UteBand.height = n;
            UteBand.weight = n2;
        }
    }

    public void syncAllStepData() {
        if (!UteBand.connected) {
            return;
        }
        String string2 = new SimpleDateFormat("yyyyMMdd").format(new Date());
        new UTESQLOperate(this.context).inserOneDayOffLineAndBefore(string2, UteBand.steps, UteBand.distanceKm, UteBand.sportMinutes, UteBand.calories);
        BLEServiceOperate.getInstance(this.context).getBleService().report(true, 3);
    }
}

