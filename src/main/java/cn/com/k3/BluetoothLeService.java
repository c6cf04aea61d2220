/*
 * A bound Service owns the single GATT connection to the K3 band and reports everything through
 * broadcasts. initialize must run before connect, which otherwise returns false. After a connect,
 * the callback chain runs in order: connection broadcasts ACTION_GATT_CONNECTED and starts service
 * discovery, successful discovery broadcasts ACTION_GATT_SERVICES_DISCOVERED and reads RSSI, and
 * each notification broadcasts the raw bytes as ACTION_DATA_AVAILABLE. Clients bind through
 * LocalBinder, look up the band characteristic with getK3Characteristic, enable notifications and
 * write commands to that same characteristic. The connection is closed when all clients unbind.
 */
package cn.com.k3;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;

import java.util.List;
import java.util.UUID;

/**
 * K3 手环的蓝牙服务：GATT 连接、发现服务、开启通知、写指令，
 * 状态和手环数据以 com.ble.activity.* 广播发出
 */
public class BluetoothLeService extends Service {
    private static final String TAG = "BluetoothLeService";

    public static final String ACTION_GATT_CONNECTED = "com.ble.activity.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.ble.activity.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.ble.activity.ACTION_DATA_AVAILABLE";
    public static final String ACTION_RSSI_REFRESH = "com.ble.activity.ACTION_RSSI_REFRESH";
    public static final String EXTRA_DATA = "com.ble.activity.EXTRA_DATA";

    // 手环收发数据的特征（通知 + 写）
    public static final UUID K3_CHARACTERISTIC = UUID.fromString("14702853-620a-3973-7c78-9cfff0876abd");
    /**
     * Standard Client Characteristic Configuration descriptor; writing it tells the band to start
     * or stop sending notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    /**
     * Last address passed to connect; reconnect and the same-device shortcut in connect use it.
     */
    private String mBluetoothDeviceAddress;
    /**
     * Updated only from the GATT callback, so it lags behind connect and disconnect calls.
     */
    private boolean mConnected;

    /**
     * Returns the service object itself, so this only works for clients in the same process.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only connected and disconnected states are acted on, and the status argument is not
            // checked.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnected = true;
                Logger.i(TAG, "K3手环已连接，开始发现服务");
                sendBroadcast(new Intent(ACTION_GATT_CONNECTED));
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnected = false;
                Logger.i(TAG, "K3手环已断开");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery sends no broadcast, so clients never enable notifications for
            // that connection.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                sendBroadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
                // The RSSI reply arrives in onReadRemoteRssi as ACTION_RSSI_REFRESH.
                gatt.readRemoteRssi();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The raw value bytes are sent unchanged; BleParentActivity decodes them.
            sendBroadcast(new Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_DATA, characteristic.getValue()));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // RSSI is sent as an int extra under the same EXTRA_DATA key as the byte data.
            sendBroadcast(new Intent(ACTION_RSSI_REFRESH).putExtra(EXTRA_DATA, rssi));
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // 所有界面都解绑后关闭连接
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            // Cleared so the next connect builds a fresh GATT object instead of reusing the closed
            // one.
            mBluetoothGatt = null;
        }
        return super.onUnbind(intent);
    }

    public boolean initialize() {
        // getSystemService can return null when there is no Bluetooth service, and then initialize
        // returns false.
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager == null ? null : manager.getAdapter();
        return mBluetoothAdapter != null;
    }

    public boolean connect(String address) {
        // Fails until initialize has succeeded, and for a null or empty address.
        if (mBluetoothAdapter == null || TextUtils.isEmpty(address)) {
            return false;
        }
        // 同一手环沿用原来的连接
        if (address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
            // Reuses the existing GATT object for the same band instead of opening a second
            // connection.
            return mBluetoothGatt.connect();
        }
        if (mBluetoothGatt != null) {
            // A different band: the old connection is closed first so only one GATT object is
            // held.
            mBluetoothGatt.close();
        }
        // autoConnect false makes a direct connection attempt instead of waiting in the background
        // for the device.
        mBluetoothGatt = mBluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, mGattCallback);
        mBluetoothDeviceAddress = address;
        return mBluetoothGatt != null;
    }

    // 重连上次的手环，没有则连绑定的手环
    public void reconnect() {
        // With no earlier address, the stored band MAC is used; if that is empty, connect returns
        // false and nothing happens.
        connect(mBluetoothDeviceAddress != null ? mBluetoothDeviceAddress : SharedPreferencesUtils.getBlueMacAddress(this));
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            // The GATT object is kept, so a later connect with the same address can reuse it.
            mBluetoothGatt.disconnect();
        }
    }

    public boolean isConnected() {
        return mConnected;
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        return mBluetoothGatt == null ? null : mBluetoothGatt.getServices();
    }

    /**
     * Two steps are needed: the local call routes notifications to this app, and the descriptor
     * write asks the band to send them. If the descriptor is missing, only the local part is done.
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (mBluetoothGatt == null || characteristic == null) {
            return;
        }
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }
    }

    // 手环的收发特征，服务未发现时为 null
    public BluetoothGattCharacteristic getK3Characteristic() {
        // Returns the first service holding the band UUID, or null before discovery or with no
        // connection.
        List<BluetoothGattService> services = getSupportedGattServices();
        if (services != null) {
            for (BluetoothGattService service : services) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(K3_CHARACTERISTIC);
                if (characteristic != null) {
                    return characteristic;
                }
            }
        }
        return null;
    }

    // 向手环写一条指令
    public boolean writeCommand(byte[] command) {
        BluetoothGattCharacteristic characteristic = getK3Characteristic();
        if (characteristic == null) {
            return false;
        }
        // The value is set on the shared characteristic object before the write. A true result
        // means the write was queued, not that the band received it.
        characteristic.setValue(command);
        return mBluetoothGatt.writeCharacteristic(characteristic);
    }
}
