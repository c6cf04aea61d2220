// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.peddemo.sdk;

public interface ICallback {
    public void OnResult(boolean var1, int var2);

    public void OnDataResult(boolean var1, int var2, byte[] var3);
}

