/*
 * Acts as the single entry point to a wrist band: it holds one adapter chosen by band type and
 * forwards each band operation to it. Callers first get the shared instance through getInstance,
 * passing the listener for band events. They then choose the band type with setWatchType or
 * adapterWatchType, and only after that connect with connectDevice and use the other methods.
 * Every forwarding method checks the adapter for null first; without one it does nothing and
 * returns null, 0, false or -1, depending on the method. Although the class implements
 * WatchControllerListener, its own callbacks are empty, and events go to the listener given to
 * getInstance.
 */
package cn.com.fenvetix.platform.watch;

import android.content.Context;

import cn.com.mitebex.jijia.utils.LogFile;
import cn.com.fenvetix.platform.bean.Device;
import cn.com.fenvetix.platform.device.entity.AlarmClockRecord;
import cn.com.fenvetix.platform.device.entity.SleepNewRecord;
import cn.com.fenvetix.platform.device.entity.SportsRecord;
import cn.com.fenvetix.platform.watch.adapter.FenvetixB3Adapter;
import cn.com.fenvetix.platform.watch.adapter.WatchControllerAdapter;
import cn.com.fenvetix.platform.watch.adapter.WatchType;
import cn.com.fenvetix.platform.watch.bean.LKLAIDEntry;
import cn.com.fenvetix.platform.watch.bean.LKLConsumeRecord;
import cn.com.fenvetix.platform.watch.bean.LKLDecodeResult;
import cn.com.fenvetix.platform.watch.bean.LKLDeviceInfo;
import cn.com.fenvetix.platform.watch.bean.LKLFileResult;
import cn.com.fenvetix.platform.watch.bean.LKLFileType;
import cn.com.fenvetix.platform.watch.bean.LKLICCardInfo;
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
 * 手环管理类，
 * 调用其API时，
 * 需要通过此类来调用，
 * 而不能使直接调用手环Adapter
 * 或手环Listener
 */
public class WatchControllerManager implements WatchControllerListener {

    /**
     * Resolves at run time to the simple class name and tags the disconnect log entry.
     */
    private String TAG = getClass().getSimpleName();

    private static WatchControllerManager instance;
    /**
     * Shared by all callers and replaced on every getInstance call. It reaches an adapter only
     * when setWatchType builds one, so a listener passed after that is not seen by the existing
     * adapter until setWatchType runs again.
     */
    private static WatchControllerListener controllerListener;

    /**
     * 定义当前腕表的类型
     */
    private WatchType watchType;

    /**
     * 手环Adapter
     */
    private WatchControllerAdapter adapter = null;

    /**
     * Private, so the instance can only come from getInstance.
     */
    private WatchControllerManager() {

    }

    /**
     * 生成 WatchControlManager的实例
     *
     * @param listener 手环状态监听器，需要注意的是此类不负责实现该监听器的接口
     */
    public static WatchControllerManager getInstance(WatchControllerListener listener) {

        // The instance is created lazily on the first call and reused after that, but the listener
        // is overwritten every time, including with null.
        if (instance == null)
            instance = new WatchControllerManager();
        controllerListener = listener;

        return instance;
    }

    /**
     * 设置手环类型，
     * 此接口设置哪种类型的手环，
     * 则WatchControllerAdapter对象
     * 就是相应的手环类型的Adapter
     *
     * @param context   手环接口实例化需要的{@link Context}
     * @param watchType 手环类型
     */
    public void setWatchType(Context context, WatchType watchType) {

        // The type is stored before the switch, so passing FENVETIX_B1 records that type even
        // though no adapter is built for it.
        this.watchType = watchType;
        // Only FENVETIX_B3 creates an adapter, and each such call builds a new one with the listener
        // given to getInstance. For any other type, the previous adapter (or null) stays in place, and
        // every method below keeps acting on it.
        switch (this.watchType) {
            case FENVETIX_B3:
                adapter = new FenvetixB3Adapter(context);
                // The static listener is read at this moment, so it must already have been passed
                // to getInstance before setWatchType is called.
                adapter.setControllerListener(controllerListener);
                break;
            default:
                break;
        }
    }

    /**
     * Lets the caller pick the band type from an advertised device name instead of a WatchType
     * value.
     */
    public void adapterWatchType(Context context, String deviceName) {
        // The upper-cased device name is matched by prefix against the string form of each
        // WatchType, and both B1 and B2 names select FENVETIX_B1. A null name throws, and a name
        // matching no type leaves type and adapter unchanged.
        if ((deviceName.toUpperCase().startsWith(WatchType.FENVETIX_B1.toString())) || (deviceName.toUpperCase().startsWith(WatchType.FENVETIX_B2.toString()))) {
            setWatchType(context, WatchType.FENVETIX_B1);
        } else if (deviceName.toUpperCase().startsWith(WatchType.FENVETIX_B3.toString())) {
            setWatchType(context, WatchType.FENVETIX_B3);
        }
    }

    /**
     * 获取当前的{@link WatchControllerAdapter}
     *
     * @return 当前的{@link WatchControllerAdapter}
     */
    public WatchControllerAdapter getCurrentAdapter() {

        // Stays null until setWatchType has been called with FENVETIX_B3.
        return adapter;
    }

    /**
     * 连接蓝牙设备
     */
    public void connectDevice(Device device, LKLDeviceConnectListener connectListener) {
        // The address is stored under the key btaddr through setConnectParams before
        // connectBLEBlueTooth, so the adapter has it when the connection starts. Once an adapter
        // exists, a null device throws NullPointerException here; with no adapter, connectListener
        // is never called.
        if (adapter != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("btaddr", device.getAddress());
            adapter.setConnectParams(params);
            adapter.connectBLEBlueTooth(connectListener);
        }
    }

    /**
     * 手环安全元件序列号
     *
     * @return 安全元件序列号
     */
    public String getDeviceSeId() {

        String seId = null;
        if (adapter != null) {
            seId = adapter.getDeviceSeId();
        }
        return seId;
    }

    /**
     * 计算卡路里数
     */
    public int getCalorie(int height, int weight, int age, int sex, int minute, int step) {

        int callorie = 0;
        if (adapter != null) {
            // The adapter takes its arguments as age, weight, height, so height and age trade
            // places relative to this method's own parameters, while sex, minute and step keep
            // their order.
            callorie = adapter.getCalorie(age, weight, height, sex, minute, step);
        }
        return callorie;
    }

    /**
     * 恢复出厂设置
     */
    public void restoreFactory() {

        if (adapter != null) {
            adapter.restoreFactory();
        }
    }

    /**
     * 更新手环系统时间
     */
    public void setSysTime(Date currTime) {

        if (adapter != null) {
            adapter.setSysTime(currTime);
        }
    }

    /**
     * 获取手环当前电量
     *
     * @return 电量，无手环Adapter时为0
     */
    public int getBattery() {

        int battery = 0;
        if (adapter != null) {
            battery = adapter.getBattery();
        }
        return battery;
    }

    /**
     * 手环震动
     *
     * @param type 震动参数
     */
    public void vibrate(byte[] type) {

        if (adapter != null) {

            // The byte array goes to the adapter unchanged, and its layout is up to the adapter.
            adapter.vibrate(type);
        }
    }

    /**
     * 手环绑定
     */
    public boolean deviceBinding(String bindstate) {

        // Stays false both when no adapter is set and when the adapter returns false, so callers
        // cannot tell the two cases apart.
        boolean isBinded = false;
        if (adapter != null) {
            isBinded = adapter.deviceBinding(bindstate);
        }
        return isBinded;
    }

    /**
     * 获取手环最新设备信息
     *
     * @return null错误
     */
    public LKLDeviceInfo getDeviceInfo() {

        LKLDeviceInfo deviceInfo = null;
        if (adapter != null) {
            deviceInfo = adapter.getDeviceInfo();
        }
        return deviceInfo;
    }

    public String getOSVersion() {
        String version = null;
        if (adapter != null) {
            version = adapter.getOSVersion();
        }
        return version;
    }

    /**
     * 手环刷卡通道上电
     */
    public void powerOn() {
        if (adapter != null) {
            adapter.powerOn();
        }
    }

    /**
     * 手环刷卡通道关闭
     */
    public void powerOff() {
        if (adapter != null) {
            adapter.powerOff();
        }
    }

    /**
     * 发送低层APDU指令
     *
     * @param apdu 需要发送的APDU指令
     * @return 手环返回的APDU指令
     */
    public byte[] writeSEL78(byte[] apdu) {

        byte[] rApdu = null;
        if (adapter != null) {
            rApdu = adapter.writeSEL78(apdu);
        }
        return rApdu;
    }

    /**
     * 读取数据
     *
     * @param type   读取的数据类型
     * @param length 数据长度
     * @return 读取的数据
     */
    public byte[] readSEL78(byte[] type, int length) {

        byte[] data = null;
        if (adapter != null) {
            data = adapter.readSEL78(type, length);
        }
        return data;
    }

    /**
     * 设置手环商户名
     *
     * @param name 手环显示的商户名
     */
    public void setMerchantName(String name) {

        if (adapter != null) {
            adapter.setMerchantName(name);
        }
    }

    /**
     * 断开蓝牙连接
     */
    public void disConnect() {

        if (adapter != null) {
            // Logging happens only when an adapter exists, so a disconnect with no band type set
            // leaves no log entry.
            LogFile.i(TAG, "断开手环连接");
            adapter.disConnect();
        }
    }

    /**
     * 设置当前设置的运动目标值
     *
     * @param target 运动目标值
     */
    public void setCurrentSportTarget(int target) {

        if (adapter != null) {
            adapter.setCurrentSportTarget(target);
        }
    }

    /**
     * 设置久坐提醒
     */
    public void setSittingRemind(byte[] type) {
        if (adapter != null) {
            adapter.setSittingRemind(type);
        }
    }

    public int getCurrentSportTarget() {

        int target = 0;
        // A result of 0 comes both from a missing adapter and from an adapter that reports a
        // target of 0.
        if (adapter != null) {
            target = adapter.getCurrentSportTarget();
        }
        return target;
    }

    /**
     * 获取久坐提醒设置
     */
    public byte[] getSittingRemind(){
        // Stays null without an adapter, so callers reading flags from the array must check for
        // null first.
        byte[] status = null;
        if(adapter != null){
            status = adapter.getSittingRemind();
        }
        return status;
    }

    public byte[] effectiveSprotTaglist() {

        byte[] effectiveSprotTaglist = null;
        if (adapter != null) {
            effectiveSprotTaglist = adapter.effectiveSprotTaglist();
        }
        return effectiveSprotTaglist;
    }

    public SportsRecord getCurrentSportRecord() {

        SportsRecord record = null;
        if (adapter != null) {
            record = adapter.getCurrentSportRecord();
        }
        return record;

    }

    public SportsRecord getHistorySportRecord(int index) {

        SportsRecord record = null;
        if (adapter != null) {
            record = adapter.getHistorySportRecord(index);
        }

        return record;

    }

    public void clearHistorySportRecord(int index) {

        if (adapter != null) {
            adapter.clearHistorySportRecord(index);
        }

    }
//==========SleepRecord==========  

    public byte[] effectiveSleepTaglist() {

        byte[] effectiveSleepTaglist = null;
        if (adapter != null) {
            effectiveSleepTaglist = adapter.effectiveSleepTaglist();
        }
        return effectiveSleepTaglist;
    }

    public SleepNewRecord getCurrentSleepRecord() {

        SleepNewRecord record = null;
        if (adapter != null) {
            // The adapter's result is cast to SleepNewRecord; if the adapter returns another type,
            // the cast throws ClassCastException.
            record = (SleepNewRecord) adapter.getCurrentSleepRecord();
        }
        return record;

    }

    public SleepNewRecord getHistorySleepRecord(int index) {

        SleepNewRecord record = null;
        if (adapter != null) {
            // Same cast as in getCurrentSleepRecord, here for the stored record at the given
            // index.
            record = (SleepNewRecord) adapter.getHistorySleepRecord(index);
        }
        return record;

    }

    public void clearHistorySleepRecord(int index) {

        if (adapter != null) {
            adapter.clearHistorySleepRecord(index);
        }

    }

    //==========获取提醒模式Byte[]==========

    public byte[] getRemind() {

        byte[] remindByte = null;

        if (adapter != null) {
            remindByte = adapter.getRemind();
        }
        return remindByte;
    }

    //==========设置提醒模式Byte[]==========

    public void setRemind(byte[] remindByte) {
        if (adapter != null) {
            adapter.setRemind(remindByte);
        }
    }

    //==========设定余额预警值==========

    public void setBalanceRemind(byte[] remindByte) {
        if (adapter != null) {
            adapter.setBalanceRemind(remindByte);
        }
    }

    //==========获取余额提醒模式Byte[]==========

    public byte[] getBalanceRemind() {

        byte[] remindByte = null;

        if (adapter != null) {
            remindByte = adapter.getBalanceRemind();
        }
        return remindByte;
    }

    //=====获取某组闹钟的具体信息======
    public AlarmClockRecord getAlarmClock(int index) {

        AlarmClockRecord record = null;
        if (adapter != null) {
            record = adapter.getAlarmClock(index);
        }
        return record;

    }

    //=====设置某组闹钟的具体信息======  

    public void setAlarmClock(int index, AlarmClockRecord record) {
        if (adapter != null) {
            adapter.setAlarmClock(index, record);
        }

    }
    //=====获取个人信息======  

    public LKLPersonalInfo getPersonalParams() {

        LKLPersonalInfo info = null;
        if (adapter != null) {
            info = adapter.getPersonalParams();
        }
        return info;
    }
    //=====设置个人信息======  

    public void setPersonalParams(LKLPersonalInfo info) {

        if (adapter != null) {
            adapter.setPersonalParams(info);

        }
    }

    //=====设置来电通知提醒======  

    public void setCallRemind(byte[] para) {
        if (adapter != null) {
            adapter.setCallRemind(para);
        }

    }

    //=====设置短信通知提醒======  

    public void setShortMsgRemind(byte[] para) {
        if (adapter != null) {
            adapter.setShortMsgRemind(para);
        }

    }
    //=====获取交易日志======  

    public List<LKLConsumeRecord> fetchLocalConsumeRecords() {

        if (adapter != null) {

            // Without an adapter this returns null rather than an empty list, so callers must test
            // for null before iterating; fetchPbocLog and getHeartRateRecords behave the same way.
            return adapter.fetchLocalConsumeRecords();
        }
        return null;
    }

    //=====清除交易日志======  

    public void clearLocalConsumeRecords() {

        if (adapter != null) {
            adapter.clearLocalConsumeRecords();
        }
    }

    //=====获取EMV交易详情======  
    public List<LKLTradeDetail> fetchPbocLog(String aid) {

        if (adapter != null) {

            return adapter.fetchPbocLog(aid);
        }
        return null;
    }

    //=====获取EMV卡账户信息======  
    public LKLPBOCAccountInfo getPBOCAccountInfo(String aidhex) {
        if (adapter != null) {

            return adapter.getPBOCAccountInfo(aidhex);
        }
        return null;
    }

    //=====开启手环升级======  

    public void changeOTAMode(byte modeType) {

        if (adapter != null) {

            adapter.changeOTAMode(modeType);
        }

    }

    //=====设置升级手环固件文件======  

    public void updateInOTAMode(String firmwareName, String firmwarePath, LKLUpdateInOTAListener updateInOTAListener) {

        // The listener goes straight to the adapter; without an adapter it is never called, so a
        // caller waiting on it gets no result.
        if (adapter != null) {

            adapter.updateInOTAMode(firmwareName, firmwarePath, updateInOTAListener);
        }
    }

    public void stopOTAUpdate() {

        if (adapter != null) {

            adapter.stopOTAUpdate();
        }

    }

    // 写SE文件内容.
    public void writeProfile(String fileName, LKLFileType type) throws Exception {
        // Any exception from the adapter passes straight to the caller, and with no adapter the
        // call returns without writing anything or throwing.
        if (adapter != null) {

            adapter.writeProfile(fileName, type);
        }

    }

    // 写SE文件内容，采用InputStream.
    public void writeProfile(InputStream ins, String checkSum, LKLFileType type) {

        if (adapter != null) {

            adapter.writeProfile(ins, checkSum, type);

        }


    }

    // 获取SE文件内容.
    public LKLFileResult fetchProfile(LKLFileType type) {

        if (adapter != null) {

            return adapter.fetchProfile(type);
        }

        // A null result can mean no adapter as well as a null returned by the adapter itself.
        return null;

    }

    // 刷新余额.
    public void flushBalance() {
        if (adapter != null) {

            adapter.flushBalance();
        }
    }

    // 刷新余额.
    public void flushBalance(List<LKLAIDEntry> aidEntries) {
        if (adapter != null) {

            // The AID list is passed on unchanged, with no check here for null or empty lists.
            adapter.flushBalance(aidEntries);
        }
    }

    // APDU 直接和SE进行交易.
    public byte[] execAPDU(byte[] command) {
        if (adapter != null) {

            // The adapter's response bytes are returned as they are, and null may mean no adapter
            // or a null response.
            return adapter.execAPDU(command);
        }
        return null;
    }

    // 签到劵批次号写入.
    public void setBatchNum(String batchNum) {
        if (adapter != null) {

            adapter.setBatchNum(batchNum);
        }
    }

    //读取签到劵批次号.

    public String getBatchNum() {
        if (adapter != null) {
            return adapter.getBatchNum();
        }
        return null;
    }

    public int getHeartRate() {
        if (adapter != null) {
            return adapter.getHeartRate();
        }
        // -1 marks that no adapter is set, unlike the battery, calorie and sport-target getters,
        // which return 0 in that case.
        return -1;
    }

    public List<LDHeartRateRecord> getHeartRateRecords() {
        if (adapter != null) {
            return adapter.getHeartRateRecords();
        }
        return null;
    }

    // 手环Adapter的回调交给 getInstance 传入的监听器，以下回调此类不作处理

    @Override
    public void onDeviceConnected() {
    }

    /**
     * The encrypted PIN, KSN and key count are received but not kept, since this class stores no
     * state from callbacks.
     */
    @Override
    public void onPinInputCompleted(String encryptedPin, String ksn, int numberOfKey) {
    }

    @Override
    public void onRequestSelectApplication() throws Exception {
    }

    @Override
    public void onRequestTransferConfirm() throws Exception {
    }

    @Override
    public void onRequestPinEntry() throws Exception {
    }

    @Override
    public void onWaitingForPinEnter() {
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onInterrupted() {
    }

    @Override
    public void onDecodingStart() {
    }

    @Override
    public void onError(String errorInfo) {
    }

    /**
     * Declared to throw Exception by the interface, but the empty body throws nothing.
     */
    @Override
    public void onEmvFinished(boolean success, LKLICCardInfo cardInfo) throws Exception {
    }

    @Override
    public void onFallback() throws Exception {
    }

    @Override
    public void onCardSwipeDetected() {
    }

    @Override
    public void onWaitingForCardSwipe() {
    }

    @Override
    public void onRequestOnline(LKLICCardInfo lklCardInfo) throws Exception {
    }

    @Override
    public void otherError(int errorflag, String errorInfo) {
    }

    @Override
    public void onWaitingForDevice() {
    }

    @Override
    public void onDeviceDisconnected() {
    }

    @Override
    public void onDecodeError(LKLDecodeResult errorInfo) {
    }

    /**
     * Masked PAN, KSN and track data arrive here but nothing is stored, so this class holds no
     * card data after a decode.
     */
    @Override
    public void onDecodeCompleted(String formatID, String maskedPAN, String KSN, int randomNumber, int encTrack, int track1Length, String encTrack1, String encTrack2, String encTrack3, String TrackInfo) {
    }

    @Override
    public void onNoDeviceDetected() {
    }

    @Override
    public void onDevicePlugged() {
    }

    /**
     * Empty like every other callback here, so nothing in this class reacts to the device being
     * plugged or unplugged.
     */
    @Override
    public void onDeviceUnplugged() {
    }

}
