// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.interfaces;

public interface LDUpdateFirmwareListener {
    public void updateProgress(float var1);

    public void updateError(int var1);

    public void updateComplete();
}

