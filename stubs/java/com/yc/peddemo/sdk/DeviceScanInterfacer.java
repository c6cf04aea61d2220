// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.peddemo.sdk;

import android.bluetooth.BluetoothDevice;

public interface DeviceScanInterfacer {
    public void LeScanCallback(BluetoothDevice var1, int var2);
}

