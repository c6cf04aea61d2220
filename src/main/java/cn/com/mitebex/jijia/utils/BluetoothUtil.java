/*
 * A null default adapter means the device has no Bluetooth; the check then reports false and
 * turning it on does nothing.
 */
package cn.com.mitebex.jijia.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * 手机蓝牙开关
 */
public class BluetoothUtil {

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static void turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // enable() only starts turning Bluetooth on and returns before it is on.
            adapter.enable();
        }
    }
}
