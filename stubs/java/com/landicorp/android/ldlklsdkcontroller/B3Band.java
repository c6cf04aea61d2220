// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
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

public class B3Band {
    public static String address = "F0:B3:5A:00:12:34";
    public static String name = "B3-5A1234";
    public static boolean connected;
    public static int battery;
    public static long clock;
    public static int sportTarget;
    public static LDStepSize stepSize;
    public static LDPersonalInfo personal;
    public static final Map<Integer, LDAlarmClockRecord> alarms;
    public static byte[] sittingRemind;
    public static byte[] remind;
    public static byte[] balanceRemind;
    public static byte[] callRemind;
    public static byte[] shortMsgRemind;
    public static int[] sittingOptions;
    public static int[] raise2Wake;
    public static Map<String, Object> settings;
    public static LDSportRecord sport;
    public static final List<LDSportRecord> sportHistory;
    public static LDSleepRecord sleep;
    public static final List<LDSleepRecord> sleepHistory;
    public static int heartRate;
    public static final List<LDHeartRateRecord> heartRecords;
    public static boolean sePowered;
    public static long balance;
    public static String cplc;
    public static final List<LDConsumeRecord> consumeRecords;
    public static final List<LDEMVTradeRecord> tradeLog;
    public static final Map<Integer, byte[]> profiles;

    private static LDSportRecord today() {
        Calendar calendar = Calendar.getInstance();
        return new LDSportRecord(calendar.get(1), calendar.get(2) + 1, calendar.get(5));
    }

    public static void walk(int n, int n2) {
        B3Band.sport.getSportRecordItems().get((int)n).walkStep += n2;
        B3Band.sport.distance += n2 * stepSize.getWalkStep() / 100;
        B3Band.sport.calorie = B3Band.sport.distance * (personal.getWeight() > 0 ? personal.getWeight() : 60) / 1000;
    }

    public static void sleep(int n, int n2, int n3, int n4, LDSleepRecord.LDSleepStatus lDSleepStatus) {
        if (sleep == null) {
            Calendar calendar = Calendar.getInstance();
            sleep = new LDSleepRecord(calendar.get(1), calendar.get(2) + 1, calendar.get(5));
        }
        sleep.getSleepRecordItems().add(new LDSleepRecord.LDSleepRecordItem(n, n2, n3, n4, lDSleepStatus));
    }

    public static void heart(int n) {
        heartRate = n;
        heartRecords.add(new LDHeartRateRecord(n, System.currentTimeMillis()));
    }

    public static byte[] transmit(byte[] byArray) {
        if (byArray.length >= 2 && byArray[1] == -92) {
            return new byte[]{-112, 0};
        }
        if (byArray.length >= 2 && byArray[0] == -128 && byArray[1] == 92) {
            return new byte[]{(byte)(balance >> 24), (byte)(balance >> 16), (byte)(balance >> 8), (byte)balance, -112, 0};
        }
        return new byte[]{109, 0};
    }

    static {
        battery = 86;
        sportTarget = 8000;
        stepSize = new LDStepSize(65, 90);
        personal = new LDPersonalInfo();
        alarms = new HashMap<Integer, LDAlarmClockRecord>();
        sittingOptions = new int[6];
        raise2Wake = new int[3];
        settings = new HashMap<String, Object>();
        sport = B3Band.today();
        sportHistory = new ArrayList<LDSportRecord>();
        sleepHistory = new ArrayList<LDSleepRecord>();
        heartRecords = new ArrayList<LDHeartRateRecord>();
        balance = 10000L;
        cplc = "9F7F2A4790580012345678";
        consumeRecords = new ArrayList<LDConsumeRecord>();
        tradeLog = new ArrayList<LDEMVTradeRecord>();
        profiles = new HashMap<Integer, byte[]>();
    }
}

