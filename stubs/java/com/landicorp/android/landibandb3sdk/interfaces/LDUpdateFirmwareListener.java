package com.landicorp.android.landibandb3sdk.interfaces;

// Stand-in for the Landi B3 band SDK: firmware update progress (0..1).
public interface LDUpdateFirmwareListener {
    void updateProgress(float progress);

    void updateError(int error);

    void updateComplete();
}
