/*
 * A dialog-style activity that runs one 10 s BLE scan from onCreate and lists every named device
 * whose name has at least four characters. The result code is preset to 1005, so any exit without
 * a pick returns 1005: the cancel button, back, or a timeout with an empty list. Picking a device
 * overwrites the result with 1002 and the address, and it stores the name in BLUETH_FILE before
 * finishing.
 */
package cn.com.mitebex.jijia.tabme;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.adapter.K3BraceAdapter;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;

import java.util.ArrayList;

/**
 * 搜索 K3 手环的弹框。选中后返回 1002 和 device_address，并记下手环名 blueth_name；
 * 取消、超时没有手环时返回 1005
 */
public class BraceletK3DlgActivity extends Activity implements BluetoothAdapter.LeScanCallback {
    /**
     * Scan length in milliseconds: 10 × 1000 = 10 s.
     */
    private static final long SCAN_PERIOD = 10 * 1000;
    private BluetoothAdapter mBluetoothAdapter;
    private ArrayList<BluetoothDevice> devices = new ArrayList<>();
    private K3BraceAdapter adapter;
    private Handler handler = new Handler();

    private Runnable stopScan = new Runnable() {
        @Override
        public void run() {
            // If any device was found, the dialog stays open after the scan stops, so the user can
            // still pick from the list. Only an empty list closes it.
            mBluetoothAdapter.stopLeScan(BraceletK3DlgActivity.this);
            if (devices.isEmpty()) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bracelet_k3_dlg);
        // The result is set before anything else so that closing the dialog by any path returns
        // 1005 unless a later pick replaces it.
        setResult(1005);
        ListView lv_k3 = (ListView) findViewById(R.id.lv_k3);
        adapter = new K3BraceAdapter(this, devices);
        lv_k3.setAdapter(adapter);
        lv_k3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothDevice device = devices.get(position);
                // The name goes under blueth_name in BLUETH_FILE, the same file that
                // BraceletK3AlConnectActivity clears on unbind.
                SharedPreferencesUtils.setParam(BraceletK3DlgActivity.this, "blueth_name", device.getName(), SharedPreferencesUtils.BLUETH_FILE);
                setResult(1002, new Intent().putExtra("device_address", device.getAddress()));
                finish();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The scan starts here rather than in onResume, so each dialog instance scans exactly
        // once.
        mBluetoothAdapter.startLeScan(this);
        handler.postDelayed(stopScan, SCAN_PERIOD);
    }

    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 手环名至少 4 位，列表只显示后 4 位
                if (device.getName() != null && device.getName().length() >= 4 && !devices.contains(device)) {
                    devices.add(device);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The pending timeout is removed so stopScan cannot fire on a finished activity. The scan
        // is also stopped in case the user picked a device before the 10 s ended.
        handler.removeCallbacks(stopScan);
        mBluetoothAdapter.stopLeScan(this);
        super.onDestroy();
    }
}
