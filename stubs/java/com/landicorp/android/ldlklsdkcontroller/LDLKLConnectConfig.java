// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.ldlklsdkcontroller;

import android.content.Context;
import android.content.SharedPreferences;

public class LDLKLConnectConfig {
    private final SharedPreferences sp;

    public LDLKLConnectConfig(Context context) {
        this.sp = context.getSharedPreferences("ldlkl_connect_config", 0);
    }

    public String readBLEDeviceAddress() {
        return this.sp.getString("ble_device_address", "");
    }

    void saveBLEDeviceAddress(String string) {
        this.sp.edit().putString("ble_device_address", string).commit();
    }

    public void removeBLEDeviceAddress() {
        this.sp.edit().remove("ble_device_address").commit();
    }
}

