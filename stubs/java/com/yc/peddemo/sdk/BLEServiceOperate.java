package com.yc.peddemo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.yc.peddemo.utils.GlobalVariable;

/**
 * Stand-in for the UTE band SDK (com.yc.peddemo): scan and link to the in-memory UteBand. Like the
 * SDK it keeps "ble_connected" and "last_connect_device_address" in GlobalVariable.SettingSP.
 */
public class BLEServiceOperate {
    private static BLEServiceOperate instance;
    private final BluetoothLeService bleService = new BluetoothLeService();
    private final SharedPreferences sp;
    private DeviceScanInterfacer scanListener;

    private BLEServiceOperate(Context context) {
        sp = context.getSharedPreferences(GlobalVariable.SettingSP, Context.MODE_PRIVATE);
    }

    public static BLEServiceOperate getInstance(Context context) {
        if (instance == null) {
            instance = new BLEServiceOperate(context.getApplicationContext());
        }
        return instance;
    }

    public BluetoothLeService getBleService() {
        return bleService;
    }

    // 内存里的手环总是 BLE 4.0，蓝牙也总是开着
    public boolean isSupportBle4_0() {
        return true;
    }

    public boolean isBleEnabled() {
        return true;
    }

    public void setDeviceScanListener(DeviceScanInterfacer listener) {
        scanListener = listener;
    }

    public void startLeScan() {
        if (scanListener != null) {
            scanListener.LeScanCallback(UteBand.device(), -60);
        }
    }

    // 手环在 startLeScan 时已经应答，停止扫描无事可做
    public void stopLeScan() {
    }

    /**
     * Links at once: the result reaches the ICallback before connect returns. An Android BLE link
     * instead completes later, on a GATT callback.
     */
    public boolean connect(String mac) {
        boolean ok = UteBand.address.equalsIgnoreCase(mac);
        UteBand.connected = ok;
        SharedPreferences.Editor editor = sp.edit().putBoolean("ble_connected", ok);
        if (ok) {
            editor.putString("last_connect_device_address", mac);
        }
        editor.commit();
        bleService.report(ok, ok ? ICallbackStatus.CONNECTED_STATUS : ICallbackStatus.DISCONNECT_STATUS);
        return ok;
    }

    public void disConnect() {
        UteBand.connected = false;
        sp.edit().putBoolean("ble_connected", false).commit();
        bleService.report(false, ICallbackStatus.DISCONNECT_STATUS);
    }

    // 服务解绑：链路随之断开，不再回调
    public void unBindService() {
        UteBand.connected = false;
        sp.edit().putBoolean("ble_connected", false).commit();
    }
}
