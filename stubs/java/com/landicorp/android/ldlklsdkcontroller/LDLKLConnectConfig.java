package com.landicorp.android.ldlklsdkcontroller;

import android.content.Context;
import android.content.SharedPreferences;

// Stand-in for the Landi B3 band SDK: remembers the address of the bound band.
public class LDLKLConnectConfig {
    private final SharedPreferences sp;

    public LDLKLConnectConfig(Context context) {
        sp = context.getSharedPreferences("ldlkl_connect_config", Context.MODE_PRIVATE);
    }

    public String readBLEDeviceAddress() {
        return sp.getString("ble_device_address", "");
    }

    void saveBLEDeviceAddress(String address) {
        sp.edit().putString("ble_device_address", address).commit();
    }

    public void removeBLEDeviceAddress() {
        sp.edit().remove("ble_device_address").commit();
    }
}
