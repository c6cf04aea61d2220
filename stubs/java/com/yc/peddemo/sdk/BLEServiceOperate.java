// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.peddemo.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import com.yc.peddemo.sdk.BluetoothLeService;
import com.yc.peddemo.sdk.DeviceScanInterfacer;
import com.yc.peddemo.sdk.UteBand;

public class BLEServiceOperate {
    private static BLEServiceOperate instance;
    private final BluetoothLeService bleService = new BluetoothLeService();
    private final SharedPreferences sp;
    private DeviceScanInterfacer scanListener;

    private BLEServiceOperate(Context context) {
        this.sp = context.getSharedPreferences("SettingSP", 0);
    }

    public static BLEServiceOperate getInstance(Context context) {
        if (instance == null) {
            instance = new BLEServiceOperate(context.getApplicationContext());
        }
        return instance;
    }

    public BluetoothLeService getBleService() {
        return this.bleService;
    }

    public boolean isSupportBle4_0() {
        return true;
    }

    public boolean isBleEnabled() {
        return true;
    }

    public void setDeviceScanListener(DeviceScanInterfacer deviceScanInterfacer) {
        this.scanListener = deviceScanInterfacer;
    }

    public void startLeScan() {
        if (this.scanListener != null) {
            this.scanListener.LeScanCallback(UteBand.device(), -60);
        }
    }

    public void stopLeScan() {
    }

    public boolean connect(String string2) {
        boolean bl;
        UteBand.connected = bl = UteBand.address.equalsIgnoreCase(string2);
        SharedPreferences.Editor editor = this.sp.edit().putBoolean("ble_connected", bl);
        if (bl) {
            editor.putString("last_connect_device_address", string2);
        }
        editor.commit();
        this.bleService.report(bl, bl ? 1 : 2);
        return bl;
    }

    public void disConnect() {
        UteBand.connected = false;
        this.sp.edit().putBoolean("ble_connected", false).commit();
        this.bleService.report(false, 2);
    }

    public void unBindService() {
        UteBand.connected = false;
        this.sp.edit().putBoolean("ble_connected", false).commit();
    }
}

