/*
 * Displays and edits the settings of a bracelet connected through the FenvetixUtils singleton. It
 * fills the alarm, sit-reminder and heart-rate controls from SharedPreferences, and it rereads the
 * connection flag on every resume. Tapping alarm or sit opens a sub-screen for a result; the
 * result code that comes back (1000 or 1001) picks which label gets refreshed. Unbinding
 * disconnects, drops the stored device address and closes the screen. The heart-rate switch
 * persists its state and broadcasts the change, so another receiver can start or stop periodic
 * measuring.
 */
package cn.com.mitebex.jijia.tabme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.fenvetix.utils.FenvetixUtils;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.widget.SlideSwitch;

/**
 * 已连接的 B3 手环：闹钟、久坐提醒、心率监测开关和解绑
 */
public class BracelectFenvetixAlConenetActivity extends SuperActivity {
    private TextView tv_band_state, tv_alarm_state, tv_sit_state;
    private FenvetixUtils lakalutils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The singleton is fetched before the layout is set because initView and onResume both
        // read it: initView reads its stored address and onResume reads its isConnect flag.
        lakalutils = FenvetixUtils.getInstance(this);
        setContentView(R.layout.activity_bracelet_alconnect);
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "B3手环", this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_band_name)).setText(lakalutils.mLDLKLConnectConfig.readBLEDeviceAddress());
        tv_band_state = (TextView) findViewById(R.id.tv_band_state);
        tv_alarm_state = (TextView) findViewById(R.id.tv_alarm_state);
        tv_sit_state = (TextView) findViewById(R.id.tv_sit_state);
        findViewById(R.id.rl_alarm).setOnClickListener(this);
        findViewById(R.id.rl_sit).setOnClickListener(this);
        findViewById(R.id.tv_unbind).setOnClickListener(this);
        // The alarm status is read from a preference file named after the bound bracelet's name,
        // so each bracelet keeps its own alarm setting. Only "1" counts as on; the empty default
        // and any other value show "未开启".
        String alarm = (String) SharedPreferencesUtils.getParam(this, "alarm_status", "", SharedPreferencesUtils.getBluethName(this));
        tv_alarm_state.setText("1".equals(alarm) ? SharedPreferencesUtils.getAlarmTime(this) : "未开启");
        tv_sit_state.setText("1".equals(SharedPreferencesUtils.getSitState(this)) ? "已开启" : "未开启");
        // 心率开关：MainActivity 读 fenvetix_heart_rat_state，并收 is.on.close 启停定时心率
        SlideSwitch slide_heart = (SlideSwitch) findViewById(R.id.slide_heart);
        slide_heart.setState("1".equals(SharedPreferencesUtils.getFenveTixComData(this, "fenvetix_heart_rat_state")));
        slide_heart.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                setHeartState(true);
            }

            @Override
            public void close() {
                setHeartState(false);
            }
        });
    }

    /**
     * Writes "1" or "0" to the main preference file and then broadcasts the same boolean under
     * extra "key". Sliding the switch open, for example, stores "1" and sends key=true.
     */
    private void setHeartState(boolean on) {
        SharedPreferencesUtils.setParam(this, "fenvetix_heart_rat_state", on ? "1" : "0", SharedPreferencesUtils.FILE_NAME);
        sendBroadcast(new Intent("is.on.close").putExtra("key", on));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only in initView, so a disconnect that happened while a
        // sub-screen was on top shows up on return.
        tv_band_state.setText(lakalutils.isConnect ? "已连接" : "未连接");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.rl_alarm:
                startActivityForResult(new Intent(this, FenvetixBraceleAlarmActivity.class), 1000);
                break;
            case R.id.rl_sit:
                startActivityForResult(new Intent(this, FenvetixBraLongSitNotifyActivity.class), 1001);
                break;
            case R.id.tv_unbind:
                // The connection is closed first and the saved address is removed afterwards, so
                // nothing is left bound once this screen finishes.
                lakalutils.disConnect();
                lakalutils.mLDLKLConnectConfig.removeBLEDeviceAddress();
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branches on resultCode, not requestCode. The alarm screen answers 1000 with extras
        // switchstate and alramTime: switchstate 1 shows the returned time, and anything else
        // shows "未开启". The sit screen answers 1001; its state is reread from preferences instead
        // of from the intent.
        if (resultCode == 1000) {
            tv_alarm_state.setText(data.getIntExtra("switchstate", 0) == 1 ? data.getStringExtra("alramTime") : "未开启");
        } else if (resultCode == 1001) {
            tv_sit_state.setText("1".equals(SharedPreferencesUtils.getSitState(this)) ? "已开启" : "未开启");
        }
    }
}
