package com.landicorp.android.landibandb3sdk.openmobileapi;

// Stand-in for the Landi B3 band SDK (open mobile API): told when the SE service is ready.
public interface SEServiceCreateCallBack {
    void serviceConnected(SEService service);
}
