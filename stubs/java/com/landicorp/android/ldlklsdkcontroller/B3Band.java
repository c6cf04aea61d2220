package com.landicorp.android.ldlklsdkcontroller;

import com.landicorp.android.landibandb3sdk.bean.LDAlarmClockRecord;
import com.landicorp.android.landibandb3sdk.bean.LDConsumeRecord;
import com.landicorp.android.landibandb3sdk.bean.LDHeartRateRecord;
import com.landicorp.android.landibandb3sdk.bean.LDPersonalInfo;
import com.landicorp.android.landibandb3sdk.bean.LDSleepRecord;
import com.landicorp.android.landibandb3sdk.bean.LDSportRecord;
import com.landicorp.android.landibandb3sdk.bean.LDStepSize;
import com.landicorp.android.landibandb3sdk.emv.bean.LDEMVTradeRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Landi B3 band SDK: the band itself, kept in memory. It holds what the wearer did
 * (walk, sleep, heart), the settings the app writes, and a small secure element with one e-purse.
 */
public class B3Band {
    public static String address = "F0:B3:5A:00:12:34";
    public static String name = "B3-5A1234"; // 以 WatchType.FENVETIX_B3 开头
    public static boolean connected;

    public static int battery = 86;
    public static long clock; // setSysTime 写入
    public static int sportTarget = 8000;
    public static LDStepSize stepSize = new LDStepSize(65, 90);
    public static LDPersonalInfo personal = new LDPersonalInfo();
    public static final Map<Integer, LDAlarmClockRecord> alarms = new HashMap<>();
    public static byte[] sittingRemind, remind, balanceRemind, callRemind, shortMsgRemind;
    public static int[] sittingOptions = new int[6], raise2Wake = new int[3];
    public static Map<String, Object> settings = new HashMap<>(); // 其余单项设置

    public static LDSportRecord sport = today();
    public static final List<LDSportRecord> sportHistory = new ArrayList<>();
    public static LDSleepRecord sleep;
    public static final List<LDSleepRecord> sleepHistory = new ArrayList<>();
    public static int heartRate;
    public static final List<LDHeartRateRecord> heartRecords = new ArrayList<>();

    public static boolean sePowered;
    public static long balance = 10000; // 电子钱包余额，分
    public static String cplc = "9F7F2A4790580012345678";
    public static final List<LDConsumeRecord> consumeRecords = new ArrayList<>();
    public static final List<LDEMVTradeRecord> tradeLog = new ArrayList<>();
    public static final Map<Integer, byte[]> profiles = new HashMap<>();

    private static LDSportRecord today() {
        Calendar c = Calendar.getInstance();
        return new LDSportRecord(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** The wearer walks `steps` steps in five-minute slot `slot` (0..287) of today. */
    public static void walk(int slot, int steps) {
        sport.getSportRecordItems().get(slot).walkStep += steps;
        sport.distance += steps * stepSize.getWalkStep() / 100;
        sport.calorie = sport.distance * (personal.getWeight() > 0 ? personal.getWeight() : 60) / 1000;
    }

    /** A stretch of last night's sleep. */
    public static void sleep(int startHour, int startMinute, int endHour, int endMinute, LDSleepRecord.LDSleepStatus status) {
        if (sleep == null) {
            Calendar c = Calendar.getInstance();
            sleep = new LDSleepRecord(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        }
        sleep.getSleepRecordItems().add(new LDSleepRecord.LDSleepRecordItem(startHour, startMinute, endHour, endMinute, status));
    }

    /** The band measures the wearer's heart rate and stores the reading. */
    public static void heart(int rate) {
        heartRate = rate;
        heartRecords.add(new LDHeartRateRecord(rate, System.currentTimeMillis()));
    }

    /** The secure element: SELECT, and GET BALANCE of the e-purse; other commands are not supported. */
    public static byte[] transmit(byte[] apdu) {
        if (apdu.length >= 2 && apdu[1] == (byte) 0xA4) {
            return new byte[]{(byte) 0x90, 0x00};
        }
        if (apdu.length >= 2 && apdu[0] == (byte) 0x80 && apdu[1] == 0x5C) {
            return new byte[]{(byte) (balance >> 24), (byte) (balance >> 16), (byte) (balance >> 8), (byte) balance, (byte) 0x90, 0x00};
        }
        return new byte[]{0x6D, 0x00};
    }
}
