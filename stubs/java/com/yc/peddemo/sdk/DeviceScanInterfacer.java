package com.yc.peddemo.sdk;

import android.bluetooth.BluetoothDevice;

// Stand-in for the UTE band SDK (com.yc.peddemo): receives the bands a scan finds.
public interface DeviceScanInterfacer {
    void LeScanCallback(BluetoothDevice device, int rssi);
}
