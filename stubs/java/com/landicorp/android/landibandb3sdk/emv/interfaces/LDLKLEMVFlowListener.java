// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.emv.interfaces;

import android.os.Bundle;
import com.landicorp.android.landibandb3sdk.bean.LDPBOCAccountInfo;

public interface LDLKLEMVFlowListener {
    public void onRequestSelectApplication(LDPBOCAccountInfo var1);

    public void onRequestTransferConfirm(LDPBOCAccountInfo var1);

    public void onRequestPinEntry(LDPBOCAccountInfo var1);

    public void onRequestOnline(LDPBOCAccountInfo var1);

    public void onEmvFinished(boolean var1, Bundle var2);

    public void onFallback(LDPBOCAccountInfo var1);

    public void otherError(int var1, String var2);
}

