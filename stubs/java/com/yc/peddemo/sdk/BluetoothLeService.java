package com.yc.peddemo.sdk;

// Stand-in for the UTE band SDK (com.yc.peddemo): the SDK's link service, here only the holder of
// the app's ICallback.
public class BluetoothLeService {
    private ICallback callback;

    public void setICallback(ICallback iCallback) {
        callback = iCallback;
    }

    void report(boolean isSuccess, int status) {
        if (callback != null) {
            callback.OnResult(isSuccess, status);
        }
    }
}
