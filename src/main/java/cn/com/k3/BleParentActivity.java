/*
 * The activity binds BluetoothLeService and listens for its broadcasts. After service discovery it
 * turns on notifications for the K3 characteristic, and each later data notification is decoded by
 * onBandData into calls on OnTodayData, updateHisData or OnSleepData. Subclasses override those
 * three empty hooks to receive data. The other direction packs small integer commands into bytes
 * and writes them through the bound service. mBluetoothLeService is null until binding completes
 * and after the service disconnects, so every use checks it.
 */
package cn.com.k3;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;

import cn.com.mitebex.jijia.entity.ExiciseEntity;
import cn.com.mitebex.jijia.entity.SleepEntity;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;

/**
 * K3 手环的父界面：绑定 BluetoothLeService，把手环的通知解析为 OnTodayData / OnSleepData / updateHisData，
 * 并写入闹钟和久坐提醒指令。
 * <p>
 * 读取的格式（特征 14702853-620a-3973-7c78-9cfff0876abd 的通知，首字节为类型，多字节数为大端）：
 * 0x01 当天：[1-4] 总步数，[5-6] 距离（0.01 公里），[7-8] 卡路里，[9] 睡眠状态，[10] 心率，[11] 电量 %；
 * 0x02 历史运动：[1-2] 年，[3] 月，[4] 日，[5-8] 步数，[9-10] 距离（0.01 公里），[11-12] 卡路里；
 * 0x03 历史睡眠：[1-2] 年，[3] 月，[4] 日，[5-6] 入睡时分，[7-8] 起床时分，[9-10] 深睡分钟，[11-12] 浅睡分钟。
 * 历史以日期全为 0 的一条结束（statdate "0-0-0"）。
 * 写入的指令（同一特征）：0x11 闹钟 [1] 1 开 0 关，[2] 时，[3] 分；
 * 0x12 久坐提醒 [1] 0 关 1 45 分钟 2 60 分钟 3 120 分钟，[2-3] 开始时分，[4-5] 结束时分。
 */
public class BleParentActivity extends FragmentActivity {
    private static final String TAG = "BleParentActivity";
    // 绑定的 K3 蓝牙服务，手环页通过 ApplicationInfo.mActivity 取用
    public BluetoothLeService mBluetoothLeService;

    /**
     * The field is set only once the bind completes and is cleared if the service process goes
     * away.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothLeService = null;
        }
    };

    /**
     * Only two actions are registered. Discovery enables notifications, and every other intent is
     * treated as a data notification.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED.equals(intent.getAction())) {
                if (mBluetoothLeService != null) {
                    mBluetoothLeService.setCharacteristicNotification(mBluetoothLeService.getK3Characteristic(), true);
                }
            } else {
                onBandData(intent.getByteArrayExtra(BluetoothLeService.EXTRA_DATA));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BIND_AUTO_CREATE starts the service if it is not running; the binding ends in onDestroy.
        bindService(new Intent(this, BluetoothLeService.class), connection, BIND_AUTO_CREATE);
        IntentFilter filter = new IntentFilter(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Done in reverse order of onCreate, so no broadcast reaches this activity after it is
        // gone.
        unregisterReceiver(receiver);
        unbindService(connection);
        super.onDestroy();
    }

    /**
     * Empty hook; subclasses set up their views here.
     */
    public void initView() {
    }

    /**
     * Big-endian unsigned 16-bit value. Example: bytes 0x01, 0x2C give 300.
     */
    private static int u16(byte[] d, int i) {
        return (d[i] & 0xff) << 8 | (d[i + 1] & 0xff);
    }

    /**
     * Big-endian 32-bit value from two halves. Example: 00 01 86 A0 gives 100000.
     */
    private static int u32(byte[] d, int i) {
        return u16(d, i) << 16 | u16(d, i + 2);
    }

    /**
     * Bytes 1 and 2 hold the year, then one byte each for month and day, with no zero padding. An
     * all-zero record gives "0-0-0", the end-of-history marker.
     */
    private static String date(byte[] d) {
        return u16(d, 1) + "-" + (d[3] & 0xff) + "-" + (d[4] & 0xff);
    }

    private void onBandData(byte[] d) {
        // Packets shorter than 12 bytes are dropped. History types also need 13 bytes, so a
        // 12-byte type 2 or 3 packet is ignored.
        if (d == null || d.length < 12) {
            return;
        }
        Logger.i(TAG, "K3手环数据类型=" + d[0]);
        if (d[0] == 0x01) {
            // Byte values are masked to 0 to 255. The raw distance is divided by 1000: a raw value
            // of 250 is passed as 0.25.
            OnTodayData(u32(d, 1), u16(d, 5) / 1000f, u16(d, 7), d[9] & 0xff, d[10] & 0xff, d[11] & 0xff);
        } else if (d[0] == 0x02 && d.length >= 13) {
            ExiciseEntity entity = new ExiciseEntity();
            entity.setStatdate(date(d));
            entity.setStep(String.valueOf(u32(d, 5)));
            // Raw hundredths become two decimals: 125 gives "1.25".
            entity.setDistance(String.format("%.2f", u16(d, 9) / 100f));
            entity.setCalorie(String.valueOf(u16(d, 11)));
            // History records carry no duration, so total time is always "0".
            entity.setTotaltimes("0");
            updateHisData(entity);
        } else if (d[0] == 0x03 && d.length >= 13) {
            SleepEntity entity = new SleepEntity();
            entity.setStatdate(date(d));
            // Hours and minutes are raw bytes, zero-padded: 7 and 5 give "07:05".
            entity.setGosleeptime(String.format("%02d:%02d", d[5], d[6]));
            entity.setGetuptime(String.format("%02d:%02d", d[7], d[8]));
            entity.setDeepsleeptime(u16(d, 9));
            entity.setShallowsleeptime(u16(d, 11));
            // Total sleep is deep plus light minutes.
            entity.setSleeptime(u16(d, 9) + u16(d, 11));
            OnSleepData(entity);
        }
    }

    /**
     * 当天的步数、距离（十公里，MainActivity 乘 10 得公里，与历史的公里数一致）、卡路里、睡眠状态、心率和电量
     */
    public void OnTodayData(int totalstep, float totalkm, int totalcalorie, int sleepState, int heart, int battery) {
    }

    /**
     * Empty hook, overridden by subclasses that show sleep data.
     */
    public void OnSleepData(SleepEntity sleep) {
    }

    /**
     * Empty hook, overridden by subclasses that store or show history entries.
     */
    public void updateHisData(ExiciseEntity historyEntry) {
    }

    /**
     * Each int keeps only its low byte, so values above 255 wrap. A write that cannot start (no
     * bound service, no characteristic, or write refused) is only logged.
     */
    private void write(int... command) {
        byte[] bytes = new byte[command.length];
        for (int i = 0; i < command.length; i++) {
            bytes[i] = (byte) command[i];
        }
        if (mBluetoothLeService == null || !mBluetoothLeService.writeCommand(bytes)) {
            Logger.e(TAG, "K3手环指令未写入");
        }
    }

    /**
     * 打开闹钟，时间为保存的 alarm_time（"H:MM"）
     */
    public void setAlermTime() {
        // Nothing is sent unless the saved time splits into exactly two parts; non-numeric parts
        // throw NumberFormatException.
        String[] hm = SharedPreferencesUtils.getAlarmTime(this).split(":");
        if (hm.length == 2) {
            write(0x11, 1, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
        }
    }

    public void setCloseAlermTime() {
        // Closing still sends the three-byte body, with hour and minute set to 0.
        write(0x11, 0, 0, 0);
    }

    /**
     * 久坐提醒，status 1/2/3 为 45/60/120 分钟，0 关闭
     */
    public void setSitPrompt(int status, int startH, int startM, int endH, int endM) {
        // Values are written as given; status must be 0 to 3 as the band expects.
        write(0x12, status, startH, startM, endH, endM);
    }
}
