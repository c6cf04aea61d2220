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

/**
 * Stand-in for the Landi B3 band SDK: the controller of one band, here the in-memory B3Band. It links
 * to the band whose address is in the connect params ("btaddr"), reports the link through the
 * registered BluetoothConnectListener and, like the SDK, remembers the bound address in LDLKLConnectConfig.
 */
public class LDLKLBandControllerAdapter {
    private static final String ACCOUNT = "6217001234567890123";
    private final Context context;
    private HashMap<String, String> params = new HashMap<>();
    private BluetoothConnectListener connectListener;
    private LDLKLEMVFlowListener emvListener;
    private String transferAmount, issuerScript;
    private boolean stopOta;

    public LDLKLBandControllerAdapter(Context context) {
        this.context = context;
    }

    public void setConnectParams(HashMap<String, String> connectParams) { params = connectParams; }

    // 内存手环不会掉线，无需自动重连
    public void setReconnectFlag(boolean flag) { }

    public void connectBLEBlueTooth(BluetoothConnectListener listener) {
        connectListener = listener;
        String address = params.get("btaddr");
        B3Band.connected = B3Band.address.equalsIgnoreCase(address);
        if (B3Band.connected) {
            new LDLKLConnectConfig(context).saveBLEDeviceAddress(address);
        }
        listener.isConnected(B3Band.connected, B3Band.connected ? 0 : -1);
    }

    public void disConnect() {
        B3Band.connected = false;
        if (connectListener != null) {
            connectListener.isConnected(false, 0);
        }
    }

    public LDDeviceInfo getDeviceInfo() {
        return new LDDeviceInfo("01", "B3", "LKL", "FFFF9876543210E00001", "B3_V1.2.0", B3Band.cplc);
    }

    public String getDeviceSeId() { return B3Band.cplc; }

    // 按步数估算距离再乘体重
    public int getCalorie(int age, int weight, int height, int sex, int minute, int step) {
        return (int) (weight * (step * height * 0.415 / 100000) * 1.036);
    }

    public void restoreFactory(LDRestoreType[] types) {
        for (LDRestoreType type : types) {
            switch (type) {
                case ALARM_CLOCK: B3Band.alarms.clear(); break;
                case SITTING_REMIND: B3Band.sittingRemind = null; B3Band.sittingOptions = new int[6]; break;
                case PERSONAL_INFO: B3Band.personal = new LDPersonalInfo(); break;
                case SPORT_RECORD: B3Band.sportHistory.clear(); break;
                case SLEEP_RECORD: B3Band.sleepHistory.clear(); B3Band.sleep = null; break;
                case HEART_RATE_RECORD: B3Band.heartRecords.clear(); break;
                case CONSUMRECORDS_LIST: B3Band.consumeRecords.clear(); break;
                case CARDPACKAGE_LIST: B3Band.profiles.clear(); break;
                default: B3Band.settings.remove(type.name()); break;
            }
        }
    }

    public void setSysTime(Date date) { B3Band.clock = date.getTime(); }

    public int getBattery() { return B3Band.battery; }

    public void vibrate(byte[] options) { B3Band.settings.put("vibrate", options); }

    public boolean deviceBinding(String userInfo) {
        B3Band.settings.put(LDRestoreType.BINDING.name(), userInfo);
        return true;
    }

    public String getOSVersion() { return "B3_V1.2.0"; }

    public void powerOn() { B3Band.sePowered = true; }

    public void powerOff() { B3Band.sePowered = false; }

    public void setMerchantName(String name) { B3Band.settings.put(LDRestoreType.MERCHANT_NAME.name(), name); }

    public byte[] writeSEL78(byte[] apdu) { return B3Band.transmit(apdu); }

    public byte[] readSEL78(byte[] type, int length) { return Arrays.copyOf(B3Band.transmit(type), length); }

    public void setCurrentSportTarget(int target) { B3Band.sportTarget = target; }

    public int getCurrentSportTarget() { return B3Band.sportTarget; }

    public void setSittingRemind(byte[] options) { B3Band.sittingRemind = options; }

    public byte[] getSittingRemind() { return B3Band.sittingRemind; }

    // 有数据的天：0 为今天，1.. 为历史
    public byte[] effectiveSprotTaglist() { return tags(B3Band.sportHistory.size()); }

    public byte[] effectiveSleepTaglist() { return tags(B3Band.sleepHistory.size()); }

    private static byte[] tags(int history) {
        byte[] tags = new byte[history + 1];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = (byte) i;
        }
        return tags;
    }

    public LDSportRecord getCurrentSportRecord() { return B3Band.sport; }

    public LDStepSize getStepSize() { return B3Band.stepSize; }

    public LDSportRecord getHistorySportRecord(int i) { return i < B3Band.sportHistory.size() ? B3Band.sportHistory.get(i) : null; }

    public void clearHistorySportRecord(int i) {
        if (i < B3Band.sportHistory.size()) B3Band.sportHistory.remove(i);
    }

    public LDSleepRecord getCurrentSleepRecord() { return B3Band.sleep; }

    public LDSleepRecord getHistorySleepRecord(int i) { return i < B3Band.sleepHistory.size() ? B3Band.sleepHistory.get(i) : null; }

    public void clearHistorySleepRecord(int i) {
        if (i < B3Band.sleepHistory.size()) B3Band.sleepHistory.remove(i);
    }

    public byte[] getRemind() { return B3Band.remind; }

    public void setRemind(byte[] info) { B3Band.remind = info; }

    public void setBalanceRemind(byte[] info) { B3Band.balanceRemind = info; }

    public byte[] getBalanceRemind() { return B3Band.balanceRemind; }

    public LDAlarmClockRecord getAlarmClock(int index) { return B3Band.alarms.get(index); }

    public void setAlarmClock(int index, LDAlarmClockRecord record) { B3Band.alarms.put(index, record); }

    public LDPersonalInfo getPersonalParams() { return B3Band.personal; }

    public void setPersonalParams(LDPersonalInfo info) { B3Band.personal = info; }

    public void setCallRemind(byte[] info) { B3Band.callRemind = info; }

    public void setShortMsgRemind(byte[] info) { B3Band.shortMsgRemind = info; }

    public List<LDConsumeRecord> fetchLocalConsumeRecords() { return new ArrayList<>(B3Band.consumeRecords); }

    public void clearLocalConsumeRecords() { B3Band.consumeRecords.clear(); }

    public List<LDEMVTradeRecord> fetchPbocLog(String aid) { return new ArrayList<>(B3Band.tradeLog); }

    public LDEMVAccountInfo getPBOCAccountInfo(String aid) {
        return new LDEMVAccountInfo(ACCOUNT, String.format("%012d", B3Band.balance), "301231", "0156", "0030", null, "01", null);
    }

    // 圈存：先要求联机，emvFinish 后完成
    public void icTransfer(String aid, int type, String amount, LDLKLEMVFlowListener listener) {
        transferAmount = amount;
        emvListener = listener;
        listener.onRequestOnline(new LDPBOCAccountInfo(ACCOUNT, "01", null, new byte[]{(byte) 0x9F, 0x26, 0x08}));
    }

    // 手环上只有一个电子钱包，无需选择
    public void setSelectApplicationAid(String aid) { }

    public void doSecondIssuance(String aid, String script) { issuerScript = script; }

    public void emvFinish(boolean success) {
        if (emvListener == null) {
            return;
        }
        if (success) {
            long amount = Long.parseLong(transferAmount);
            B3Band.balance += amount;
            Date now = new Date();
            B3Band.tradeLog.add(new LDEMVTradeRecord(new SimpleDateFormat("yyMMdd").format(now),
                    new SimpleDateFormat("HHmmss").format(now), String.format("%012d", amount), "", "60"));
        }
        Bundle bundle = new Bundle();
        bundle.putString("script_icc55", issuerScript);
        bundle.putString("tc_icc55", success ? "9F2608" : null);
        emvListener.onEmvFinished(success, bundle);
        emvListener = null;
    }

    public List<LDHeartRateRecord> getHearRateHistoryRecord() { return new ArrayList<>(B3Band.heartRecords); }

    public int getHeartRateWarningValue() { return intSetting(LDRestoreType.HEART_RATE_WARNING, 160); }

    public boolean setHeartRateWarningValue(int value) {
        B3Band.settings.put(LDRestoreType.HEART_RATE_WARNING.name(), value);
        return true;
    }

    public String getRunningDisplauFlag() { return (String) B3Band.settings.get(LDRestoreType.RUNNING_DISPLAY.name()); }

    public void setRunningDisplayFlag(String flag) { B3Band.settings.put(LDRestoreType.RUNNING_DISPLAY.name(), flag); }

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

    public void changeOTAMode(byte mode) { B3Band.settings.put("ota_mode", mode); }

    // 读入固件文件并报告进度
    public void updateInOTAMode(String mode, String path, LDUpdateFirmwareListener listener) {
        stopOta = false;
        try {
            byte[] firmware = read(new FileInputStream(path));
            for (int sent = 0; sent < firmware.length && !stopOta; sent += 4096) {
                listener.updateProgress((float) sent / firmware.length);
            }
            if (stopOta) {
                listener.updateError(2);
            } else {
                listener.updateComplete();
            }
        } catch (IOException e) {
            listener.updateError(1);
        }
    }

    public void stopOTAUpdate() { stopOta = true; }

    public void writeProfile(String path, int type) throws IOException { B3Band.profiles.put(type, read(new FileInputStream(path))); }

    public void writeProfile(InputStream stream, String checkSum, int type) {
        try {
            B3Band.profiles.put(type, read(stream));
        } catch (IOException ignored) {
        }
    }

    public LDCardScriptFile fetchProfile(int type) {
        byte[] content = B3Band.profiles.containsKey(type) ? B3Band.profiles.get(type) : new byte[0];
        return new LDCardScriptFile(content, new ArrayList<LDCardScriptFileEntry>());
    }

    // 内存里的余额总是最新的，无需刷新
    public void flushBalance() {
    }

    public void flushBalance(List<LDAIDEntry> aids) {
    }

    public int getHeartRate() { return B3Band.heartRate; }

    public byte[] execAPDU(byte[] command) { return B3Band.transmit(command); }

    public void setBatchNum(String batchNum) { B3Band.settings.put(LDRestoreType.BATCH_NUM.name(), batchNum); }

    public String getBatchNum() { return (String) B3Band.settings.get(LDRestoreType.BATCH_NUM.name()); }

    public void setBtSpeed(byte speed) { B3Band.settings.put(LDRestoreType.BT_SPEED.name(), speed); }

    public void setAutoBtSpeed(boolean enable) { B3Band.settings.put("auto_bt_speed", enable); }

    public String getAppData() { return (String) B3Band.settings.get(LDRestoreType.APP_DATA.name()); }

    public void setAppData(String data) { B3Band.settings.put(LDRestoreType.APP_DATA.name(), data); }

    public void setSittingRemindOptions(int status, int startHour, int startMinute, int endHour, int endMinute, int interval) {
        B3Band.sittingOptions = new int[]{status, startHour, startMinute, endHour, endMinute, interval};
    }

    public int[] getSittingRemindOptions() { return B3Band.sittingOptions; }

    public void setRaise2WakeOptions(int status, int startTime, int endTime) { B3Band.raise2Wake = new int[]{status, startTime, endTime}; }

    public int[] getRaise2WakeOptions() { return B3Band.raise2Wake; }

    public void setLightScreenTime(int second) { B3Band.settings.put(LDRestoreType.LIGHT_SCREEN_TIME.name(), second); }

    public int getLightScreenTime() { return intSetting(LDRestoreType.LIGHT_SCREEN_TIME, 5); }

    public void setDisplayOptions(String options) { B3Band.settings.put(LDRestoreType.DISPLAY_OPTIONS.name(), options); }

    public String getDisplayOptions() { return (String) B3Band.settings.get(LDRestoreType.DISPLAY_OPTIONS.name()); }

    private static int intSetting(LDRestoreType type, int def) {
        Object value = B3Band.settings.get(type.name());
        return value == null ? def : (Integer) value;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
