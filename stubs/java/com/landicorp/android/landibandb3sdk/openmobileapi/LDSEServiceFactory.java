package com.landicorp.android.landibandb3sdk.openmobileapi;

import android.content.Context;

// Stand-in for the Landi B3 band SDK (open mobile API). Like the SDK, which binds its SE service
// through the context, it needs an attached context: a Service's from onCreate on.
public class LDSEServiceFactory {
    public static SEService newInstance(Context context, SEServiceCreateCallBack callBack) {
        context.getApplicationContext();
        SEService service = new SEService();
        callBack.serviceConnected(service);
        return service;
    }
}
