package com.yc.peddemo.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the UTE band SDK (com.yc.peddemo): the band itself, kept in memory. It is found by
 * scans, keeps the link and counts today's steps; walk() is the wearer walking.
 */
public class UteBand {
    public static String address = "D0:7C:31:A2:5B:01";
    public static String name = "AT-K2 Band"; // 扫描页只认 AT/TW/BL06/RB 开头的名字
    public static boolean connected;
    public static int height = 170, weight = 60; // sendStepLenAndWeightToBLE 写入
    public static int steps, calories, sportMinutes;
    public static float distanceKm;

    /** The band as a scan sees it. */
    static BluetoothDevice device() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        try { // under Robolectric the advertised name lives in the device's shadow
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, name);
        } catch (Exception ignored) {
        }
        return device;
    }

    /** The wearer takes more steps; the band reports today's totals while linked. */
    public static void walk(int more) {
        steps += more;
        distanceKm = steps * height * 0.415f / 100000f; // 步长约为身高的 0.415
        calories = (int) (weight * distanceKm * 1.036f);
        sportMinutes = steps / 100;
        StepChangeListener listener = DataProcessing.listener;
        if (connected && listener != null) {
            listener.onStepChange(steps, distanceKm, calories);
        }
    }
}
