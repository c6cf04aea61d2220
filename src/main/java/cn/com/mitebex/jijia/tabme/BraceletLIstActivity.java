/*
 * Lists the bracelets kept in the history of the shared BluetoothUtils instance, which is stored
 * statically in ApplicationInfo.utils. Each row shows the device's name, address and status.
 * Tapping a row connects or disconnects that device, and its forget button disconnects it if
 * needed and removes it from history. The activity registers itself as the utils callback on each
 * resume, and it rebuilds every row on resume and whenever the connection status changes.
 */
package cn.com.mitebex.jijia.tabme;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.entity.DeviceEntity;
import cn.com.mitebex.jijia.utils.BluetoothUtils;
import cn.com.mitebex.jijia.utils.JumpUtils;
import cn.com.mitebex.jijia.utils.TitleManager;

/**
 * 绑定过的 K2（UTE）手环：点击连接或断开，解绑，添加新手环
 */
public class BraceletLIstActivity extends SuperActivity implements BluetoothUtils.BluetoothCallback {
    private LinearLayout ll_bracelet_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is created lazily with the application context and kept in a static field,
        // so it outlives this screen and is shared with the scan screen.
        if (ApplicationInfo.utils == null) {
            ApplicationInfo.utils = BluetoothUtils.getInstance(getApplicationContext());
        }
        setContentView(R.layout.activity_bracelet_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 搜索页会换掉回调，回来时重新注册
        ApplicationInfo.utils.setCallback(this);
        showList();
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "我的手环", this);
    }

    @Override
    public void initView() {
        ll_bracelet_list = (LinearLayout) findViewById(R.id.ll_bracelet_list);
        findViewById(R.id.tv_add_bracelet).setOnClickListener(this);
    }

    /**
     * An entry counts as connected only if the status is CONNECTED and the device currently held
     * has the same address. Two history entries with different addresses can therefore never both
     * show "已连接".
     */
    private boolean isConnected(DeviceEntity entity) {
        BluetoothUtils utils = ApplicationInfo.utils;
        return utils.getStatus() == BluetoothUtils.CONNECTED && utils.getDevice() != null
                && utils.getDevice().getAddress().equals(entity.getAddress());
    }

    private void showList() {
        // All rows are rebuilt from scratch, so forgotten entries disappear and every status is
        // recomputed.
        ll_bracelet_list.removeAllViews();
        for (final DeviceEntity entity : ApplicationInfo.utils.getHistory()) {
            View row = getLayoutInflater().inflate(R.layout.bracelet_list_item, ll_bracelet_list, false);
            ((TextView) row.findViewById(R.id.tv_bracelet_name)).setText(entity.getName() + "\n" + entity.getAddress());
            ((TextView) row.findViewById(R.id.tv_bracelet_status)).setText(isConnected(entity) ? "已连接" : "未连接");
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isConnected(entity)) {
                        ApplicationInfo.utils.disconnect();
                    } else {
                        ApplicationInfo.utils.setStatus(1);
                        ApplicationInfo.utils.connect(entity);
                    }
                }
            });
            row.findViewById(R.id.tv_bracelet_forget).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If this row is the connected device, it is disconnected first. It is then
                    // dropped from history by address, and the list is redrawn at once.
                    if (isConnected(entity)) {
                        ApplicationInfo.utils.disconnect();
                    }
                    ApplicationInfo.utils.updateHistory(entity.getAddress());
                    showList();
                }
            });
            ll_bracelet_list.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.tv_add_bracelet:
                JumpUtils.JumpTo(this, DeviceScanActivity.class);
                break;
        }
    }

    @Override
    public void updateStatue(boolean isConnected) {
        showList();
    }

    @Override
    public void updateUI(boolean isTimeout) {
    }

    @Override
    public void updateUI(BluetoothDevice bd, int rssi) {
    }

    /**
     * Asks the system to turn Bluetooth on, using the standard enable request without waiting for
     * a result.
     */
    @Override
    public void startForResult() {
        startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    @Override
    public void finishUI() {
        finish();
    }
}
