// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.peddemo.sdk;

public interface ICallbackStatus {
    public static final int CONNECTED_STATUS = 1;
    public static final int DISCONNECT_STATUS = 2;
    public static final int OFFLINE_STEP_SYNC_OK = 3;
    public static final int OFFLINE_RATE_SYNC_OK = 4;
    public static final int GET_SPORT_STATUS_OK = 5;
    public static final int SYNC_TIME_OK = 6;
    public static final int GET_BLE_VERSION_OK = 7;
    public static final int DISCOVERY_DEVICE_SHAKE = 8;
    public static final int SET_METRICE_OK = 9;
    public static final int SET_FIRST_ALARM_CLOCK_OK = 10;
    public static final int SET_SECOND_ALARM_CLOCK_OK = 11;
    public static final int SET_THIRD_ALARM_CLOCK_OK = 12;
}

