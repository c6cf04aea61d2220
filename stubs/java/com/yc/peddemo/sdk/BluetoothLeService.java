// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.peddemo.sdk;

import com.yc.peddemo.sdk.ICallback;

public class BluetoothLeService {
    private ICallback callback;

    public void setICallback(ICallback iCallback) {
        this.callback = iCallback;
    }

    void report(boolean bl, int n) {
        if (this.callback != null) {
            this.callback.OnResult(bl, n);
        }
    }
}

