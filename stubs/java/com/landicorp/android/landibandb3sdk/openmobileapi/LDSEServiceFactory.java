package com.landicorp.android.landibandb3sdk.openmobileapi;

import android.content.Context;

// Stand-in for the Landi B3 band SDK (open mobile API). The context is not touched: callers pass a
// Service that has no base context yet.
public class LDSEServiceFactory {
    public static SEService newInstance(Context context, SEServiceCreateCallBack callBack) {
        SEService service = new SEService();
        callBack.serviceConnected(service);
        return service;
    }
}
