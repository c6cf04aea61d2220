// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

public enum LDRestoreType {
    ALARM_CLOCK,
    SPORT_TARGET,
    SITTING_REMIND,
    REMIND,
    CALL_REMIND,
    SHORTMSG_REMIND,
    BALANCE_REMIND,
    PERSONAL_INFO,
    SPORT_RECORD,
    SLEEP_RECORD,
    HEART_RATE_RECORD,
    HEART_RATE_WARNING,
    RUNNING_DISPLAY,
    DISPLAY_OPTIONS,
    RAISE_TO_WAKE,
    LIGHT_SCREEN_TIME,
    APP_DATA,
    BATCH_NUM,
    MERCHANT_NAME,
    BINDING,
    BT_SPEED,
    STEP_SIZE,
    SE_PROFILE,
    CARDPACKAGE_LIST,
    CONSUMRECORDS_LIST;

}

