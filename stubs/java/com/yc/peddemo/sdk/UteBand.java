// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.peddemo.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import com.yc.peddemo.sdk.DataProcessing;
import com.yc.peddemo.sdk.StepChangeListener;

public class UteBand {
    public static String address = "D0:7C:31:A2:5B:01";
    public static String name = "AT-K2 Band";
    public static boolean connected;
    public static int height;
    public static int weight;
    public static int steps;
    public static int calories;
    public static int sportMinutes;
    public static float distanceKm;

    static BluetoothDevice device() {
        BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        try {
            Object object = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, bluetoothDevice);
            object.getClass().getMethod("setName", String.class).invoke(object, name);
        }
        catch (Exception exception) {
            // empty catch block
        }
        return bluetoothDevice;
    }

    public static void walk(int n) {
        distanceKm = (float)((steps += n) * height) * 0.415f / 100000.0f;
        calories = (int)((float)weight * distanceKm * 1.036f);
        sportMinutes = steps / 100;
        StepChangeListener stepChangeListener = DataProcessing.listener;
        if (connected && stepChangeListener != null) {
            stepChangeListener.onStepChange(steps, distanceKm, calories);
        }
    }

    static {
        height = 170;
        weight = 60;
    }
}

