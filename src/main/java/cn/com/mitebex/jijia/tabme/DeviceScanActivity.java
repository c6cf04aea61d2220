/*
 * Lists nearby Bluetooth bands found by a scan and connects to the one the user taps. The shared
 * BluetoothUtils held in ApplicationInfo.utils is created on first use and given this activity as
 * its callback. It scans while the screen is resumed and stops in onPause. Each device it reports
 * comes in through updateUI(device, rssi) and becomes a row in history_ln, added on the UI thread.
 * Tapping a row stops the scan, starts the connection and animates that row's icon. updateStatue
 * then either syncs data and closes the screen, or marks the row unconnected and shows a failure
 * dialog.
 */
package cn.com.mitebex.jijia.tabme;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.entity.DeviceEntity;
import cn.com.mitebex.jijia.utils.BluetoothUtils;
import cn.com.mitebex.jijia.utils.JumpUtils;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.TitleManager;

import java.util.ArrayList;

public class DeviceScanActivity extends SuperActivity implements BluetoothUtils.BluetoothCallback {
    protected static final String TAG = "bluetooth_msg_info";
    LinearLayout history_ln;
    /**
     * Devices already shown, so a device the scan reports again is not added twice. It is cleared
     * together with history_ln on rescan so the list and the rows stay in step.
     */
    private ArrayList<BluetoothDevice> mLeDevices = new ArrayList<BluetoothDevice>();
    TextView research_tv, search_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device);
        initView();
        // The BluetoothUtils instance sits in a static field, so it is built only once, with the
        // application context. setCallback then sends its reports to this activity.
        if (ApplicationInfo.utils == null) {
            ApplicationInfo.utils = BluetoothUtils.getInstance(getApplicationContext());
        }
        ApplicationInfo.utils.setCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning restarts each time the screen comes back to the foreground, and onPause stops
        // it again.
        ApplicationInfo.utils.scanLeDevice(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.research_tv:
                // Rows and the seen-device list are emptied together before the new scan. Clearing
                // only the list would show devices twice. Clearing only the rows would hide
                // devices the scan reports again.
                history_ln.removeAllViews();
                mLeDevices.clear();
                ApplicationInfo.utils.scanLeDevice(true);

                break;
            default:
                break;
        }
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "搜索手环", this);
    }

    @Override
    public void initView() {
        history_ln = (LinearLayout) findViewById(R.id.history_ln);
        research_tv = (TextView) findViewById(R.id.research_tv);
        research_tv.setOnClickListener(this);
        search_tv = (TextView) findViewById(R.id.search_tv);
    }

    // 添加设备至列表控件
    private void addDevice(BluetoothDevice device) {
        // A device is shown only if it is new, has a name, and that name starts with one of the
        // four accepted prefixes. For example, a device named "BL06-x" passes, while "BL05-x" or
        // an unnamed device is ignored.
        if (!mLeDevices.contains(device)) {
            if (device.getName() != null) {

                Logger.i(TAG, device.getAddress());
                Logger.i(TAG, device.getName());
                Logger.i(TAG, "device.getType()out=" + device.getType());
                Logger.i(TAG, "device.getUuids()out=" + device.getUuids());
                if (device.getName().startsWith("AT") || device.getName().startsWith
                        ("TW") || device.getName().startsWith("BL06")|| device.getName().startsWith("RB")) {
                    Logger.i(TAG, device.getAddress());
                    Logger.i(TAG, device.getName());
                    Logger.i(TAG, "device.getType()=" + device.getType());
                    Logger.i(TAG, "device.getUuids()=" + device.getUuids());
                    mLeDevices.add(device);
                    final View view = getLayoutInflater().inflate(R.layout.device_item, null);
                    final TextView name_tv = (TextView) view.findViewById(R.id.device_name);
                    final ImageView status_iv = (ImageView) view.findViewById(R.id.device_operate_iv);
                    final TextView status_tv = (TextView) view.findViewById(R.id.device_status);

                    name_tv.setText(device.getName());
                    DeviceEntity de = new DeviceEntity();
                    de.setAddress(device.getAddress());
                    de.setName(device.getName());
                    // The row keeps the address and name in a DeviceEntity tag, which the click
                    // handler reads back to connect.
                    view.setTag(de);
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            DeviceEntity device = (DeviceEntity) v.getTag();
                            // Remembers the tapped row so updateStatue can write the connection
                            // result into its status text.
                            mView = v;
                            ApplicationInfo.utils.setStatus(BluetoothUtils.CONNECT);
                            ApplicationInfo.utils.connect(device);
                            // Rescan stays disabled while the connection is pending and is
                            // re-enabled in updateStatue. Scanning is stopped for the length of
                            // the attempt.
                            research_tv.setEnabled(false);
                            ApplicationInfo.utils.scanLeDevice(false);

                            // Only one row animates at a time: the previously tapped icon is
                            // stopped and reset before the new one starts.
                            if (localIm != null) {
                                localIm.clearAnimation();
                                localIm.setImageResource(R.drawable.device_cennect);
                            }
                            localIm = (ImageView) v.findViewById(R.id.device_operate_iv);
                            localIm.setImageResource(R.drawable.device_conneting);
                            setAnim();
                        }
                    });
                    history_ln.addView(view);
                }
            }
        }
    }
    ImageView localIm;

    /**
     * Plays R.anim.tip on the current localIm with a linear interpolator, so the animation runs at
     * a constant speed; callers must set localIm first.
     */
    private void setAnim() {
        Animation am = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lir = new LinearInterpolator();
        am.setInterpolator(lir);
        localIm.startAnimation(am);
    }

    View mView;

    @Override
    protected void onPause() {
        super.onPause();
        ApplicationInfo.utils.scanLeDevice(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refusing the system request to enable Bluetooth closes this screen. Every other result
        // goes on to the superclass.
        if (requestCode == BluetoothUtils.REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void updateUI(boolean isScanning) {
        // When isScanning is true, the rescan button is shown with the tap-to-connect prompt.
        // Otherwise the button is hidden and the searching text is shown.
        if (isScanning) {
            research_tv.setVisibility(View.VISIBLE);
            search_tv.setText("点击连接蓝牙手环");
        } else {
            search_tv.setText("正在搜索蓝牙手环...");
            research_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishUI() {
        finish();
    }

    @Override
    public void updateUI(BluetoothDevice device, int rssi) {
        // Views may only be changed on the UI thread, so adding the row is posted there with
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addDevice(device);
            }
        });
    }

    @Override
    public void startForResult() {
        // Asks the system to turn Bluetooth on; the answer comes back in onActivityResult under
        // REQUEST_ENABLE_BT.
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, BluetoothUtils.REQUEST_ENABLE_BT);
    }

    @Override
    public void updateStatue(boolean isConnect) {
        // Rescan is re-enabled whatever the outcome, undoing the disable made when a row was
        // tapped.
        research_tv.setEnabled(true);
        if (isConnect) {
            //            同步数据
            ApplicationInfo.utils.syncData();
            // mView and localIm stay null until a row has been tapped on this screen, hence the
            // null checks in both branches.
            if (mView != null)
                ((TextView) mView.findViewById(R.id.device_status)).setText("已连接");
            if (localIm != null) {
                localIm.clearAnimation();
                localIm.setImageResource(R.drawable.device_connected);
            }
            finish();
        } else {
            if (mView != null)
                ((TextView) mView.findViewById(R.id.device_status)).setText("未连接");
            if (localIm != null) {
                localIm.clearAnimation();
                localIm.setImageResource(R.drawable.device_cennect);
            }
            // The failure dialog is shown only while this window has focus, so nothing pops up
            // when the screen is not in front.
            if (hasWindowFocus()) {
                showpopwindow();
            }
        }
    }

    private void toMain() {
        // Waits one second on a background thread, then calls JumpUtils.JumpToMainActivity with
        // this activity. An interrupted sleep is only logged and the jump still happens.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                JumpUtils.JumpToMainActivity(DeviceScanActivity.this);
            }
        }).start();

    }

    public void showpopwindow() {
        new AlertDialog.Builder(DeviceScanActivity.this).setMessage("请确保已打开手机的蓝牙，并将手环靠近手机").setTitle("连接失败").setNegativeButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dia, int which) {
                dia.dismiss();
            }
        }).show();
    }

}
