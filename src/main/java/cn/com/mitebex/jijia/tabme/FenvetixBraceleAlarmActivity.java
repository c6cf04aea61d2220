/*
 * Lets the user turn a bracelet alarm on or off and pick its time. The switch state and the time
 * are kept in shared preferences, in a file named after the saved Bluetooth device name, and
 * changes go to the bracelet through the shared FenvetixUtils instance. Turning the switch on
 * loads the stored time (or 7:00) and sends it with "1". While the switch is on, each time chosen
 * in the picker popup is also sent with "1". Turning it off sends the last time with "2", and
 * every send needs the bracelet connected. Leaving by the title button or the back key stores the
 * shown time and returns it, with the switch state, as result code 1000.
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
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;
import cn.com.mitebex.jijia.widget.AlarmPopwindow;
import cn.com.mitebex.jijia.widget.SlideSwitch;
import cn.com.fenvetix.utils.FenvetixUtils;

public class FenvetixBraceleAlarmActivity extends SuperActivity implements View.OnClickListener {
    private static final String TAG = "FenvetixBraceleAlarmActivity";
    private RelativeLayout rl_alarm_sw;
    private SlideSwitch slide_swith_two;
    private RelativeLayout rl_alarm_time;
    private LinearLayout ll_bottom;
    private TextView tv_alarm_time;
    private String alramTime;
    private TitleManager titleManaget;
    private AlarmPopwindow alarmPop;
    /**
     * This is 1 while the switch is on and 0 otherwise. It starts at 0 and only the switch
     * listener sets it. It is what saveAlarmState stores and what decides whether a time is sent
     * to the bracelet.
     */
    private int switchstate;
    FenvetixUtils lakalutils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_set_layout);
        app = (ApplicationInfo) getApplicationContext();
        initView();
    }

    private int status;
    ApplicationInfo app;

    @Override
    public void initTitle() {
        titleManaget = new TitleManager(this, "闹钟提醒", this);
    }

    String finnal_time;

    @Override
    public void initView() {
        rl_alarm_sw=(RelativeLayout) findViewById(R.id.rl_alarm_sw);
        rl_alarm_time=(RelativeLayout)findViewById(R.id.rl_alarm_time);
        slide_swith_two=(SlideSwitch) findViewById(R.id.slide_swith_two);
        slide_swith_two.setSlideListener(new mySlidelis(1));
        ll_bottom=(LinearLayout) findViewById(R.id.ll_bottom);
        tv_alarm_time=(TextView) findViewById(R.id.tv_alarm_time);
        lakalutils= FenvetixUtils.getInstance(FenvetixBraceleAlarmActivity.this);
        alarmPop = new AlarmPopwindow(this, "0");
        // The popup is built once per screen and reused. Dismissing it restores the full window
        // opacity that showAlarmPop lowered to 0.5.
        alarmPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        rl_alarm_time.setOnClickListener(this);
        //设定监听
        alarmPop.setData(new AlarmPopwindow.GetData() {
            @Override
            public void dataCallBack(String finnal_time) {
                // A null pick leaves finnal_time as it was and only shows the default 7:00. A
                // non-null pick is always shown but is sent only when the switch is on and the
                // bracelet is connected, so with the switch off the label changes and the bracelet
                // is not told.
                if(finnal_time!=null){
                    tv_alarm_time.setText(finnal_time);
                    if (switchstate == 1 && lakalutils.isConnect&&!StringUtil.isEmpty(finnal_time)) {
                        lakalutils.set_alram_clock(finnal_time, FenvetixBraceleAlarmActivity.this, "1");
                    }
                    // Kept so close() can send this same time with "2".
                    FenvetixBraceleAlarmActivity.this.finnal_time=finnal_time;
                }else{
                    tv_alarm_time.setText("7:00");
                }
            }
        });

       // Only a stored "1" for the current device counts as on; a missing value reads as "".
       // INVISIBLE hides the time row but keeps its space in the layout.
       if(getAlarmStatus().equals("1")){
            slide_swith_two.setState(true);
            rl_alarm_time.setVisibility(View.VISIBLE);
        }else{
            slide_swith_two.setState(false);
            rl_alarm_time.setVisibility(View.INVISIBLE);
        }

    }

    private class mySlidelis implements SlideSwitch.SlideListener {
        private int status;

        private mySlidelis(int status) {
            this.status = status;
            Logger.i(TAG, "status=" + status);
        }

        @Override
        public void open() {
            switchstate = 1;
            rl_alarm_time.setVisibility(View.VISIBLE);
            // The device name is itself a preference, and it names the preferences file the alarm
            // time is read from, so each paired bracelet keeps its own time.
            String blueth_name = (String) SharedPreferencesUtils.getParam(FenvetixBraceleAlarmActivity.this, "blueth_name", "", "blueth_file_name");
            alramTime = (String) SharedPreferencesUtils.getParam(FenvetixBraceleAlarmActivity.this, "alarm_time", "", blueth_name);
            // With nothing stored, 7:00 is used both for the label and for the value sent, so
            // switching on for a new device sends 7:00 with "1".
            if (!StringUtil.isEmpty(alramTime)) {
                tv_alarm_time.setText(alramTime);
            }else{
                alramTime="7:00";
                tv_alarm_time.setText("7:00");
            }
            finnal_time = alramTime;
            if (switchstate == 1 && lakalutils.isConnect&&!StringUtil.isEmpty(alramTime)) {
                lakalutils.set_alram_clock(alramTime, FenvetixBraceleAlarmActivity.this, "1");
            }
            saveAlarmState();
        }

        @Override
        public void close() {
            // finnal_time holds the time shown, set by open() or the picker, and turning off sends
            // it with "2". It is cleared after sending so a second close does not resend it.
            if (status == 1 && switchstate == 1 && lakalutils.isConnect&&!StringUtil.isEmpty(finnal_time)) {
                lakalutils.set_alram_clock(finnal_time, FenvetixBraceleAlarmActivity.this, "2");
                finnal_time=null;
            }
            switchstate = 0;
            rl_alarm_time.setVisibility(View.INVISIBLE);
            saveAlarmState();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while the picker is up, and back to
        // 1 when the picker is dismissed.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = bgAlpha; // 0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);
    }

    /**
     * Returns "1" or "0" as written by saveAlarmState for the current device, or "" if nothing was
     * ever saved.
     */
    private String getAlarmStatus() {
        return (String) SharedPreferencesUtils.getParam(this, "alarm_status", "", getBluethName());
    }

    /**
     * 保存闹钟状态
     */
    private void saveAlarmState() {
        // Writes switchstate as text, so on becomes "1", the only value getAlarmStatus treats as
        // on the next time the screen opens.
        SharedPreferencesUtils.setParam(this, "alarm_status", String.valueOf(switchstate), getBluethName());
    }

    private String getBluethName() {
        return (String) SharedPreferencesUtils.getParam(this, "blueth_name", "", "blueth_file_name");
    }

    private void showAlarmPop() {
        backgroundAlpha(0.5f);
        alarmPop.showAtLocation(ll_bottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text://关闭
                backLastPage();
                break;
            case R.id.rl_alarm_time:
                showAlarmPop();
                break;
        }
    }

    private void backLastPage() {
        // Stores whatever the label shows, including the 7:00 default, for the current device
        // before finishing. The returned alramTime comes from SharedPreferencesUtils.getAlarmTime,
        // not directly from the label.
        SharedPreferencesUtils.setParam(FenvetixBraceleAlarmActivity.this, "alarm_time", tv_alarm_time.getText().toString(), getBluethName());
        Intent intent = new Intent();
        intent.putExtra("alramTime", SharedPreferencesUtils.getAlarmTime(FenvetixBraceleAlarmActivity.this));
        intent.putExtra("switchstate", switchstate);
        setResult(1000, intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so it runs through backLastPage and the caller gets
        // result 1000 with the time and switch state.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backLastPage();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        YouMengSTA.getInstance().FragmentActivity_onResume(this, getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this, getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup that is still showing is dismissed so its window does not outlive the activity.
        // alarmPop is set to null only in that case.
        if (alarmPop != null && alarmPop.isShowing()) {
            alarmPop.dismiss();
            alarmPop = null;
        }
    }


}
