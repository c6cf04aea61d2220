/*
 * Connects a K3 bracelet over Bluetooth Low Energy using the BluetoothLeService held by the
 * application's main activity. Tapping the connect area first makes sure Bluetooth is on. It then
 * connects straight to a saved MAC address, or opens BraceletK3DlgActivity for a result so the
 * user can pick a device. A broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, reacts to GATT actions. On connection it saves the address and moves to
 * BraceletK3AlConnectActivity, and on service discovery it enables notifications on one
 * characteristic. A 31-second timer shows the failure view if the service is still not connected
 * by then.
 */
package cn.com.mitebex.jijia.tabme;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.k3.BluetoothLeService;
import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.utils.JumpUtils;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BraceletK3ConnectActivity extends SuperActivity implements View.OnClickListener{

    private static final String TAG = BraceletK3ConnectActivity.class.getSimpleName();
    /**
     * Request code for the system prompt to enable Bluetooth. A cancelled answer closes this
     * screen.
     */
    private final static int REQUEST_ENABLE_BT = 1;
    private LinearLayout llConnect;
    private TextView tvConnect;


    private LinearLayout ll_fali;
    private TextView tv_k3_name;
    private TextView tv_ok;
    private ImageView iv_k3;
    private TitleManager titleManaget;
    /**
     * Set from the saved MAC address in onCreate or from the device picker's result. While it is
     * null, a connect tap opens the picker instead of connecting.
     */
    String mBlueAddress;

    ApplicationInfo app;
    BluetoothLeService mBluetoothLeService;
    private BluetoothAdapter mBluetoothAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_braceletk3_layout);
        // Gets the adapter that checkBluethConnect relies on, and shows a toast and finishes when
        // LE or an adapter is missing.
        checkDeviceSupport();
        app = (ApplicationInfo) getApplicationContext();
        // The service instance is shared with the main activity; this screen does not create or
        // bind one.
        mBluetoothLeService = app.mActivity.mBluetoothLeService;
        // Must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        // An empty saved address leaves mBlueAddress null, which sends the user to the picker.
        if (!SharedPreferencesUtils.getBlueMacAddress(BraceletK3ConnectActivity.this).isEmpty()) {
            mBlueAddress = SharedPreferencesUtils.getBlueMacAddress(BraceletK3ConnectActivity.this);
        }
    }

    @Override
    public void initView() {
        llConnect = (LinearLayout) findViewById(R.id.ll_connect);
        llConnect.setOnClickListener(this);
        ll_fali = (LinearLayout) findViewById(R.id.ll_fali);
        tv_k3_name = (TextView) findViewById(R.id.tv_k3_name);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        iv_k3 = (ImageView) findViewById(R.id.iv_k3);
        tvConnect = (TextView) findViewById(R.id.tv_connect);
        // Glide scales the bracelet picture to fit within 700 by 700 pixels.
        Glide.with(this).load(R.drawable.k3big).override(700, 700).fitCenter().into(iv_k3);
    }

    @Override
    public void initTitle() {
        titleManaget = new TitleManager(this, "连接K3手环",this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_connect:
                checkBluethConnect();
                break;
            case R.id.title_left_text:
                // With no bracelet name stored, title back just closes the screen. Otherwise it
                // goes to the main activity.
                if(!checkBluetoothIsBind()){
                    finish();
                }else{
                    JumpUtils.JumpToMainActivity(BraceletK3ConnectActivity.this); //跳转到主页面
                }
                break;
        }
    }

    /**
     * A bracelet counts as bound when its stored name is non-empty.
     */
    private boolean checkBluetoothIsBind(){
        String braceletName = SharedPreferencesUtils.getBluethName(this);
        return !braceletName.isEmpty();
    }

    //判断蓝牙链接状态,查询手环信息
    private void checkBluethConnect() {
        // When Bluetooth is off, only the enable prompt is shown. A RESULT_OK answer does not
        // start a connection, so the user has to tap again.
        if (!mBluetoothAdapter.isEnabled()) {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT); //请求打开蓝牙
            }
        } else {
            // Shows the connecting texts and the loading icon before the connection or picker
            // starts.
            setConnectState(R.string.k3_connect_state2, R.string.k3_connect_state1, R.string.k3_btn_connect1);
            setConnectStatus(R.drawable.ic_load);
            if(mBlueAddress!=null){
                startBlueConnect(mBlueAddress);
                Logger.i(TAG,"已绑定，直接连接手环"+mBlueAddress);
            }else{
                // onActivityResult branches on the picker's result code, not on this request code.
                // 1002 brings back "device_address" and 1005 means failure.
                JumpUtils.JumpToForResult(BraceletK3ConnectActivity.this, BraceletK3DlgActivity.class, 1002);
            }
        }
    }

    /**
     * Each argument is a string resource id, for the name line, the status line and the button in
     * that order.
     */
    private void setConnectState(int k3ConnectState2, int k3ConnectState1, int k3BtnConnect1) {
        tv_k3_name.setText(k3ConnectState2);
        tv_ok.setText(k3ConnectState1);
        tvConnect.setText(k3BtnConnect1);
    }

    /**
     * 检查设备是否支持低功耗蓝牙
     */
    private void checkDeviceSupport() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.body_btn_check, Toast.LENGTH_SHORT).show();
            finish();
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Covers only a cancelled Bluetooth enable request. Other answers fall through to the
        // result-code checks.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
            finish();
            return;
        }
        // Example: the picker returns code 1002 with an address. The address is kept in the field
        // (saved to preferences only after connecting), connection starts, and the else branch
        // below hides the failure panel.
        if (resultCode == 1002) {
            mBlueAddress = data.getStringExtra("device_address");
            startBlueConnect(mBlueAddress);
        }
        // Result code 1005 shows the failure panel and a retry button. Any other code, RESULT_OK
        // included, hides the panel.
        if (resultCode == 1005) {//连接失败
            ll_fali.setVisibility(View.VISIBLE);
            iv_k3.setVisibility(View.GONE);
            tvConnect.setText("重新连接");
            setConnectStatus(R.drawable.ic_re_search);
        } else {
            ll_fali.setVisibility(View.GONE);
            iv_k3.setVisibility(View.VISIBLE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These action strings must match the ones BluetoothLeService broadcasts, or the receiver
     * never fires.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ble.activity.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.ble.activity.ACTION_RSSI_REFRESH");
        intentFilter.addAction("com.ble.activity.ACTION_GATT_CONNECTED");
        return intentFilter;
    }

    /*解析GATT服务*/
    private void displayGattServices(List<BluetoothGattService> gattServices) {
        // A null service list is ignored.
        if (gattServices == null) return;

        for (BluetoothGattService gattService : gattServices) {
            HashMap<String, String> currentServiceData = new HashMap<>();
            Log.i(TAG, "service:" + gattService.getUuid().toString());
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
            final ArrayList<BluetoothGattCharacteristic> charas = new ArrayList<BluetoothGattCharacteristic>();
            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                charas.add(gattCharacteristic);
                HashMap<String, String> currentCharaData = new HashMap<String, String>();
                String characteristic = gattCharacteristic.getUuid().toString();
                Log.i(TAG, "characteristic:" + characteristic);
                // Compared as a lowercase string, which is the form UUID.toString produces. The
                // match is kept in mNotifyCharacteristic and gets notifications enabled; if
                // several match, the last one wins.
                if (characteristic.equals("14702853-620a-3973-7c78-9cfff0876abd")) {
                    Log.i(TAG, "==>setNotify:" + characteristic);
                    mNotifyCharacteristic = gattCharacteristic;
                    mBluetoothLeService.setCharacteristicNotification(gattCharacteristic, true);
                }
            }
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and can update views
     * directly.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            System.out.println("action = " + action);
            if ("com.ble.activity.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                Log.i(TAG, "bluetooth is discovered!ACTION_GATT_SERVICES_DISCOVERED");
                displayGattServices(mBluetoothLeService.getSupportedGattServices());
            }
            if ("com.ble.activity.ACTION_RSSI_REFRESH".equals(action)) {
                Log.i(TAG, "bluetooth is ACTION_RSSI_REFRESH!");
            }
            if ("com.ble.activity.ACTION_GATT_CONNECTED".equals(action)) {
                Log.i(TAG, "bluetooth is ACTION_GATT_CONNECTED!");
                // Switches the texts and icon to the connected state.
                tv_k3_name.setText(R.string.k3_connect_state3);
                tv_ok.setText("");
                tvConnect.setText(R.string.k3_btn_connect2);
                setConnectStatus(R.drawable.ic_ok);
                Log.i(TAG, "bluetooth is ACTION_GATT_CONNECTED!开始保存蓝牙地址");
                if (mBlueAddress != null) {
                    // The address is saved only on connection, so a failed attempt never replaces
                    // a previously saved one.
                    SharedPreferencesUtils.setBlueMacAddress(BraceletK3ConnectActivity.this, "blueth_mac_address", mBlueAddress);
                }
                // Moves on only if the service also reports being connected. Otherwise the screen
                // stays showing the connected state.
                if (mBluetoothLeService.isConnected()) {    //连接成功跳转
                    JumpUtils.JumpTo(BraceletK3ConnectActivity.this, BraceletK3AlConnectActivity.class);
                    finish();
                }
            }
        }
    };

    /**
     * 开始连接手环
     */
    private void startBlueConnect(final String k3Address) {
        // The Handler uses the main looper because this runs from a click or activity result. The
        // delayed check is never cancelled, so it fires 31000 ms later even after success or after
        // the screen has closed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mBluetoothLeService.isConnected()) {
                    mBluetoothLeService.disconnect();
                    ll_fali.setVisibility(View.VISIBLE);
                    iv_k3.setVisibility(View.GONE);
                    tvConnect.setText("重新连接");
                    setConnectStatus(R.drawable.ic_re_search);
                }
            }
        }, 31000);
        // Connecting starts after the timeout is scheduled, so every attempt gets its own check.
        mBluetoothLeService.connect(k3Address);
    }

    private void setConnectStatus(int statusPic) {
        // setCompoundDrawables draws only with explicit bounds, so the minimum size is set first.
        // The icon appears to the right of the button text.
        Drawable drawableLeft = getResources().getDrawable(statusPic);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvConnect.setCompoundDrawables(null, null, drawableLeft, null);
    }

    /**
     * Set by displayGattServices when the notify characteristic is found; stays null until then.
     */
    public BluetoothGattCharacteristic mNotifyCharacteristic = null;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always just finishes, unlike title back, which may go to the main activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YouMengSTA.getInstance().FragmentActivity_onResume(this,getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this,getClass().getName());
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mGattUpdateReceiver);
        super.onDestroy();
    }
}
