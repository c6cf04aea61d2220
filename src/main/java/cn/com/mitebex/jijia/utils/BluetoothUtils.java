/*
 * Keeps one app-wide connection to a bracelet BLE device through the SDK classes and passes scan
 * results, connection changes and live step data to registered listeners. SDK callbacks (OnResult
 * and the step listener) post messages to contectedHandler. That handler updates status and
 * carries out a queued reconnect. On connection it also rewrites the device history in shared
 * preferences, sends the user's height and weight, and starts a step sync. The connection state
 * moves from CONNECT to CONNECTTING, then CONNECTED, then DISCONNECTING and back to CONNECT, and
 * is tracked by status, device and prepareDevice. Once offline steps finish syncing, today's
 * stored totals are uploaded as JSON.
 */
package cn.com.mitebex.jijia.utils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.mitebex.jijia.entity.BaseEntity;
import cn.com.mitebex.jijia.entity.DeviceEntity;
import cn.com.mitebex.jijia.entity.StepCountUploadEntity;
import cn.com.mitebex.jijia.model.ExerciseRecordModel;
import cn.com.mitebex.jijia.usermanager.UserConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.peddemo.sdk.BLEServiceOperate;
import com.yc.peddemo.sdk.BluetoothLeService;
import com.yc.peddemo.sdk.DataProcessing;
import com.yc.peddemo.sdk.DeviceScanInterfacer;
import com.yc.peddemo.sdk.ICallback;
import com.yc.peddemo.sdk.ICallbackStatus;
import com.yc.peddemo.sdk.StepChangeListener;
import com.yc.peddemo.sdk.UTESQLOperate;
import com.yc.peddemo.sdk.WriteCommandToBLE;
import com.yc.peddemo.utils.GlobalVariable;
import com.yc.pedometer.info.StepInfo;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class BluetoothUtils implements DeviceScanInterfacer, ICallback {
    private final static String TAG = "BluetoothUtils";
    public static final int REQUEST_ENABLE_BT = 1;
    private static BluetoothUtils utils;
    private final int UPDATE_STEP_UI_MSG = 0;
    private final int DISCONNECT_MSG = 18;
    private final int CONNECTED_MSG = 19;
    private final int RATE_SYNC_FINISH_MSG = 21;
    /**
     * Length of a scan in milliseconds (60 000); scanLeDevice stops scanning after this delay.
     */
    private final long SCAN_PERIOD = 60 * 1000;
    /**
     * Starts at CONNECT (1), which marks the idle, unconnected state that connect requires before
     * it opens a new link.
     */
    private int status = 1;
    BluetoothCallback callback;
    CurDataCallback curcallback;
    DeviceEntity device;
    /**
     * Device queued to connect once the current link has closed; it is cleared when a connection
     * succeeds or when a disconnect arrives with no reconnect pending.
     */
    DeviceEntity prepareDevice;
    /**
     * Set by connect while a link is busy. The next disconnect message consumes it and resets it
     * to false.
     */
    private boolean reConnect = false;
    /**
     * Device history, newest first. Callers of getHistory receive this same list object, not a
     * copy.
     */
    List<DeviceEntity> deviceList = new ArrayList<>();
    /*
     * Variables related to the Bluetooth.
     */
    private boolean mScanning = false;
    /**
     * A Handler built with no Looper is bound to the Looper of the constructing thread. Delayed
     * scan stops therefore run on that thread.
     */
    private Handler mHandler = new Handler();
    private Context mContext;

    private BLEServiceOperate mBLEServiceOperate;
    private WriteCommandToBLE mWriteCommand;
    private BluetoothLeService mBluetoothLeService;
    private DataProcessing mDataProcessing;
    private UTESQLOperate mySQLOperate;
    /**
     * 蓝牙连接状态
     */

    public static final int CONNECT = 1;
    public static final int CONNECTTING = 2;
    public static final int CONNECTED = 3;
    public static final int DISCONNECTING = 4;
    /**
     * Every SDK event reaches this handler. handleMessage therefore runs on the Looper thread that
     * built the singleton, and listeners are always called from that thread.
     */
    private Handler contectedHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                // Delivers a live step entity built by mOnStepChangeListener. It is dropped when
                // no data listener is set.
                case UPDATE_STEP_UI_MSG:
                    Logger.i(TAG, "回调k2运动数据。。。。。。。。。。。。。");
                    if (curcallback != null) {
                        Logger.i(TAG, "回调k2返回运动数据。。。。传递数据。。。。。。。。。");
                        curcallback.uopdateStepUI((StepCountUploadEntity) message.obj);
                    }
                    break;
                case DISCONNECT_MSG: // 蓝牙线程断开
                    status = CONNECT;
                    if (callback != null)
                        callback.updateStatue(false);
                    Logger.i(TAG, "断开了手环连接。。。。。");
                    // Completes connect's switch to another device. For example, with A connected,
                    // connect(B) stores B and disconnects. When this message arrives, status is
                    // already CONNECT, so connect(B) opens the new link.
                    if (reConnect && prepareDevice != null) {
                        reConnect = false;
                        connect(prepareDevice);
                    } else {
                        device = null;
                        prepareDevice = null;
                    }
                    break;
                // The order matters. getHistory reloads the stored list first so that saveHistory
                // keeps older entries. For example, a stored [A, B] with B connecting becomes [B,
                // A].
                case CONNECTED_MSG: // 蓝牙连接
                    prepareDevice = null;
                    getHistory();
                    saveHistory();
                    int height = UserConfig.getInstance().getUserinfo().getStature();
                    // An empty weight string is sent as 0; otherwise the string must parse as an
                    // int, for example "65" gives 65.
                    int weight = StringUtil.isEmpty(UserConfig.getInstance().getUserinfo().getWeight()) ? 0 : Integer.parseInt(UserConfig.getInstance().getUserinfo().getWeight());
                    mWriteCommand.sendStepLenAndWeightToBLE(height, weight,
                            5);
                    Logger.i(TAG, "身高=" + UserConfig.getInstance().getUserinfo().getStature());
                    Logger.i(TAG, "体重=" + UserConfig.getInstance().getUserinfo().getWeight());
                    // 同步数据
                    syncData();
                    // Set only after syncData has started its background thread. The sync runs
                    // later, so it does not depend on this value.
                    status = CONNECTED;
                    Logger.i(TAG, "\ud83d\udc40k2蓝牙连接成功");
                    if (callback != null) {
                        Logger.i(TAG, "设置k2回调。。。。。。。");
                        callback.updateStatue(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Receives live step totals from DataProcessing. It packs them into an upload entity and hands
     * that to the handler rather than calling the listener directly.
     */
    private StepChangeListener mOnStepChangeListener = new StepChangeListener() {

        @Override
        public void onStepChange(int steps, float distance, int calories) {
            Logger.i(TAG, "k2\u00a0实时运动数据。。。。。。==,steps=" + steps + ",distance" + distance + ",calories=" + calories);
            StepCountUploadEntity entry = new StepCountUploadEntity();
            entry.setCalorie(Integer.toString(calories));
            // Distance is multiplied by 1000 before being turned into text. For example, 1.5f
            // becomes "1500.0".
            entry.setDistance(String.valueOf(distance * 1000));
            entry.setStartdate(DateUtils.getStringToday("yyyy-MM-dd"));
            entry.setStep(Integer.toString(steps));
            entry.setTotaltimes("0");
            Message message = contectedHandler.obtainMessage();
            message.what = UPDATE_STEP_UI_MSG;
            message.obj = entry;
            Logger.i(TAG, "k2\u00a0实时运动数据=...监听....=,steps=" + steps + ",distance" + distance + ",calories=" + calories + "entry=" + entry.toString());
            contectedHandler.sendMessage(message);
        }
    };

    /**
     * Private so that the only instance is created through getInstance.
     */
    private BluetoothUtils(Context mContext) {
        this.mContext = mContext;
        initBracelet();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DeviceEntity getDevice() {
        return device;
    }

    public void setDevice(DeviceEntity device) {
        this.device = device;
    }

    public DeviceEntity getPrepareDevice() {
        return prepareDevice;
    }

    public void setPrepareDevice(DeviceEntity prepareDevice) {
        this.prepareDevice = prepareDevice;
    }

    public BluetoothCallback getCallback() {
        return callback;
    }

    public void setCallback(BluetoothCallback callback) {
        Logger.i(TAG, "进入K2 蓝牙监听注册。。。。。。。。。。。。。。。。。。。。");
        this.callback = callback;
    }

    /**
     * Lazily creates the singleton using the application context, so no Activity is held. Later
     * calls ignore their argument and return the same instance.
     */
    public static BluetoothUtils getInstance(Context mContext) {
        if (utils == null) {
            utils = new BluetoothUtils(mContext.getApplicationContext());
        }
        return utils;
    }

    /**
     * Re-fetches the SDK service operator for the given context, replacing the one set in
     * initBracelet.
     */
    public void initBLEService(Context context) {
        mBLEServiceOperate = BLEServiceOperate.getInstance(context);
    }

    private void initBracelet() {
        // Opens the preferences first, because the history and sync methods all read sp and
        // editor.
        Logger.i(TAG, "初始化手环参数");
        mHandler = new Handler();
        // 获取保存的上次连接的设备地址
        sp = mContext.getSharedPreferences(GlobalVariable.SettingSP,
                Context.MODE_PRIVATE);
        editor = sp.edit();
        mySQLOperate = new UTESQLOperate(mContext);
        /**
         * use BLEService framework
         */
        mBLEServiceOperate = BLEServiceOperate.getInstance(mContext);
        mBluetoothLeService = mBLEServiceOperate.getBleService();
        // Registers this object so that connect, disconnect and sync results arrive in OnResult.
        mBluetoothLeService.setICallback(this);

        /**
         * get DataProcessing
         */
        mDataProcessing = DataProcessing.getInstance(mContext);
        // call back
        mDataProcessing.setOnStepChangeListener(mOnStepChangeListener);	//k2

        /**
         * WriteCommandToBLE
         */
        mWriteCommand = new WriteCommandToBLE(mContext);

        // Returning here skips setDeviceScanListener, so no scan results are forwarded on devices
        // without BLE 4.0.
        if (!mBLEServiceOperate.isSupportBle4_0()) {
            Toast.makeText(mContext, "Device does not support Bluetooth4.0",
                    Toast.LENGTH_SHORT).show();
            if (callback != null)
                callback.finishUI();
            return;
        }


        if (!mBLEServiceOperate.isBleEnabled()) {
            if (callback != null)
                callback.startForResult();

        }

        // Must be set before scanLeDevice is used so that each scanned device reaches
        // LeScanCallback.
        mBLEServiceOperate.setDeviceScanListener(this);
    }


    /* get last connect device mac address */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Starting schedules an automatic stop after SCAN_PERIOD. Both starting and stopping tell the
     * listener whether scanning has ended: false when it starts and true when it stops.
     */
    public void scanLeDevice(final boolean enable) {
        if (enable) {
            // Stops scanning after a pre-defined scan period.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScanning = false;
                    mBLEServiceOperate.stopLeScan();
                    if (callback != null)
                        callback.updateUI(true);
                }
            }, SCAN_PERIOD);

            mScanning = true;
            mBLEServiceOperate.startLeScan();
            if (callback != null)
                callback.updateUI(false);
        } else {
            mScanning = false;
            mBLEServiceOperate.stopLeScan();
            if (callback != null)
                callback.updateUI(true);
        }
    }

    /**
     * BlueTooth Call back method.
     *
     * @param isSuccess
     */
    @Override
    public void OnDataResult(boolean isSuccess, int status, byte[] data) {
    }

    /**
     * Connect and disconnect statuses are not acted on here. They are posted to contectedHandler
     * so that state changes run on its thread.
     */
    @Override
    public void OnResult(boolean isSuccess, int status) {
        if (status == ICallbackStatus.OFFLINE_STEP_SYNC_OK) {
            System.out.println("离线步数同步完成");
            Logger.i(TAG, "离线步数同步完成0=");
            // Uploads today's totals under the source "bracelet". Failures and cancellation are
            // ignored, and nothing is retried.
            new ExerciseRecordModel(mContext).uploadSteps("bracelet", getContent(), new Callback.CommonCallback<BaseEntity>() {
                @Override
                public void onSuccess(BaseEntity result) {
                    Logger.i(TAG, "离线步数同步完成=" + getContent());
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else if (status == ICallbackStatus.DISCONNECT_STATUS) {
            contectedHandler.sendEmptyMessage(DISCONNECT_MSG);
        } else if (status == ICallbackStatus.CONNECTED_STATUS) {
            contectedHandler.sendEmptyMessage(CONNECTED_MSG);
        }
    }


    /**
     * Forwards each scan hit with its signal strength. Duplicates are passed on as the SDK reports
     * them.
     */
    @Override
    public void LeScanCallback(BluetoothDevice device, int rssi) {
        if (callback != null) {
            callback.updateUI(device, rssi);
        }
    }

    /**
     * 同步数据
     */
    public void syncData() {
        // Runs on a new thread because it sleeps for one second before checking the connection
        // flag; sleeping on the handler thread would block it.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Reads the "ble_connected" flag from the same preferences file. A full step sync
                // is requested only when that flag is true.
                boolean isConnected = sp.getBoolean("ble_connected", false);
                Logger.i(TAG, "开始----》》》》》》》\u00a0获取当前步数");
                if (isConnected) {
                    mWriteCommand.syncAllStepData();
                    System.out.println("设备在线");
                } else {
                    System.out.println("设备不在线");
                }
            }
        }).start();
    }

    /**
     * Builds a one-element JSON array from today's record, queried under a "yyyyMMdd" key. For
     * example, 120.0 calories and a distance of 2.5 give "120.0" and "2500.0".
     */
    private String getContent() {
        StepInfo info = mySQLOperate
                .queryStepInfo(DateUtils.getStringToday("yyyyMMdd"));

        StepCountUploadEntity entry = new StepCountUploadEntity();
        // When no record exists for today, an entity with unset fields is still added, so the
        // array always has one element.
        if (info != null) {
            entry.setCalorie(Float.toString(info.getCalories()));
            entry.setDistance(Float.toString(info.getDistance() * 1000));
            entry.setStartdate(DateUtils.getStringToday("yyyy-MM-dd"));
            entry.setStep(Integer.toString(info.getStep()));
            entry.setTotaltimes("0");
        }

        List<StepCountUploadEntity> list = new ArrayList<StepCountUploadEntity>();
        list.add(entry);
        return new Gson().toJson(list);
    }

    /**
     * 保存设备
     */
    private static final String HISTORYLIST = "history_list";

    /**
     * Moves the current device to the front of the history and persists the whole list. With
     * device null, it only re-saves the list as it stands.
     */
    private void saveHistory() {
        DeviceEntity deleEntry = null;
        // Matches by address. If several entries match, only the last one found is removed before
        // the device is re-added.
        for (DeviceEntity deviceEntry : deviceList) {
            if (device != null && deviceEntry.getAddress().equals(device.getAddress())) {
                deleEntry = deviceEntry;
            }
        }
        if (deleEntry != null) {
            deviceList.remove(deleEntry);
        }

        if (device != null) {
            DeviceEntity entry = new DeviceEntity();
            entry.setAddress(device.getAddress());
            entry.setName(device.getName());
            deviceList.add(0, entry);
        }
        // commit writes synchronously, so the stored list is current before the handler goes on.
        String json = new Gson().toJson(deviceList);
        editor.putString(HISTORYLIST, json);
        editor.commit();
    }

    /**
     * Replaces deviceList with the stored JSON list. When nothing is stored, the in-memory list is
     * left unchanged and returned as it is.
     */
    public List<DeviceEntity> getHistory() {
        String lastHistory = sp.getString(HISTORYLIST, "");
        if (!TextUtils.isEmpty(lastHistory)) {
            deviceList.clear();
            List<DeviceEntity> itemList = new Gson().fromJson(lastHistory,
                    new TypeToken<List<DeviceEntity>>() {
                    }.getType());
            deviceList.addAll(itemList);
        }
        return deviceList;
    }

    /**
     * Removes the entry with the given address from the stored history. It then clears device, so
     * saveHistory writes the shorter list without re-adding anything. It does nothing when no
     * history is stored.
     */
    public void updateHistory(String deviceAddr) {
        String lastHistory = sp.getString(HISTORYLIST, "");
        if (!TextUtils.isEmpty(lastHistory)) {
            deviceList.clear();
            List<DeviceEntity> itemList = new Gson().fromJson(lastHistory,
                    new TypeToken<List<DeviceEntity>>() {
                    }.getType());
            DeviceEntity deleEntity = getDevice(itemList, deviceAddr);
            if (deleEntity != null) {
                itemList.remove(deleEntity);
            }
            deviceList.addAll(itemList);
            device = null;
            saveHistory();
        }
    }

    /**
     * Clears every key in the settings preferences file, including the last-connected address and
     * the connection flag, not only the history.
     */
    public void deleteHisData() {
        sp.edit().clear().commit();
    }

    /**
     * Returns the first entry whose address equals addr, or null when none matches.
     */
    private DeviceEntity getDevice(List<DeviceEntity> itemList, String addr) {
        for (int index = 0; index < itemList.size(); index++) {
            DeviceEntity entry = itemList.get(index);
            if (entry.getAddress().equals(addr)) {
                return itemList.get(index);
            }
        }
        return null;
    }

    /**
     * Acts only while connecting or connected. Status becomes CONNECT again only when the
     * disconnect message is handled.
     */
    public void disconnect() {
        if (status == CONNECTTING || status == CONNECTED) {
            status = DISCONNECTING;
            mBLEServiceOperate.disConnect();
        }
    }

    /**
     * Calls are ignored while status is DISCONNECTING. When a link is busy, the request is queued
     * in prepareDevice and opened after the disconnect completes.
     */
    public void connect(DeviceEntity entry) {
        if (status == CONNECT) {
            Logger.i("开始蓝牙连接", "蓝牙连接状态。。。。。。。。。。。。。。。。。。。。CONNECT==1device_name=" + entry.getAddress());
            device = entry;
            mBLEServiceOperate.connect(entry
                    .getAddress());
            status = CONNECTTING;
        } else if (status == CONNECTTING || status == CONNECTED) {
            prepareDevice = entry;
            reConnect = true;
            disconnect();
        }
    }

    /**
     * Reconnects to the stored last address when BLE is enabled or the service is not yet
     * available. No attempt is made while the history is empty.
     */
    public void getLastDevice() {
        if (mBLEServiceOperate != null && !mBLEServiceOperate.isBleEnabled()) {
            return;
        }
        String lastAddress = sp.getString(
                "last_connect_device_address", "");
        getHistory();
        // device is set only if an entry matches lastAddress. The connect call below uses
        // lastAddress either way.
        if (deviceList.size() > 0) {
            for (DeviceEntity entry : deviceList) {
                if (entry.getAddress().equals(lastAddress)) {
                    device = entry;
                }
            }
            status = CONNECTTING;
            mBLEServiceOperate.connect(lastAddress);
        }
    }

    /**
     * 蓝牙连接状态回调接口
     */
    public interface BluetoothCallback {
        /**
         * Receives true when a connection succeeds and false on every disconnect.
         */
        public void updateStatue(boolean isConnected);

        /**
         * isTimeout is true whenever scanning stops, whether from the timer or from
         * scanLeDevice(false), and false when it starts.
         */
        public void updateUI(final boolean isTimeout);

        public void updateUI(final BluetoothDevice bd, int rssi);

        public void startForResult();

        public void finishUI();
    }

    public void unBindService() {
        mBLEServiceOperate.unBindService();
    }

    public CurDataCallback getCurcallback() {
        return curcallback;
    }

    public void setCurcallback(CurDataCallback curcallback) {
        this.curcallback = curcallback;
    }

    /**
     * 当前运方数据的回调接口
     */
    public interface CurDataCallback {

        /**
         * Called on the handler thread with each live step update built by mOnStepChangeListener.
         */
        public void uopdateStepUI(StepCountUploadEntity entry);

    }
}
