/*
 * Runs the alarm reminder screen for the bound bracelet: a slide switch turns the reminder on or
 * off, and a popup anchored at the bottom picks its time. The switch state and the time are kept
 * in shared preferences, in a file named after the stored bracelet name. Each change is passed on
 * to the application's main activity through setAlermTime or setCloseAlermTime. Leaving by the
 * back key or the title back button returns the stored time and the switch state with result code
 * 1000.
 */
package cn.com.mitebex.jijia.tabme;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;
import cn.com.mitebex.jijia.widget.AlarmPopwindow;
import cn.com.mitebex.jijia.widget.SlideSwitch;

public class BraceletK3AlarmActivity extends SuperActivity implements View.OnClickListener {

    private static final String TAG = BraceletK3AlarmActivity.class.getSimpleName();
    //闹钟提醒设置
    private RelativeLayout rl_alarm_sw;
    //闹钟提醒时间
    private RelativeLayout rl_alarm_time;
    //开关
    private SlideSwitch slide_swith_two;
    //闹钟时间
    private TextView tv_alarm_time;
    //popwindow
    private AlarmPopwindow alarmPop;
    //标题栏
    private TitleManager titleManaget;
    //闹钟时间
    private String alramTime;
    //开关状态
    private int switchstate;
    //popwindow 的显示锚点
    private LinearLayout ll_bottom;

    ApplicationInfo app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_set_layout);
        app = (ApplicationInfo) getApplicationContext();
        initView();
    }

    @Override
    public void initTitle() {
        titleManaget = new TitleManager(this, "闹钟提醒",this);
    }

    @Override
    public void initView() {
        rl_alarm_sw = (RelativeLayout) findViewById(R.id.rl_alarm_sw);
        rl_alarm_time = (RelativeLayout) findViewById(R.id.rl_alarm_time);
        slide_swith_two = (SlideSwitch) findViewById(R.id.slide_swith_two);
        slide_swith_two.setSlideListener(new mySlidelis(1));
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_alarm_time = (TextView) findViewById(R.id.tv_alarm_time);
        alarmPop = new AlarmPopwindow(BraceletK3AlarmActivity.this, "0");

        // Dismissing the popup puts the window alpha back to 1, undoing the 0.5 dim that
        // showAlarmPop applied.
        alarmPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        //点击监听
        rl_alarm_time.setOnClickListener(this);
        // A non-null picked time is shown and the main activity is told to apply it. A null result
        // only shows the default "7:00" and notifies nothing.
        alarmPop.setData(new AlarmPopwindow.GetData() {
            @Override
            public void dataCallBack(String result) {
                if (result != null) {
                    tv_alarm_time.setText(result);
                    app.mainActivity.setAlermTime();
                } else {
                    tv_alarm_time.setText("7:00");
                }
            }
        });
        //初始化开关状态
        if (getAlarmStatus().equals("1")) {
            // Only the stored value "1" counts as on. An empty value (nothing saved yet) or "0"
            // turns the switch off and hides the time row, which still keeps its layout space.
            slide_swith_two.setState(true);
            rl_alarm_time.setVisibility(View.VISIBLE);
        } else {
            slide_swith_two.setState(false);
            rl_alarm_time.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dims the whole activity window while the popup is showing. It is called with 0.5 on show and
     * with 1 on dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /*====================================获取闹钟状态=========================================*/
    private String getAlarmStatus() {
        // Returns "1" or "0" as written by saveAlarmState, or "" when this bracelet has no saved
        // status.
        return (String) SharedPreferencesUtils.getParam(BraceletK3AlarmActivity.this, "alarm_status", "", getBluethName());
    }

    /**
     * Saves switchstate as the string "1" or "0", so it matches the equals("1") check made in
     * initView.
     */
    private void saveAlarmState() {
        SharedPreferencesUtils.setParam(BraceletK3AlarmActivity.this, "alarm_status", String.valueOf(switchstate), getBluethName());
    }

    /*====================================获取公共参数==========================================*/
    private String getBluethName() {
        // The bracelet name comes from the fixed file "blueth_file_name". It then names the
        // preferences file that holds alarm_status and alarm_time, so each bracelet keeps its own
        // alarm settings.
        String bluething = (String) SharedPreferencesUtils.getParam(BraceletK3AlarmActivity.this, "blueth_name", "", "blueth_file_name");
        return bluething;
    }

    /*显示popwindow*/
    private void showAlarmPop() {
        backgroundAlpha(0.5f);
        alarmPop.showAtLocation(ll_bottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // TitleManager was given this activity as its listener, so the title back button also
        // arrives here.
        switch (v.getId()) {
            case R.id.rl_alarm_time:
                showAlarmPop();
                break;
            case R.id.title_left_text:
                backLastPage();
                break;
        }
    }

    /**
     * Reacts to switch changes. The status passed to the constructor is only logged.
     */
    private class mySlidelis implements SlideSwitch.SlideListener {
        private int status;

        private mySlidelis(int status) {
            this.status = status;
            Logger.i(TAG,"status="+status);
        }

        @Override
        public void open() {
            // Order in open: set the state, show the row, load this bracelet's saved time (or fall
            // back to "7:00"), save the state and the time, then notify the main activity. Because
            // the fallback is written back, later reads find "7:00" rather than an empty value.
            switchstate = 1;
            rl_alarm_time.setVisibility(View.VISIBLE);
            String blueth = (String) SharedPreferencesUtils.getParam(BraceletK3AlarmActivity.this, "blueth_name", "", "blueth_file_name");
            alramTime = (String) SharedPreferencesUtils.getParam(BraceletK3AlarmActivity.this, "alarm_time", "", blueth);
            if (!alramTime.isEmpty()) {
                tv_alarm_time.setText(alramTime);
            } else {
                alramTime = "7:00";
                tv_alarm_time.setText("7:00");
            }
            //保存闹钟状态
            saveAlarmState();
            //保存闹钟时间
            SharedPreferencesUtils.setParam(BraceletK3AlarmActivity.this, "alarm_time", alramTime, getBluethName());
            if (app != null) {
                app.mainActivity.setAlermTime();
            }
        }

        @Override
        public void close() {
            // Closing tells the main activity to cancel the alarm, then saves "0".
            switchstate = 0;
            rl_alarm_time.setVisibility(View.INVISIBLE);
            if (app != null) {
                app.mainActivity.setCloseAlermTime();
            }
            //保存闹钟状态
            saveAlarmState();
        }
    }

    //===============================================  返回上一页面
    private void backLastPage() {
        // switchstate changes only when the switch is slid. If the user leaves without touching
        // it, the result carries 0 whatever the stored status is.
        Intent intent = new Intent();
        intent.putExtra("alramTime", SharedPreferencesUtils.getAlarmTime(BraceletK3AlarmActivity.this));
        intent.putExtra("switchstate", switchstate);
        setResult(1000, intent);
        finish();
    }

    @Override
    protected void onStop() {
        // Finishing in onStop means the screen is never kept once it is no longer visible.
        finish();
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is intercepted so that the result intent is still set before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backLastPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics are reported through YouMengSTA under the class name, paired with the
        // call in onPause.
        YouMengSTA.getInstance().FragmentActivity_onResume(this,getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this,getClass().getName());
    }
}
