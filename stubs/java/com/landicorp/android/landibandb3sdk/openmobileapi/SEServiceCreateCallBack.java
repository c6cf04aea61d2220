// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.openmobileapi;

import com.landicorp.android.landibandb3sdk.openmobileapi.SEService;

public interface SEServiceCreateCallBack {
    public void serviceConnected(SEService var1);
}

