package com.yc.peddemo.sdk;

// Stand-in for the UTE band SDK (com.yc.peddemo): status and data callback of the band service.
public interface ICallback {
    void OnResult(boolean isSuccess, int status);

    void OnDataResult(boolean isSuccess, int status, byte[] data);
}
