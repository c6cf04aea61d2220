// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.openmobileapi;

import android.content.Context;
import com.landicorp.android.landibandb3sdk.openmobileapi.SEService;
import com.landicorp.android.landibandb3sdk.openmobileapi.SEServiceCreateCallBack;

public class LDSEServiceFactory {
    public static SEService newInstance(Context context, SEServiceCreateCallBack sEServiceCreateCallBack) {
        SEService sEService = new SEService();
        sEServiceCreateCallBack.serviceConnected(sEService);
        return sEService;
    }
}

