/*
 * Scans over BLE for nearby bracelets whose names start with the WatchType.FENVETIX_B3 text and
 * lists them. Tapping one starts a connection through FenvetixUtils. A single main-thread Handler
 * drives both the scan timeout (stopScan) and a once-a-second connection poll (checkConnect). The
 * poll opens BracelectFenvetixAlConenetActivity as soon as the singleton reports isConnect, and it
 * gives up after 30 checks. Scanning restarts on each resume and stops on pause, on timeout, or
 * when the user taps a device.
 */
package cn.com.mitebex.jijia.tabme;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.fenvetix.platform.watch.adapter.WatchType;
import cn.com.fenvetix.utils.FenvetixUtils;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.adapter.FenveTixBraceAdpter;
import cn.com.mitebex.jijia.utils.JumpUtils;
import cn.com.mitebex.jijia.utils.TitleManager;

import java.util.ArrayList;

/**
 * 搜索 B3 手环，点击后通过 FenvetixUtils 连接，连上后进入手环设置页
 */
public class BraceletFenvetixConnenctActivity extends SuperActivity implements BluetoothAdapter.LeScanCallback {
    /**
     * Scan length in milliseconds: 10 × 1000 = 10 s.
     */
    private static final long SCAN_PERIOD = 10 * 1000;
    private TextView tv_scan_state;
    private ArrayList<BluetoothDevice> devices = new ArrayList<>();
    private FenveTixBraceAdpter adapter;
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private Handler handler = new Handler();
    /**
     * Counts the connection checks made since the last tap; a tap resets it to 0.
     */
    private int waitSeconds;

    private Runnable stopScan = new Runnable() {
        @Override
        public void run() {
            mBluetoothAdapter.stopLeScan(BraceletFenvetixConnenctActivity.this);
            // Runs after the 10 s timeout, and the text depends on whether any matching bracelet
            // was found.
            tv_scan_state.setText(devices.isEmpty() ? "没有搜索到手环" : "点击连接蓝牙手环");
        }
    };

    // 每秒查看一次连接结果，30 秒没连上算失败
    private Runnable checkConnect = new Runnable() {
        @Override
        public void run() {
            // Each call increments waitSeconds before comparing it. Calls 1 to 29 post another
            // check one second later, and call 30 shows the failure message. The first call runs
            // straight from the tap at t=0, so the last check happens at about t=29 s.
            if (FenvetixUtils.getInstance(BraceletFenvetixConnenctActivity.this).isConnect) {
                JumpUtils.JumpTo(BraceletFenvetixConnenctActivity.this, BracelectFenvetixAlConenetActivity.class);
                finish();
            } else if (++waitSeconds < 30) {
                handler.postDelayed(this, 1000);
            } else {
                tv_scan_state.setText("连接失败，请将手环靠近手机后重试");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bracelet_fenvetix_connect);
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "连接B3手环", this);
    }

    @Override
    public void initView() {
        tv_scan_state = (TextView) findViewById(R.id.tv_scan_state);
        ListView lv_fenvetix = (ListView) findViewById(R.id.lv_fenvetix);
        adapter = new FenveTixBraceAdpter(this, devices);
        lv_fenvetix.setAdapter(adapter);
        lv_fenvetix.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pending timeout is cancelled so stopScan cannot later overwrite the
                // "正在连接手环..." text.
                handler.removeCallbacks(stopScan);
                mBluetoothAdapter.stopLeScan(BraceletFenvetixConnenctActivity.this);
                tv_scan_state.setText("正在连接手环...");
                BluetoothDevice device = devices.get(position);
                FenvetixUtils.getInstance(BraceletFenvetixConnenctActivity.this).connect(device.getName(), device.getAddress());
                // Resetting the counter and removing any queued check means a second tap starts a
                // fresh 30-check window instead of running two polls side by side.
                waitSeconds = 0;
                handler.removeCallbacks(checkConnect);
                checkConnect.run();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new 10 s scan. The devices list is not cleared, so bracelets found
        // earlier stay listed.
        mBluetoothAdapter.startLeScan(this);
        handler.postDelayed(stopScan, SCAN_PERIOD);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(stopScan);
        mBluetoothAdapter.stopLeScan(this);
    }

    @Override
    protected void onDestroy() {
        // checkConnect is not removed in onPause, so polling continues while the screen is paused.
        // It is removed here so no check runs after the activity is gone.
        handler.removeCallbacks(checkConnect);
        super.onDestroy();
    }

    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Work is moved onto the UI thread so devices and the adapter are only changed there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 只列出 B3 手环
                String name = device.getName();
                // The name is upper-cased before the prefix test, so lowercase names also match.
                // Devices with no name are skipped. The contains check keeps a repeatedly
                // advertising bracelet from being listed twice, because BluetoothDevice equality
                // is by address.
                if (name != null && name.toUpperCase().startsWith(WatchType.FENVETIX_B3.toString()) && !devices.contains(device)) {
                    devices.add(device);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }
}
