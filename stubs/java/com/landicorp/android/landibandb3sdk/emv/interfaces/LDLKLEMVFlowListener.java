package com.landicorp.android.landibandb3sdk.emv.interfaces;

import android.os.Bundle;

import com.landicorp.android.landibandb3sdk.bean.LDPBOCAccountInfo;

// Stand-in for the Landi B3 band SDK: steps of an EMV (PBOC) transfer on the band's card.
public interface LDLKLEMVFlowListener {
    void onRequestSelectApplication(LDPBOCAccountInfo info);

    void onRequestTransferConfirm(LDPBOCAccountInfo info);

    void onRequestPinEntry(LDPBOCAccountInfo info);

    void onRequestOnline(LDPBOCAccountInfo info);

    void onEmvFinished(boolean success, Bundle data);

    void onFallback(LDPBOCAccountInfo info);

    void otherError(int code, String msg);
}
