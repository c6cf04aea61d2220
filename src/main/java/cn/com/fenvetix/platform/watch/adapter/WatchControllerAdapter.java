/*
 * Declares the operations each band model must implement: connection, device settings, activity,
 * sleep and heart-rate data, reminders, firmware update, profile files, and secure-element payment
 * calls such as APDU exchange and PBOC reads. Only signatures are given, so blocking, threading
 * and error handling belong to each implementation. Sleep records come back as Object, so callers
 * must cast them to the model's own type.
 */
package cn.com.fenvetix.platform.watch.adapter;

import cn.com.fenvetix.platform.bean.HeartRateItemBean;
import cn.com.fenvetix.platform.device.entity.AlarmClockRecord;
import cn.com.fenvetix.platform.device.entity.SportsRecord;
import cn.com.fenvetix.platform.watch.bean.LKLAIDEntry;
import cn.com.fenvetix.platform.watch.bean.LKLConsumeRecord;
import cn.com.fenvetix.platform.watch.bean.LKLDeviceInfo;
import cn.com.fenvetix.platform.watch.bean.LKLFileResult;
import cn.com.fenvetix.platform.watch.bean.LKLFileType;
import cn.com.fenvetix.platform.watch.bean.LKLPBOCAccountInfo;
import cn.com.fenvetix.platform.watch.bean.LKLPersonalInfo;
import cn.com.fenvetix.platform.watch.bean.LKLTradeDetail;
import cn.com.fenvetix.platform.watch.listener.LKLDeviceConnectListener;
import cn.com.fenvetix.platform.watch.listener.LKLUpdateInOTAListener;
import cn.com.fenvetix.platform.watch.listener.WatchControllerListener;

import com.landicorp.android.landibandb3sdk.bean.LDHeartRateRecord;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 手环Adapter的基类，每种手环实现一个，
 * 由 {@link cn.com.fenvetix.platform.watch.WatchControllerManager} 调用。
 * 睡眠记录以 Object 返回，由各手环给出自己的类型
 */
public abstract class WatchControllerAdapter {

    /**
     * This listener is where an implementation sends the device and card-transaction events
     * defined by WatchControllerListener.
     */
    public abstract void setControllerListener(WatchControllerListener controllerListener);

    public abstract void setConnectParams(HashMap<String, String> connectParams);

    /**
     * Returns the model's underlying controller as Object; a caller needing model-specific calls
     * must cast it.
     */
    public abstract Object getInnerController();

    public abstract boolean isInitConnectListener();

    /**
     * The outcome arrives through the listener's connectResult rather than a return value.
     */
    public abstract void connectBLEBlueTooth(LKLDeviceConnectListener listener);

    public abstract LKLDeviceInfo getDeviceInfo();

    public abstract AlarmClockRecord getAlarmClock(int i);

    public abstract String getDeviceSeId();

    public abstract int getCalorie(int age, int weight, int height, int sex, int minute, int step);

    public abstract void restoreFactory();

    public abstract void setSysTime(Date sysTime);

    public abstract int getBattery();

    public abstract void vibrate(byte[] options);

    public abstract boolean deviceBinding(String userInfo);

    public abstract String getOSVersion();

    public abstract void powerOn();

    public abstract void powerOff();

    public abstract void setMerchantName(String merchantName);

    public abstract byte[] writeSEL78(byte[] options);

    public abstract byte[] readSEL78(byte[] options, int i);

    public abstract void disConnect();

    public abstract void setCurrentSportTarget(int targetValue);

    public abstract void setSittingRemind(byte[] options);

    public abstract int getCurrentSportTarget();

    public abstract byte[] getSittingRemind();

    public abstract byte[] effectiveSprotTaglist();

    public abstract SportsRecord getCurrentSportRecord();

    public abstract SportsRecord getHistorySportRecord(int i);

    public abstract void clearHistorySportRecord(int i);

    public abstract byte[] effectiveSleepTaglist();

    /**
     * Like getHistorySleepRecord, this returns Object because each model has its own sleep record
     * type.
     */
    public abstract Object getCurrentSleepRecord();

    public abstract Object getHistorySleepRecord(int i);

    public abstract void clearHistorySleepRecord(int i);

    public abstract byte[] getRemind();

    public abstract void setRemind(byte[] info);

    public abstract void setBalanceRemind(byte[] balanceRemind);

    public abstract byte[] getBalanceRemind();

    public abstract void setAlarmClock(int index, AlarmClockRecord record);

    public abstract LKLPersonalInfo getPersonalParams();

    public abstract void setPersonalParams(LKLPersonalInfo info);

    public abstract void setCallRemind(byte[] info);

    public abstract void setShortMsgRemind(byte[] info);

    public abstract List<LKLConsumeRecord> fetchLocalConsumeRecords();

    public abstract void clearLocalConsumeRecords();

    public abstract List<LKLTradeDetail> fetchPbocLog(String aid);

    public abstract LKLPBOCAccountInfo getPBOCAccountInfo(String aid);

    public abstract void icTransfer(String aid, String balance);

    public abstract void setSelectApplicationAid(String aid);

    public abstract void doSecondIssuance(String aid, String scp);

    public abstract void emvFinish(boolean isSuccess);

    /**
     * Returns the vendor SDK's LDHeartRateRecord type directly, while getHistoryHeartRateRecords
     * returns this package's HeartRateItemBean.
     */
    public abstract List<LDHeartRateRecord> getHeartRateRecords();

    public abstract int getHeartRateWarningValue();

    public abstract boolean setHeartRateWarningValue(int heartRate);

    public abstract String getRunningDisplayFlag();

    public abstract void setRunningDisplayFlag(String flag);

    public abstract boolean startRealTimeHeartRate();

    public abstract boolean stopRealTimeHeartRate();

    public abstract List<HeartRateItemBean> getHistoryHeartRateRecords();

    public abstract boolean clearHeartRateRecords();

    public abstract void changeOTAMode(byte mode);

    /**
     * Progress, errors and completion are reported through the LKLUpdateInOTAListener callbacks,
     * not a return value.
     */
    public abstract void updateInOTAMode(String mode, String path, LKLUpdateInOTAListener lklUpdateListener);

    public abstract void stopOTAUpdate();

    /**
     * Only this path-based overload declares a checked exception; an implementation of the stream
     * overload must handle failures itself or throw unchecked ones.
     */
    public abstract void writeProfile(String path, LKLFileType fileType) throws Exception;

    public abstract void writeProfile(InputStream stream, String checkSum, LKLFileType fileType);

    public abstract LKLFileResult fetchProfile(LKLFileType fileType);

    public abstract void flushBalance();

    /**
     * Overload taking an explicit list of AID entries; the no-argument form takes no selection.
     */
    public abstract void flushBalance(List<LKLAIDEntry> aidEntryList);

    public abstract int getHeartRate();

    public abstract byte[] execAPDU(byte[] command);

    public abstract void setBatchNum(String batchNum);

    public abstract String getBatchNum();

    public abstract void setBtSpeed(byte btSpeed);

    public abstract String getAppData();

    /**
     * The six options are set as separate ints but read back by getSittingRemindOptions as one int
     * array.
     */
    public abstract void setSittingRemindOptions(int status, int startTime1, int startTime2, int endTime1, int endTime2, int repeatTime);

    public abstract int[] getSittingRemindOptions();

    public abstract void setRaise2WakeOptions(int status, int startTime, int endTime);

    public abstract int[] getRaise2WakeOptions();

    public abstract void setLightScreenTime(int second);

    public abstract int getLightScreenTime();

    public abstract void setDisplayOptions(String options);

    public abstract String getDisplayOptions();

    public abstract void setAppData(String string);

    public abstract void setAutoBtSpeed(boolean isEnable);
}
