// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.ldlklsdkcontroller;

import android.content.Context;
import android.os.Bundle;
import com.landicorp.android.landibandb3sdk.bean.LDAIDEntry;
import com.landicorp.android.landibandb3sdk.bean.LDAlarmClockRecord;
import com.landicorp.android.landibandb3sdk.bean.LDCardScriptFile;
import com.landicorp.android.landibandb3sdk.bean.LDCardScriptFileEntry;
import com.landicorp.android.landibandb3sdk.bean.LDConsumeRecord;
import com.landicorp.android.landibandb3sdk.bean.LDDeviceInfo;
import com.landicorp.android.landibandb3sdk.bean.LDHeartRateRecord;
import com.landicorp.android.landibandb3sdk.bean.LDPBOCAccountInfo;
import com.landicorp.android.landibandb3sdk.bean.LDPersonalInfo;
import com.landicorp.android.landibandb3sdk.bean.LDRestoreType;
import com.landicorp.android.landibandb3sdk.bean.LDSleepRecord;
import com.landicorp.android.landibandb3sdk.bean.LDSportRecord;
import com.landicorp.android.landibandb3sdk.bean.LDStepSize;
import com.landicorp.android.landibandb3sdk.emv.bean.LDEMVAccountInfo;
import com.landicorp.android.landibandb3sdk.emv.bean.LDEMVTradeRecord;
import com.landicorp.android.landibandb3sdk.emv.interfaces.LDLKLEMVFlowListener;
import com.landicorp.android.landibandb3sdk.interfaces.LDUpdateFirmwareListener;
import com.landicorp.android.ldlklsdkcontroller.B3Band;
import com.landicorp.android.ldlklsdkcontroller.LDLKLConnectConfig;
import com.landicorp.lklB3.BluetoothConnectListener;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LDLKLBandControllerAdapter {
    private static final String ACCOUNT = "6217001234567890123";
    private final Context context;
    private HashMap<String, String> params = new HashMap();
    private boolean reconnect;
    private BluetoothConnectListener connectListener;
    private LDLKLEMVFlowListener emvListener;
    private String transferAid;
    private String transferAmount;
    private String selectedAid;
    private String issuerScript;
    private boolean stopOta;

    public LDLKLBandControllerAdapter(Context context) {
        this.context = context;
    }

    public void setConnectParams(HashMap<String, String> hashMap) {
        this.params = hashMap;
    }

    public void setReconnectFlag(boolean bl) {
        this.reconnect = bl;
    }

    public void connectBLEBlueTooth(BluetoothConnectListener bluetoothConnectListener) {
        this.connectListener = bluetoothConnectListener;
        String string = this.params.get("btaddr");
        B3Band.connected = B3Band.address.equalsIgnoreCase(string);
        if (B3Band.connected) {
            new LDLKLConnectConfig(this.context).saveBLEDeviceAddress(string);
        }
        bluetoothConnectListener.isConnected(B3Band.connected, B3Band.connected ? 0 : -1);
    }

    public void disConnect() {
        B3Band.connected = false;
        if (this.connectListener != null) {
            this.connectListener.isConnected(false, 0);
        }
    }

    public LDDeviceInfo getDeviceInfo() {
        return new LDDeviceInfo("01", "B3", "LKL", "FFFF9876543210E00001", "B3_V1.2.0", B3Band.cplc);
    }

    public String getDeviceSeId() {
        return B3Band.cplc;
    }

    public int getCalorie(int n, int n2, int n3, int n4, int n5, int n6) {
        return (int)((double)n2 * ((double)(n6 * n3) * 0.415 / 100000.0) * 1.036);
    }

    public void restoreFactory(LDRestoreType[] lDRestoreTypeArray) {
        block10: for (LDRestoreType lDRestoreType : lDRestoreTypeArray) {
            switch (lDRestoreType) {
                case ALARM_CLOCK: {
                    B3Band.alarms.clear();
                    continue block10;
                }
                case SITTING_REMIND: {
                    B3Band.sittingRemind = null;
                    B3Band.sittingOptions = new int[6];
                    continue block10;
                }
                case PERSONAL_INFO: {
                    B3Band.personal = new LDPersonalInfo();
                    continue block10;
                }
                case SPORT_RECORD: {
                    B3Band.sportHistory.clear();
                    continue block10;
                }
                case SLEEP_RECORD: {
                    B3Band.sleepHistory.clear();
                    B3Band.sleep = null;
                    continue block10;
                }
                case HEART_RATE_RECORD: {
                    B3Band.heartRecords.clear();
                    continue block10;
                }
                case CONSUMRECORDS_LIST: {
                    B3Band.consumeRecords.clear();
                    continue block10;
                }
                case CARDPACKAGE_LIST: {
                    B3Band.profiles.clear();
                    continue block10;
                }
                default: {
                    B3Band.settings.remove(lDRestoreType.name());
                }
            }
        }
    }

    public void setSysTime(Date date) {
        B3Band.clock = date.getTime();
    }

    public int getBattery() {
        return B3Band.battery;
    }

    public void vibrate(byte[] byArray) {
        B3Band.settings.put("vibrate", byArray);
    }

    public boolean deviceBinding(String string) {
        B3Band.settings.put(LDRestoreType.BINDING.name(), string);
        return true;
    }

    public String getOSVersion() {
        return "B3_V1.2.0";
    }

    public void powerOn() {
        B3Band.sePowered = true;
    }

    public void powerOff() {
        B3Band.sePowered = false;
    }

    public void setMerchantName(String string) {
        B3Band.settings.put(LDRestoreType.MERCHANT_NAME.name(), string);
    }

    public byte[] writeSEL78(byte[] byArray) {
        return B3Band.transmit(byArray);
    }

    public byte[] readSEL78(byte[] byArray, int n) {
        return Arrays.copyOf(B3Band.transmit(byArray), n);
    }

    public void setCurrentSportTarget(int n) {
        B3Band.sportTarget = n;
    }

    public int getCurrentSportTarget() {
        return B3Band.sportTarget;
    }

    public void setSittingRemind(byte[] byArray) {
        B3Band.sittingRemind = byArray;
    }

    public byte[] getSittingRemind() {
        return B3Band.sittingRemind;
    }

    public byte[] effectiveSprotTaglist() {
        return LDLKLBandControllerAdapter.tags(B3Band.sportHistory.size());
    }

    public byte[] effectiveSleepTaglist() {
        return LDLKLBandControllerAdapter.tags(B3Band.sleepHistory.size());
    }

    private static byte[] tags(int n) {
        byte[] byArray = new byte[n + 1];
        for (int i = 0; i < byArray.length; ++i) {
            byArray[i] = (byte)i;
        }
        return byArray;
    }

    public LDSportRecord getCurrentSportRecord() {
        return B3Band.sport;
    }

    public LDStepSize getStepSize() {
        return B3Band.stepSize;
    }

    public LDSportRecord getHistorySportRecord(int n) {
        return n < B3Band.sportHistory.size() ? B3Band.sportHistory.get(n) : null;
    }

    public void clearHistorySportRecord(int n) {
        if (n < B3Band.sportHistory.size()) {
            B3Band.sportHistory.remove(n);
        }
    }

    public LDSleepRecord getCurrentSleepRecord() {
        return B3Band.sleep;
    }

    public LDSleepRecord getHistorySleepRecord(int n) {
        return n < B3Band.sleepHistory.size() ? B3Band.sleepHistory.get(n) : null;
    }

    public void clearHistorySleepRecord(int n) {
        if (n < B3Band.sleepHistory.size()) {
            B3Band.sleepHistory.remove(n);
        }
    }

    public byte[] getRemind() {
        return B3Band.remind;
    }

    public void setRemind(byte[] byArray) {
        B3Band.remind = byArray;
    }

    public void setBalanceRemind(byte[] byArray) {
        B3Band.balanceRemind = byArray;
    }

    public byte[] getBalanceRemind() {
        return B3Band.balanceRemind;
    }

    public LDAlarmClockRecord getAlarmClock(int n) {
        return B3Band.alarms.get(n);
    }

    public void setAlarmClock(int n, LDAlarmClockRecord lDAlarmClockRecord) {
        B3Band.alarms.put(n, lDAlarmClockRecord);
    }

    public LDPersonalInfo getPersonalParams() {
        return B3Band.personal;
    }

    public void setPersonalParams(LDPersonalInfo lDPersonalInfo) {
        B3Band.personal = lDPersonalInfo;
    }

    public void setCallRemind(byte[] byArray) {
        B3Band.callRemind = byArray;
    }

    public void setShortMsgRemind(byte[] byArray) {
        B3Band.shortMsgRemind = byArray;
    }

    public List<LDConsumeRecord> fetchLocalConsumeRecords() {
        return new ArrayList<LDConsumeRecord>(B3Band.consumeRecords);
    }

    public void clearLocalConsumeRecords() {
        B3Band.consumeRecords.clear();
    }

    public List<LDEMVTradeRecord> fetchPbocLog(String string) {
        return new ArrayList<LDEMVTradeRecord>(B3Band.tradeLog);
    }

    public LDEMVAccountInfo getPBOCAccountInfo(String string) {
        return new LDEMVAccountInfo(ACCOUNT, String.format("%012d", B3Band.balance), "301231", "0156", "0030", null, "01", null);
    }

    public void icTransfer(String string, int n, String string2, LDLKLEMVFlowListener lDLKLEMVFlowListener) {
        this.transferAid = string;
        this.transferAmount = string2;
        this.emvListener = lDLKLEMVFlowListener;
        lDLKLEMVFlowListener.onRequestOnline(new LDPBOCAccountInfo(ACCOUNT, "01", null, new byte[]{-97, 38, 8}));
    }

    public void setSelectApplicationAid(String string) {
        this.selectedAid = string;
    }

    public void doSecondIssuance(String string, String string2) {
        this.issuerScript = string2;
    }

    public void emvFinish(boolean bl) {
        if (this.emvListener == null) {
            return;
        }
        if (bl) {
            long l = Long.parseLong(this.transferAmount);
            B3Band.balance += l;
            Date date = new Date();
            B3Band.tradeLog.add(new LDEMVTradeRecord(new SimpleDateFormat("yyMMdd").format(date), new SimpleDateFormat("HHmmss").format(date), String.format("%012d", l), "", "60"));
        }
        Bundle bundle = new Bundle();
        bundle.putString("script_icc55", this.issuerScript);
        bundle.putString("tc_icc55", bl ? "9F2608" : null);
        this.emvListener.onEmvFinished(bl, bundle);
        this.emvListener = null;
    }

    public List<LDHeartRateRecord> getHearRateHistoryRecord() {
        return new ArrayList<LDHeartRateRecord>(B3Band.heartRecords);
    }

    public int getHeartRateWarningValue() {
        return LDLKLBandControllerAdapter.intSetting(LDRestoreType.HEART_RATE_WARNING, 160);
    }

    public boolean setHeartRateWarningValue(int n) {
        B3Band.settings.put(LDRestoreType.HEART_RATE_WARNING.name(), n);
        return true;
    }

    public String getRunningDisplauFlag() {
        return (String)B3Band.settings.get(LDRestoreType.RUNNING_DISPLAY.name());
    }

    public void setRunningDisplayFlag(String string) {
        B3Band.settings.put(LDRestoreType.RUNNING_DISPLAY.name(), string);
    }

    public boolean startRealTimeHearRate() {
        B3Band.settings.put("real_time_heart", true);
        return true;
    }

    public boolean stopRealTimeHearRate() {
        B3Band.settings.remove("real_time_heart");
        return true;
    }

    public boolean clearHeartRateRecords() {
        B3Band.heartRecords.clear();
        return true;
    }

    public void changeOTAMode(byte by) {
        B3Band.settings.put("ota_mode", by);
    }

    public void updateInOTAMode(String string, String string2, LDUpdateFirmwareListener lDUpdateFirmwareListener) {
        this.stopOta = false;
        try {
            byte[] byArray = LDLKLBandControllerAdapter.read(new FileInputStream(string2));
            for (int i = 0; i < byArray.length && !this.stopOta; i += 4096) {
                lDUpdateFirmwareListener.updateProgress((float)i / (float)byArray.length);
            }
            if (this.stopOta) {
                lDUpdateFirmwareListener.updateError(2);
            } else {
                lDUpdateFirmwareListener.updateComplete();
            }
        }
        catch (IOException iOException) {
            lDUpdateFirmwareListener.updateError(1);
        }
    }

    public void stopOTAUpdate() {
        this.stopOta = true;
    }

    public void writeProfile(String string, int n) throws IOException {
        B3Band.profiles.put(n, LDLKLBandControllerAdapter.read(new FileInputStream(string)));
    }

    public void writeProfile(InputStream inputStream, String string, int n) {
        try {
            B3Band.profiles.put(n, LDLKLBandControllerAdapter.read(inputStream));
        }
        catch (IOException iOException) {
            // empty catch block
        }
    }

    public LDCardScriptFile fetchProfile(int n) {
        byte[] byArray = B3Band.profiles.containsKey(n) ? B3Band.profiles.get(n) : new byte[]{};
        return new LDCardScriptFile(byArray, new ArrayList<LDCardScriptFileEntry>());
    }

    public void flushBalance() {
    }

    public void flushBalance(List<LDAIDEntry> list) {
    }

    public int getHeartRate() {
        return B3Band.heartRate;
    }

    public byte[] execAPDU(byte[] byArray) {
        return B3Band.transmit(byArray);
    }

    public void setBatchNum(String string) {
        B3Band.settings.put(LDRestoreType.BATCH_NUM.name(), string);
    }

    public String getBatchNum() {
        return (String)B3Band.settings.get(LDRestoreType.BATCH_NUM.name());
    }

    public void setBtSpeed(byte by) {
        B3Band.settings.put(LDRestoreType.BT_SPEED.name(), by);
    }

    public void setAutoBtSpeed(boolean bl) {
        B3Band.settings.put("auto_bt_speed", bl);
    }

    public String getAppData() {
        return (String)B3Band.settings.get(LDRestoreType.APP_DATA.name());
    }

    public void setAppData(String string) {
        B3Band.settings.put(LDRestoreType.APP_DATA.name(), string);
    }

    public void setSittingRemindOptions(int n, int n2, int n3, int n4, int n5, int n6) {
        B3Band.sittingOptions = new int[]{n, n2, n3, n4, n5, n6};
    }

    public int[] getSittingRemindOptions() {
        return B3Band.sittingOptions;
    }

    public void setRaise2WakeOptions(int n, int n2, int n3) {
        B3Band.raise2Wake = new int[]{n, n2, n3};
    }

    public int[] getRaise2WakeOptions() {
        return B3Band.raise2Wake;
    }

    public void setLightScreenTime(int n) {
        B3Band.settings.put(LDRestoreType.LIGHT_SCREEN_TIME.name(), n);
    }

    public int getLightScreenTime() {
        return LDLKLBandControllerAdapter.intSetting(LDRestoreType.LIGHT_SCREEN_TIME, 5);
    }

    public void setDisplayOptions(String string) {
        B3Band.settings.put(LDRestoreType.DISPLAY_OPTIONS.name(), string);
    }

    public String getDisplayOptions() {
        return (String)B3Band.settings.get(LDRestoreType.DISPLAY_OPTIONS.name());
    }

    private static int intSetting(LDRestoreType lDRestoreType, int n) {
        Object object = B3Band.settings.get(lDRestoreType.name());
        return object == null ? n : (Integer)object;
    }

    private static byte[] read(InputStream inputStream) throws IOException {
        int n;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] byArray = new byte[4096];
        while ((n = inputStream.read(byArray)) > 0) {
            byteArrayOutputStream.write(byArray, 0, n);
        }
        inputStream.close();
        return byteArrayOutputStream.toByteArray();
    }
}

