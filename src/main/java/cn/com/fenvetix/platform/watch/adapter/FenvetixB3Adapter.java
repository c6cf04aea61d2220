/*
 * Adapts a wristband controller from the Landi SDK to this app's watch controller interface.
 * Almost every method forwards to the single wrapped LDLKLBandControllerAdapter, falling back to
 * null, 0, false, an empty value or a no-op when that controller is missing. Several methods
 * translate between the SDK's beans and the app's beans: device info, alarm clocks, personal data,
 * sport, consume, trade, account and profile records. For IC transfers the adapter passes itself
 * to the SDK as the EMV flow listener. The SDK's EMV callbacks then come back here and are
 * forwarded, with the card data reshaped, to the WatchControllerListener set through
 * setControllerListener.
 */
package cn.com.fenvetix.platform.watch.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.com.fenvetix.platform.bean.HeartRateItemBean;
import cn.com.fenvetix.platform.device.entity.AlarmClockRecord;
import cn.com.fenvetix.platform.device.entity.SleepNewRecord;
import cn.com.fenvetix.platform.device.entity.SportsRecord;
import cn.com.fenvetix.platform.watch.bean.LKLAIDEntry;
import cn.com.fenvetix.platform.watch.bean.LKLConsumeRecord;
import cn.com.fenvetix.platform.watch.bean.LKLDeviceInfo;
import cn.com.fenvetix.platform.watch.bean.LKLFileDataEntry;
import cn.com.fenvetix.platform.watch.bean.LKLFileOperateType;
import cn.com.fenvetix.platform.watch.bean.LKLFileResult;
import cn.com.fenvetix.platform.watch.bean.LKLFileType;
import cn.com.fenvetix.platform.watch.bean.LKLICCardInfo;
import cn.com.fenvetix.platform.watch.bean.LKLPBOCAccountInfo;
import cn.com.fenvetix.platform.watch.bean.LKLPersonalInfo;
import cn.com.fenvetix.platform.watch.bean.LKLTradeDetail;
import cn.com.fenvetix.platform.watch.listener.LKLDeviceConnectListener;
import cn.com.fenvetix.platform.watch.listener.LKLUpdateInOTAListener;
import cn.com.fenvetix.platform.watch.listener.WatchControllerListener;
import cn.com.fenvetix.platform.watch.util.LDSportRecordLKLDecorator;

import com.landicorp.android.landibandb3sdk.bean.LDAIDEntry;
import com.landicorp.android.landibandb3sdk.bean.LDAlarmClockRecord;
import com.landicorp.android.landibandb3sdk.bean.LDCardScriptFile;
import com.landicorp.android.landibandb3sdk.bean.LDCardScriptFileEntry;
import com.landicorp.android.landibandb3sdk.bean.LDConsumeRecord;
import com.landicorp.android.landibandb3sdk.bean.LDConsumeRecordLKLDecorator;
import com.landicorp.android.landibandb3sdk.bean.LDDeviceInfo;
import com.landicorp.android.landibandb3sdk.bean.LDEMVTradeRecordLKLDecorator;
import com.landicorp.android.landibandb3sdk.bean.LDHeartRateRecord;
import com.landicorp.android.landibandb3sdk.bean.LDPBOCAccountInfo;
import com.landicorp.android.landibandb3sdk.bean.LDPBOCAccountInfoLKLDecorator;
import com.landicorp.android.landibandb3sdk.bean.LDPersonalInfo;
import com.landicorp.android.landibandb3sdk.bean.LDRestoreType;
import com.landicorp.android.landibandb3sdk.bean.LDSportRecord;
import com.landicorp.android.landibandb3sdk.emv.bean.LDEMVAccountInfo;
import com.landicorp.android.landibandb3sdk.emv.bean.LDEMVTradeRecord;
import com.landicorp.android.landibandb3sdk.emv.interfaces.LDLKLEMVFlowListener;
import com.landicorp.android.landibandb3sdk.interfaces.LDUpdateFirmwareListener;
import com.landicorp.android.ldlklsdkcontroller.LDLKLBandControllerAdapter;
import com.landicorp.lklB3.BluetoothConnectListener;
import com.landicorp.util.ByteUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 拉卡拉B3设备适配, 直接转调 {@link LDLKLBandControllerAdapter}
 */
public class FenvetixB3Adapter extends WatchControllerAdapter implements LDLKLEMVFlowListener {

    /**
     * The only band controller every call delegates to. It is created in the constructor, is never
     * reassigned in this class, and is exposed unchanged by getInnerController.
     */
    private LDLKLBandControllerAdapter mLDLKLBandControllerAdapter;

    //连接状态的回调
    private boolean isConnectListener = false;

    //自定义回调接口
    private WatchControllerListener controllerListener;


    /**
     * 设置设备回调
     *
     * @param controllerListener
     */
    @Override
    public void setControllerListener(WatchControllerListener controllerListener) {
        // The stored listener receives the EMV flow events relayed by the onRequest,
        // onEmvFinished, onFallback and otherError callbacks below. While it is null those events
        // are dropped silently, so set it before calling icTransfer.
        this.controllerListener = controllerListener;
    }

    @Override
    public void setConnectParams(HashMap<String, String> connectParams) {
        if (this.mLDLKLBandControllerAdapter != null) {
            // The map is handed over as is; this class neither copies nor reads it.
            this.mLDLKLBandControllerAdapter.setConnectParams(connectParams);
        }
    }

    public FenvetixB3Adapter(Context context) {
        // The controller is built from the given Context right away, so every later null check
        // passes for an instance created here.
        mLDLKLBandControllerAdapter = new LDLKLBandControllerAdapter(context);
    }

    @Override
    public Object getInnerController() {
        // Callers get the raw SDK controller, so they can reach features this adapter does not
        // wrap, bypassing its bean conversions.
        return mLDLKLBandControllerAdapter;
    }

    @Override
    public boolean isInitConnectListener() {
        return isConnectListener;
    }

    @Override
    public void connectBLEBlueTooth(final LKLDeviceConnectListener listener) {
        if (mLDLKLBandControllerAdapter != null) {
            // Automatic reconnection is switched off before each explicit connect, so this call
            // alone decides the connection attempt.
            mLDLKLBandControllerAdapter.setReconnectFlag(false);
            mLDLKLBandControllerAdapter.connectBLEBlueTooth(new BluetoothConnectListener() {
                @Override
                public void isConnected(boolean b, int i) {
                    // The SDK's connected flag and code are passed on unchanged. The listener is
                    // not null-checked, so passing null fails only when the SDK reports back.
                    listener.connectResult(b, i);
                }
            });
        }
    }

    @Override
    public LKLDeviceInfo getDeviceInfo() {
        if (mLDLKLBandControllerAdapter != null) {
            // The returned SDK info is used without a null check. Each field is copied into the
            // app bean, and the capability flags are then packed into a digit string.
            LDDeviceInfo ldDeviceInfo = mLDLKLBandControllerAdapter.getDeviceInfo();
            LKLDeviceInfo info = new LKLDeviceInfo();
            info.setProfileVer(ldDeviceInfo.getCardScriptVersion());
            info.setTypeCode(ldDeviceInfo.getBandType()); //机型
            info.setOrganization(ldDeviceInfo.getBandAllocation()); //权属
            info.setKsn(ldDeviceInfo.getKsn());
            info.setFirmwareVersion(ldDeviceInfo.getFirmwareVersion()); //固件版本
            info.setSN(ldDeviceInfo.getCsn());
            //设备能力选项
            StringBuilder typeBuilder = new StringBuilder();
            if (ldDeviceInfo.getDeviceCapability().isSupportCallInRemind()) {
                typeBuilder.append('1');
            } else {
                typeBuilder.append('0');
            }
            if (ldDeviceInfo.getDeviceCapability().isSupportMsgInRemind()) {
                typeBuilder.append('1');
            } else {
                typeBuilder.append('0');
            }
            if (ldDeviceInfo.getDeviceCapability().isSupportHandUpRemind()) {
                typeBuilder.append('1');
            } else {
                typeBuilder.append('0');
            }
            if (ldDeviceInfo.getDeviceCapability().isSupportDoubleNums()) {
                typeBuilder.append('1');
            } else {
                typeBuilder.append('0');
            }
            if (ldDeviceInfo.getDeviceCapability().isSupportLongSitRemind()) {
                typeBuilder.append('1');
            } else {
                typeBuilder.append('0');
            }
            if (ldDeviceInfo.getDeviceCapability().isSupportLostRemind()) {
                typeBuilder.append('1');
            } else {
                typeBuilder.append('0');
            }
            if (ldDeviceInfo.getDeviceCapability().isSupportSE()) {
                typeBuilder.append('1');
            } else {
                typeBuilder.append('0');
            }
            if (ldDeviceInfo.getDeviceCapability().isSupportWeChatSport()) {
                typeBuilder.append('1');
            } else {
                typeBuilder.append('0');
            }
            if (ldDeviceInfo.getDeviceCapability().isSupportHeart()) {
                typeBuilder.append('1');
            } else {
                typeBuilder.append('0');
            }
            // The tenth digit repeats the SE query from the seventh, so both positions always hold
            // the same value.
            if (ldDeviceInfo.getDeviceCapability().isSupportSE()) {
                typeBuilder.append('1');
            } else {
                typeBuilder.append('0');
            }
            // The eleventh digit is always '1', whatever the device reports.
            typeBuilder.append('1');
            // The packed string travels in value0, so readers of LKLDeviceInfo must know this
            // layout.
            info.setValue0(typeBuilder.toString());
            return info;
        }
        return null;
    }

    @Override
    public AlarmClockRecord getAlarmClock(int i) {
        if (mLDLKLBandControllerAdapter != null) {
            // A null SDK record, or a missing controller, makes this method return null rather
            // than an empty alarm.
            LDAlarmClockRecord result = mLDLKLBandControllerAdapter.getAlarmClock(i);
            if (result != null) {
                AlarmClockRecord record = new AlarmClockRecord();
                record.setHour(result.getHour());
                record.setMinute(result.getMinute());
                record.setOpen(result.isOpen());
                record.setTitle(result.getTitle());
                StringBuilder builder = new StringBuilder();
                // The repeat list index is the day number. Each day flagged ALARM_REPEAT is
                // written with a trailing space, so repeats on days 0, 2 and 4 give "0 2 4 ".
                for (int day = 0; day < result.getAlarmClockRepeats().size(); day++) {
                    if (result.getAlarmClockRepeats().get(day) == LDAlarmClockRecord.AlarmClockRepeat.ALARM_REPEAT) {
                        builder.append(day).append(' ');
                    }
                }
                // The trailing space is dropped only when something was appended, so "0 2 4 "
                // becomes "0 2 4" and no repeats stays an empty string.
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                // This space-separated form is exactly what setAlarmClock splits and parses, so
                // the two methods must change together.
                record.setRepeat(builder.toString());
                return record;
            }
        }
        return null;
    }

    @Override
    public String getDeviceSeId() {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.getDeviceSeId();
        }
        return null;
    }

    @Override
    public int getCalorie(int age, int weight, int height, int sex, int minute, int step) {
        if (mLDLKLBandControllerAdapter != null) {
            // All six body and activity values go to the SDK's own formula unchanged. 0 stands in
            // only when no controller exists.
            return mLDLKLBandControllerAdapter.getCalorie(age, weight, height, sex, minute, step);
        }
        return 0;
    }

    @Override
    public void restoreFactory() {
        if (mLDLKLBandControllerAdapter != null) {
            //卡包列表、消费记录除外
            LDRestoreType[] restoreTypes = new LDRestoreType[23];
            int i = 0;
            LDRestoreType[] deviceTypes = LDRestoreType.values();
            for (LDRestoreType deviceType : deviceTypes) {
                // Only these two types are excluded, so any restore type the SDK adds later is
                // included in the wipe automatically.
                if (deviceType != LDRestoreType.CARDPACKAGE_LIST && deviceType != LDRestoreType.CONSUMRECORDS_LIST) {
                    restoreTypes[i++] = deviceType;
                }
            }
            // The check reads the allocated length of 23, not the number of slots filled, so the
            // filtered array is the one that reaches the SDK.
            if (restoreTypes.length == 0) {
                mLDLKLBandControllerAdapter.restoreFactory(deviceTypes);
            } else {
                mLDLKLBandControllerAdapter.restoreFactory(restoreTypes);
            }
        }
    }

    @Override
    public void setSysTime(Date sysTime) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setSysTime(sysTime);
        }
    }

    @Override
    public int getBattery() {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.getBattery();
        }
        return 0;
    }

    @Override
    public void vibrate(byte[] options) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.vibrate(options);
        }
    }

    @Override
    public boolean deviceBinding(String userInfo) {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.deviceBinding(userInfo);
        }
        return false;
    }

    @Override
    public String getOSVersion() {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.getOSVersion();
        }
        return null;
    }

    @Override
    public void powerOn() {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.powerOn();
        }
    }

    @Override
    public void powerOff() {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.powerOff();
        }
    }

    @Override
    public void setMerchantName(String merchantName) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setMerchantName(merchantName);
        }
    }

    @Override
    public byte[] writeSEL78(byte[] options) {
        // A null command short-circuits to null before reaching the SDK, as in readSEL78 below.
        if (options != null && mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.writeSEL78(options);
        }
        return null;
    }

    @Override
    public byte[] readSEL78(byte[] options, int i) {
        if (options != null && mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.readSEL78(options, i);
        }
        return null;
    }

    @Override
    public void disConnect() {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.disConnect();
        }
    }

    @Override
    public void setCurrentSportTarget(int targetValue) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setCurrentSportTarget(targetValue);
        }
    }

    @Override
    public void setSittingRemind(byte[] options) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setSittingRemind(options);
        }
    }

    @Override
    public int getCurrentSportTarget() {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.getCurrentSportTarget();
        }
        return 0;
    }

    @Override
    public byte[] getSittingRemind() {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.getSittingRemind();
        }
        return null;
    }

    @Override
    public byte[] effectiveSprotTaglist() {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.effectiveSprotTaglist();
        }
        return null;
    }

    @Override
    public SportsRecord getCurrentSportRecord() {
        if (mLDLKLBandControllerAdapter != null) {
            LDSportRecord result = mLDLKLBandControllerAdapter.getCurrentSportRecord();
            // A record without item data is treated like no record, and null is returned.
            if (result != null && result.getSportRecordItems() != null) {
                // The decorator turns raw items into the app's date and record using the
                // controller's current step size, so a step-size change alters the converted
                // values.
                LDSportRecordLKLDecorator sportRecord = new LDSportRecordLKLDecorator(result, mLDLKLBandControllerAdapter.getStepSize());
                SportsRecord record = new SportsRecord();
                record.setDate(sportRecord.getDate());
                record.setRecord(sportRecord.getRecord());
                return record;
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public SportsRecord getHistorySportRecord(int i) {
        if (mLDLKLBandControllerAdapter != null) {
            LDSportRecord result = mLDLKLBandControllerAdapter.getHistorySportRecord(i);
            // The decorator is built only for a non-null record. The check below also requires
            // items, so sportRecord is never dereferenced while null.
            LDSportRecordLKLDecorator sportRecord = result == null ? null : new LDSportRecordLKLDecorator(result, mLDLKLBandControllerAdapter.getStepSize());
            if (result != null && result.getSportRecordItems() != null) {
                SportsRecord record = new SportsRecord();
                record.setDate(sportRecord.getDate());
                record.setRecord(sportRecord.getRecord());
                return record;
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public void clearHistorySportRecord(int i) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.clearHistorySportRecord(i);
        }
    }

    @Override
    public byte[] effectiveSleepTaglist() {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.effectiveSleepTaglist();
        }
        return null;
    }

    @Override
    public SleepNewRecord getCurrentSleepRecord() {
        if (mLDLKLBandControllerAdapter != null) {
            // Raw sleep data is parsed by SleepNewRecord; what it returns for null or malformed
            // bytes decides the result here.
            return SleepNewRecord.parseRowData(mLDLKLBandControllerAdapter.getCurrentSleepRecord());
        }
        return null;
    }

    @Override
    public SleepNewRecord getHistorySleepRecord(int i) {
        if (mLDLKLBandControllerAdapter != null) {
            return SleepNewRecord.parseRowData(mLDLKLBandControllerAdapter.getHistorySleepRecord(i));
        }
        return null;
    }

    @Override
    public void clearHistorySleepRecord(int i) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.clearHistorySleepRecord(i);
        }
    }

    @Override
    public byte[] getRemind() {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.getRemind();
        }
        return null;
    }

    @Override
    public void setRemind(byte[] info) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setRemind(info);
        }
    }

    @Override
    public void setBalanceRemind(byte[] balanceRemind) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setBalanceRemind(balanceRemind);
        }
    }

    @Override
    public byte[] getBalanceRemind() {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.getBalanceRemind();
        }
        return null;
    }

    @Override
    public void setAlarmClock(int index, AlarmClockRecord record) {
        if (mLDLKLBandControllerAdapter != null) {
            LDAlarmClockRecord data = new LDAlarmClockRecord();
            data.setHour(record.getHour());
            data.setMinute(record.getMinute());
            data.setOpen(record.isOpen());
            data.setTitle(record.getTitle());
            // Repeat days arrive as space-separated day indexes, the format produced by
            // getAlarmClock, such as "1 3".
            String repeat = record.getRepeat();
            // An empty or null string leaves every repeat slot at the SDK default, giving a
            // one-shot alarm.
            if (!TextUtils.isEmpty(repeat)) {
                String[] days = repeat.split(" ");
                for (String s : days) {
                    // Each token must be a plain integer: "1 3" flags days 1 and 3, while a stray
                    // token such as "a" or a double space makes parseInt throw
                    // NumberFormatException out of this method.
                    int day = Integer.parseInt(s);
                    data.getAlarmClockRepeats().set(day, LDAlarmClockRecord.AlarmClockRepeat.ALARM_REPEAT);
                }
            }
            // The converted record is written to the given slot index only after all repeat days
            // have been applied.
            mLDLKLBandControllerAdapter.setAlarmClock(index, data);
        }
    }

    @Override
    public LKLPersonalInfo getPersonalParams() {
        LKLPersonalInfo info = null;
        if (mLDLKLBandControllerAdapter != null) {
            LDPersonalInfo result = mLDLKLBandControllerAdapter.getPersonalParams();
            if (result != null) {
                info = new LKLPersonalInfo();
                info.setHeight(result.getHeight());
                info.setWeight(result.getWeight());
                // The SDK's female value maps to 0 and anything else maps to 1, mirroring
                // setPersonalParams below.
                if (result.getSex() == LDPersonalInfo.SEX.SEX_FEMALE) {
                    info.setSex(0);
                } else {
                    info.setSex(1);
                }
                info.setBirthday(result.getBirthday());
            }
        }
        // The result stays null both without a controller and when the SDK returns no data.
        return info;
    }

    @Override
    public void setPersonalParams(LKLPersonalInfo info) {
        if (mLDLKLBandControllerAdapter != null) {
            LDPersonalInfo ldInfo = new LDPersonalInfo();
            ldInfo.setHeight(info.getHeight());
            ldInfo.setWeight(info.getWeight());
            // Only 1 means male; every other value, including unexpected ones, is sent as female.
            if (info.getSex() == 1) {
                ldInfo.setSex(LDPersonalInfo.SEX.SEX_MALE);
            } else {
                ldInfo.setSex(LDPersonalInfo.SEX.SEX_FEMALE);
            }
            ldInfo.setBirthday(info.getBirthday());
            mLDLKLBandControllerAdapter.setPersonalParams(ldInfo);
        }
    }

    @Override
    public void setCallRemind(byte[] info) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setCallRemind(info);
        }
    }

    @Override
    public void setShortMsgRemind(byte[] info) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setShortMsgRemind(info);
        }
    }

    @Override
    public List<LKLConsumeRecord> fetchLocalConsumeRecords() {
        List<LKLConsumeRecord> consumeRecords = null;
        if (mLDLKLBandControllerAdapter != null) {
            // A null list from the SDK is passed through as null, while an empty list yields an
            // empty result.
            List<LDConsumeRecord> result = mLDLKLBandControllerAdapter.fetchLocalConsumeRecords();
            if (result == null) {
                return null;
            }
            //对重复数据做合并
            List<LDConsumeRecordLKLDecorator> combineRecords = LDConsumeRecord.combineLDConsumeRecords(result);
            consumeRecords = new ArrayList<LKLConsumeRecord>();
            for (LDConsumeRecordLKLDecorator record : combineRecords) {
                LKLConsumeRecord data = new LKLConsumeRecord();
                data.setAidLen(record.getAIDLen());
                data.setAid(record.getAID());
                data.setDataLen(record.getDataLen());
                data.setDataNum(record.getDataNum());
                data.setData(record.getData());
                data.setEachData(record.getEachData());
                consumeRecords.add(data);
            }
            return consumeRecords;
        }
        return null;
    }

    @Override
    public void clearLocalConsumeRecords() {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.clearLocalConsumeRecords();
        }
    }

    @Override
    public List<LKLTradeDetail> fetchPbocLog(String aid) {
        if (mLDLKLBandControllerAdapter != null) {
            List<LDEMVTradeRecord> result = mLDLKLBandControllerAdapter.fetchPbocLog(aid);
            // Unlike most methods here, a null log from the SDK gives an empty list; null is
            // returned only when the controller is missing.
            List<LKLTradeDetail> deails = new ArrayList<LKLTradeDetail>();
            if (result == null) {
                return deails;
            }
            for (LDEMVTradeRecord record : result) {
                // Each record goes through the LKL decorator, which supplies the date, time,
                // amount and code fields copied below.
                LDEMVTradeRecordLKLDecorator data = new LDEMVTradeRecordLKLDecorator(record);
                LKLTradeDetail detail = new LKLTradeDetail();
                detail.setTradeDate(data.getTradeDate());
                detail.setTradeTime(data.getTradeTime());
                detail.setTradeAmount(data.getTradeAmount());
                detail.setOtherAmount(data.getOtherAmount());
                detail.setCountryCode(data.getCountryCode());
                detail.setCurrencyCode(data.getCurrencyCode());
                detail.setMerchantName(data.getMerchantName());
                detail.setTradeType(data.getTradeType());
                deails.add(detail);
            }
            return deails;
        }
        return null;
    }

    @Override
    public LKLPBOCAccountInfo getPBOCAccountInfo(String aid) {
        if (mLDLKLBandControllerAdapter != null) {
            // The account info is wrapped without a null check, so a null from the SDK reaches the
            // decorator as is.
            LDEMVAccountInfo accountInfo = mLDLKLBandControllerAdapter.getPBOCAccountInfo(aid);
            LKLPBOCAccountInfo info = new LKLPBOCAccountInfo();
            LDPBOCAccountInfoLKLDecorator data = new LDPBOCAccountInfoLKLDecorator(accountInfo);
            info.setAcctNo(data.getAcctNo());
            info.setBalance(data.getBalance());
            info.setExpiredDate(data.getExpiredDate());
            info.setCurrencyCode(data.getCurrencyCode());
            info.setAppVer(data.getAppVer());
            info.setSecondTrackData(data.getSecondTrackData());
            info.setCardSequenceNumber(data.getCardSequenceNumber());
            info.setArea55Data(data.getArea55Data());
            return info;
        }
        return null;
    }

    @Override
    public void icTransfer(String aid, String balance) {
        if (mLDLKLBandControllerAdapter != null) {
            // This adapter passes itself as the EMV flow listener, so the transfer's progress
            // returns through onRequestSelectApplication, onRequestOnline, onEmvFinished and the
            // other callbacks below. The constant 0X62 is passed unchanged.
            mLDLKLBandControllerAdapter.icTransfer(aid, 0X62, balance, this);
        }
    }

    @Override
    public void setSelectApplicationAid(String aid) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setSelectApplicationAid(aid);
        }
    }

    @Override
    public void doSecondIssuance(String aid, String scp) {
        if (mLDLKLBandControllerAdapter != null) {
            // The script arrives as Base64 text and the SDK wants hex. For example "AQI=" decodes
            // to the bytes 0x01 0x02, which are then passed on as their hex text. A null scp
            // throws before anything is sent.
            byte[] ret = Base64.decode(scp.getBytes(),Base64.DEFAULT);
            mLDLKLBandControllerAdapter.doSecondIssuance(aid, ByteUtils.byteArray2HexString(ret));
        }

    }

    @Override
    public void emvFinish(boolean isSuccess) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.emvFinish(isSuccess);
        }
    }

    @Override
    public List<LDHeartRateRecord> getHeartRateRecords() {
        if (mLDLKLBandControllerAdapter == null) {
            return null;
        }
        // This is the same SDK history call that getHistoryHeartRateRecords uses, returned here
        // without conversion.
        return mLDLKLBandControllerAdapter.getHearRateHistoryRecord();
    }

    @Override
    public int getHeartRateWarningValue() {
        if (mLDLKLBandControllerAdapter == null) {
            return 0;
        }
        return mLDLKLBandControllerAdapter.getHeartRateWarningValue();
    }

    @Override
    public boolean setHeartRateWarningValue(int heartRate) {
        if (mLDLKLBandControllerAdapter == null) {
            return false;
        }
        return mLDLKLBandControllerAdapter.setHeartRateWarningValue(heartRate);
    }

    @Override
    public String getRunningDisplayFlag() {
        if (mLDLKLBandControllerAdapter == null) {
            return null;
        }
        // The SDK method name is spelled differently from this method; both read the same running
        // display flag.
        return mLDLKLBandControllerAdapter.getRunningDisplauFlag();
    }

    @Override
    public void setRunningDisplayFlag(String flag) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setRunningDisplayFlag(flag);
        }
    }

    @Override
    public boolean startRealTimeHeartRate() {
        // The && short-circuit returns false without a controller, so the call is never made on
        // null.
        return mLDLKLBandControllerAdapter != null && mLDLKLBandControllerAdapter.startRealTimeHearRate();
    }

    @Override
    public boolean stopRealTimeHeartRate() {
        return mLDLKLBandControllerAdapter != null && mLDLKLBandControllerAdapter.stopRealTimeHearRate();
    }

    @Override
    public List<HeartRateItemBean> getHistoryHeartRateRecords() {
        // The list is created up front, so callers get an empty list rather than null when no
        // controller exists.
        List<HeartRateItemBean> heartRateItemBeans = new ArrayList<>();
        if (mLDLKLBandControllerAdapter != null) {
            List<LDHeartRateRecord> records = mLDLKLBandControllerAdapter.getHearRateHistoryRecord();
            // The SDK list is iterated without a null check; null entries inside it are skipped,
            // so the result can be shorter than the SDK list.
            for (LDHeartRateRecord record : records) {
                if (record != null) {
                    HeartRateItemBean heartRateItemBean = new HeartRateItemBean();
                    heartRateItemBean.setHeartRate(record.getHeartRate());
                    // The SDK's record time becomes the bean's date unchanged.
                    heartRateItemBean.setDate(record.getTime());
                    heartRateItemBeans.add(heartRateItemBean);
                }
            }
        }
        return heartRateItemBeans;
    }

    @Override
    public boolean clearHeartRateRecords() {
        return mLDLKLBandControllerAdapter != null && mLDLKLBandControllerAdapter.clearHeartRateRecords();
    }

    @Override
    public void changeOTAMode(byte mode) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.changeOTAMode(mode);
        }
    }

    @Override
    public void updateInOTAMode(String mode, String path, final LKLUpdateInOTAListener lklUpdateListener) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.updateInOTAMode(mode, path, new LDUpdateFirmwareListener() {
                @Override
                public void updateProgress(float progress) {
                    // SDK progress is a fraction from 0 to 1 and is truncated to a whole percent:
                    // 0.537 becomes 53, reported as current 53 of total 100.
                    int pro = (int) (progress * 100);
                    // Values of 100 or more are not sent as progress, so the listener learns of
                    // completion only through updateComplete.
                    if (pro < 100) {
                        lklUpdateListener.onOTAProgress(pro, pro, 100);
                    }
                }

                @Override
                public void updateError(int error) {
                    // Error codes from the SDK reach the app listener unchanged.
                    lklUpdateListener.onOTAError(error);
                }

                @Override
                public void updateComplete() {
                    lklUpdateListener.onOTACompleted();
                }
            });
        }

    }

    @Override
    public void stopOTAUpdate() {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.stopOTAUpdate();
        }
    }

    @Override
    public void writeProfile(String path, LKLFileType fileType) throws Exception {
        if (mLDLKLBandControllerAdapter != null) {
            // The enum's ordinal is the file type code sent to the band, so reordering LKLFileType
            // constants would change what the band receives.
            mLDLKLBandControllerAdapter.writeProfile(path, fileType.ordinal());
        }
    }

    @Override
    public void writeProfile(InputStream stream, String checkSum, LKLFileType fileType) {
        if (mLDLKLBandControllerAdapter != null) {
            // The stream and checksum go through as given; this adapter neither reads nor closes
            // the stream.
            mLDLKLBandControllerAdapter.writeProfile(stream, checkSum, fileType.ordinal());
        }
    }

    @Override
    public LKLFileResult fetchProfile(LKLFileType fileType) {
        if (mLDLKLBandControllerAdapter != null) {
            // The type goes out as its ordinal. The returned file is used without a null check.
            LDCardScriptFile ldCardScriptFile = mLDLKLBandControllerAdapter.fetchProfile(fileType.ordinal());
            // The result is always tagged as a READ of SCRIPT type, whichever fileType was
            // requested; its main content is the file's start content.
            LKLFileResult fileResult = new LKLFileResult(LKLFileOperateType.READ,
                    LKLFileType.SCRIPT, ldCardScriptFile.getMainStartContent());
            //赋值
            List<LDCardScriptFileEntry> ldCardScriptFileEntry = ldCardScriptFile.getFileEntrys();
            List<LKLFileDataEntry> lklFileDataEntries = new ArrayList<LKLFileDataEntry>();
            for (LDCardScriptFileEntry ldCardScriptFileEntries : ldCardScriptFileEntry) {
                try {
                    // Each AID's bytes are decoded as GBK text, and the entry records the byte
                    // length, which can differ from the string's character count.
                    String aid = new String(ldCardScriptFileEntries.getAidStartContent(), "GBK");
                    LKLFileDataEntry lklFileDataEntry = new LKLFileDataEntry(ldCardScriptFileEntries.getAidStartContent().length, aid);
                    lklFileDataEntries.add(lklFileDataEntry);
                } catch (UnsupportedEncodingException e) {
                    // An unsupported charset aborts the whole conversion, and the method returns
                    // null rather than a partial list.
                    return null;
                }
            }
            fileResult.setFileDataEntryList(lklFileDataEntries);
            return fileResult;
        }
        return null;
    }


    @Override
    public void flushBalance() {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.flushBalance();
        }
    }

    @Override
    public void flushBalance(List<LKLAIDEntry> aidEntryList) {
        if (mLDLKLBandControllerAdapter != null) {
            List<LDAIDEntry> ldaidEntry = new ArrayList<LDAIDEntry>();
            // Only the AID of each entry is carried over. A null list throws here before the SDK
            // is called.
            for (LKLAIDEntry aidEntry : aidEntryList) {
                LDAIDEntry ldAidEntry = new LDAIDEntry(aidEntry.getAid());
                ldaidEntry.add(ldAidEntry);
            }
            mLDLKLBandControllerAdapter.flushBalance(ldaidEntry);
        }
    }

    @Override
    public int getHeartRate() {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.getHeartRate();
        }
        return 0;
    }

    @Override
    public byte[] execAPDU(byte[] command) {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.execAPDU(command);
        }
        return null;
    }

    @Override
    public void setBatchNum(String batchNum) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setBatchNum(batchNum);
        }
    }

    @Override
    public String getBatchNum() {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.getBatchNum();
        }
        return null;
    }

    @Override
    public void setBtSpeed(byte btSpeed) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setBtSpeed(btSpeed);
        }
    }

    @Override
    public String getAppData() {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.getAppData();
        }
        // Without a controller this returns an empty string rather than null, unlike the other
        // string getters here.
        return "";
    }

    @Override
    public void setSittingRemindOptions(int status, int startTime1, int startTime2, int endTime1, int endTime2, int repeatTime) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setSittingRemindOptions(status, startTime1, startTime2, endTime1, endTime2, repeatTime);
        }
    }

    @Override
    public int[] getSittingRemindOptions() {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.getSittingRemindOptions();
        }
        // An empty array stands in for missing sitting-remind options, so callers should check the
        // length before indexing.
        return new int[0];
    }

    @Override
    public void setRaise2WakeOptions(int status, int startTime, int endTime) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setRaise2WakeOptions(status, startTime, endTime);
        }
    }

    @Override
    public int[] getRaise2WakeOptions() {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.getRaise2WakeOptions();
        }
        // As with sitting remind, a missing controller yields an empty array rather than null.
        return new int[0];
    }

    @Override
    public void setLightScreenTime(int second) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setLightScreenTime(second);
        }
    }

    @Override
    public int getLightScreenTime() {
        if (mLDLKLBandControllerAdapter != null) {
            return mLDLKLBandControllerAdapter.getLightScreenTime();
        }
        return 0;
    }

    @Override
    public void setDisplayOptions(String options) {
        if (mLDLKLBandControllerAdapter != null) {
            // Display options are logged at error level under the tag "display" before being
            // written, and likewise when read below.
            Log.e("display", "set" + options);
            mLDLKLBandControllerAdapter.setDisplayOptions(options);
        }
    }

    @Override
    public String getDisplayOptions() {
        if (mLDLKLBandControllerAdapter != null) {
            String s = mLDLKLBandControllerAdapter.getDisplayOptions();
            Log.e("display", "get" + s);
            return s;
        }
        return null;
    }

    @Override
    public void setAppData(String string) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setAppData(string);
        }
    }

    @Override
    public void setAutoBtSpeed(boolean isEnable) {
        if (mLDLKLBandControllerAdapter != null) {
            mLDLKLBandControllerAdapter.setAutoBtSpeed(isEnable);
        }
    }

    @Override
    public void onRequestSelectApplication(LDPBOCAccountInfo ldPbocAccountInfo) {
        // The account info from the SDK is not passed on; the app listener is only told a
        // selection is needed. Exceptions from the listener are caught and printed so they do not
        // escape into the SDK's EMV flow.
        if (controllerListener != null) {
            try {
                controllerListener.onRequestSelectApplication();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestTransferConfirm(LDPBOCAccountInfo ldPbocAccountInfo) {
        if (controllerListener != null) {
            try {
                // As with application selection, only the event is forwarded and listener
                // exceptions are swallowed after printing.
                controllerListener.onRequestTransferConfirm();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPinEntry(LDPBOCAccountInfo ldPbocAccountInfo) {
        if (controllerListener != null) {
            try {
                // The PIN request carries no account data to the app listener.
                controllerListener.onRequestPinEntry();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestOnline(LDPBOCAccountInfo ldPbocAccountInfo) {
        if (controllerListener != null) {
            try {
                LKLICCardInfo atmCardInfo = new LKLICCardInfo();
                // The masked PAN keeps the first 6 and last 4 digits and stars the rest. A
                // 16-digit account gives 6 stars, for example 622848******1234.
                String account = ldPbocAccountInfo.getAcctNo();
                // For accounts of 10 digits or fewer len is zero or negative, so no stars are
                // added. An account shorter than 6 digits makes substring throw; the catch below
                // prints it and the listener is not called.
                int len = account.length() - 10;
                String mask = "";
                for (int i = 0; i < len; i++) {
                    mask += "*";
                }
                String maskedPan = account.substring(0, 6) + mask + account.substring(account.length() - 4);
                // The full account goes into pan and the masked form into maskedPan, so the
                // listener receives both.
                atmCardInfo.setPan(account);
                atmCardInfo.setPosemc("1");
                atmCardInfo.setMaskedPan(maskedPan);
                atmCardInfo.setCardSn(ldPbocAccountInfo.getCardSequenceNumber());
                byte[] track2 = ldPbocAccountInfo.getSecondTrackData();
                // Track 2 is optional and is Base64-encoded only when present. NO_WRAP keeps the
                // encoded text on one line.
                if (track2 != null) {
                    atmCardInfo.setTrack2(new String(Base64.encode(track2, Base64.NO_WRAP)));
                }

                // Field 55 data is encoded the same way, but with no presence check.
                atmCardInfo.setIcc55(new String(Base64.encode(ldPbocAccountInfo.getField55Data(), Base64.NO_WRAP)));
                controllerListener.onRequestOnline(atmCardInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEmvFinished(boolean b, Bundle bundle) {
        if (controllerListener != null) {
            try {
                LKLICCardInfo atmCardInfo = new LKLICCardInfo();
                // The script and TC field 55 strings are read from fixed Bundle keys. A null
                // bundle throws inside the try, so the listener is not notified.
                atmCardInfo.setScpicc55(bundle.getString("script_icc55"));
                atmCardInfo.setTcicc55(bundle.getString("tc_icc55"));
                controllerListener.onEmvFinished(b, atmCardInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFallback(LDPBOCAccountInfo ldPbocAccountInfo) {
        if (controllerListener != null) {
            try {
                // The fallback event reaches the app listener without account data.
                controllerListener.onFallback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void otherError(int code, String msg) {
        if (controllerListener != null) {
            try {
                // SDK error codes and messages are forwarded unchanged, with listener exceptions
                // caught and printed.
                controllerListener.otherError(code, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
