/*
 * Settings screen for the sitting reminder: a switch turns it on or off, and rows open popups for
 * the start time, end time and interval, with each change ending in a call to
 * app.mainActivity.setSitPrompt. The switch state is stored under alarm_sit_status and read back
 * in initView. When switched on, or after a popup reports a choice, setDefultTime reads the saved
 * start, end and interval, fills in 08:00, 18:00 and 60 minutes where nothing is saved, updates
 * the labels and sends the values; switching off sends all zeros. The window is dimmed while a
 * popup is open.
 */
package cn.com.mitebex.jijia.tabme;

import android.os.Bundle;
import android.util.Log;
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
import cn.com.mitebex.jijia.widget.DisplayTimePopwindow;
import cn.com.mitebex.jijia.widget.SlideSwitch;

/**
 * 震动提醒
 */
public class BraLongSitNotifyActivity extends SuperActivity implements
		View.OnClickListener {
	private static final String TAG = "BraLongSitNotifyActivity";

	private TitleManager titleManaget;
	// 使用Slideswith
	private SlideSwitch slide_swith_two;

	private RelativeLayout rl_start_time,rl_end_time,rl_item_time;
	private LinearLayout ll_time_layout,ll_bottom;

	//闹钟弹框
	private AlarmPopwindow alarmPop;

	private DisplayTimePopwindow timePop;

	private TextView tv_notify_time,tv_notify_tip,tv_start_time,tv_end_time;

    private RelativeLayout rl_alarm_sw;

    /**
     * Which time the alarm popup edits: "1" for start, "2" for end; set just before showAlarmPop.
     */
    private String type;

    ApplicationInfo app;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_notify_layout);
        // Assumes the application object is an ApplicationInfo; its mainActivity receives the
        // reminder settings.
        app = (ApplicationInfo) getApplicationContext();
	}

	public void initTitle() {
		titleManaget = new TitleManager(this, "久坐提醒", this);
	}

	@Override
	public void initView() {
        rl_alarm_sw = (RelativeLayout) findViewById(R.id.rl_alarm_sw);
		slide_swith_two = (SlideSwitch) findViewById(R.id.slide_swith_two);
		ll_time_layout = (LinearLayout) findViewById(R.id.ll_time_layout);
		rl_item_time = (RelativeLayout) findViewById(R.id.rl_item_time);
		rl_start_time = (RelativeLayout) findViewById(R.id.rl_start_time);
		rl_end_time = (RelativeLayout) findViewById(R.id.rl_end_time);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		tv_start_time = (TextView) findViewById(R.id.tv_start_time);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);
		tv_notify_time = (TextView) findViewById(R.id.tv_notify_time);
		tv_notify_tip = (TextView) findViewById(R.id.tv_notify_tip);

		rl_item_time.setOnClickListener(this);
		rl_start_time.setOnClickListener(this);
		rl_end_time.setOnClickListener(this);
		slide_swith_two.setSlideListener(new mySlidelis(1));

		String strNotifyState = SharedPreferencesUtils
				.getSitState(BraLongSitNotifyActivity.this);
		// Only the stored string "1" counts as on; null or any other value shows the switch off.
		if (strNotifyState != null && strNotifyState.equals("1")) {
			slide_swith_two.setState(true);
		} else {
			slide_swith_two.setState(false);
		}
	}

	//设置久坐提醒状态
	private void setSitLongState(String status) {
		SharedPreferencesUtils.setParam(BraLongSitNotifyActivity.this,"alarm_sit_status", status
				,SharedPreferencesUtils.getBluethName(BraLongSitNotifyActivity.this));
	}
	/**
	 * Reads the saved reminder window and interval, shows them, and passes them to
	 * mainActivity.setSitPrompt; called after every change so the full set is sent each time.
	 */
	private void setDefultTime() {
		String hourStart, hourEnd;
		String minStart, minEnd;
		String sitVal;
		String status = null;
		//本地存储数据，开始时间，结束时间，上限
		hourStart = SharedPreferencesUtils.getAlarmUnit(BraLongSitNotifyActivity.this,"alarm_time_sit_start_h");
		minStart = SharedPreferencesUtils.getAlarmUnit(BraLongSitNotifyActivity.this,"alarm_time_sit_start_m");
		hourEnd = SharedPreferencesUtils.getAlarmUnit(BraLongSitNotifyActivity.this,"alarm_time_sit_end_h");
		minEnd = SharedPreferencesUtils.getAlarmUnit(BraLongSitNotifyActivity.this,"alarm_time_sit_end_m");
		sitVal = SharedPreferencesUtils.getAlarmVal(BraLongSitNotifyActivity.this, "sit_time_val");
		// isEmpty is called without a null check, so getAlarmUnit must return a non-null string;
		// an hour saved with an empty minute also falls back to the default.
		if (!hourStart.isEmpty()&& !minStart.isEmpty()) {
			tv_start_time.setText(hourStart+":"+minStart);
			Log.i(TAG, "hourStart="+hourStart);
		}else {
			// Defaults go into both the label and the local strings, so the values sent below
			// match what is shown.
			hourStart="08";
			tv_start_time.setText("08:00");
			Log.i(TAG, "hourStart11="+hourStart);
			minStart="00";
		}
		if (!hourEnd.isEmpty()&& !minEnd.isEmpty()) {
			tv_end_time.setText(hourEnd+":"+minEnd);
		}else {
			hourEnd="18";
			tv_end_time.setText("18:00");
			Log.i(TAG, "hourEnd="+hourEnd);
			minEnd="00";
		}
		if (!sitVal.isEmpty()) {
			tv_notify_time.setText(sitVal+"分钟");
			tv_notify_tip.setText("在选定时间内，超过"+sitVal+"分钟未运动手环将震动提醒");
			// Interval to status code: 45 gives 1, 60 gives 2, 120 gives 3; any other saved value
			// leaves status null.
			if (sitVal.equals("45")) {
				status="1";
			}else if (sitVal.equals("60")) {
				status="2";
			}else if (sitVal.equals("120")) {
				status="3";
			}
		}else {
			tv_notify_time.setText("60分钟");
			tv_notify_tip.setText("在选定时间内，超过60分钟未运动手环将震动提醒");
			Log.i(TAG, "sitVal="+sitVal);
			status="2";
		}
		if (app != null) {
			// Integer.valueOf drops leading zeros, so with nothing saved this sends
			// setSitPrompt(2, 8, 0, 18, 0).
			app.mainActivity.setSitPrompt(Integer.valueOf(status), Integer.valueOf(hourStart), Integer.valueOf(minStart),
					Integer.valueOf(hourEnd), Integer.valueOf(minEnd));
		}
		Log.i(TAG, "sitVal="+sitVal+
				"hourStart="+hourStart+"hourEnd="+hourEnd+"minStart="+minStart+"minEnd="+minEnd);
	}

	//开关
	private class mySlidelis implements SlideSwitch.SlideListener {
		private int status;
		private mySlidelis(int index){
			this.status = index;
		}
		@Override
		public void open() {
			ll_time_layout.setVisibility(View.VISIBLE);
			//设置久坐时间提醒
			setSitLongState("1");
            setDefultTime();
			Logger.i(TAG, "<<<<<<<>>>>>>>>>>");
		}
		@Override
		public void close() {
			// INVISIBLE hides the time rows but keeps their space in the layout.
			ll_time_layout.setVisibility(View.INVISIBLE);
			//设置久坐时间提醒
			setSitLongState("0");
            if (app != null) {
                // All zeros is what this screen sends to turn the reminder off; the saved times
                // and interval stay in preferences.
                app.mainActivity.setSitPrompt(0, 0, 0, 0, 0);
            }
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_item_time://时间选择页面
			showTimePop();
			break;
		case R.id.rl_start_time://开始时间选择页面
			type = "1";
			showAlarmPop(type);
			break;
		case R.id.rl_end_time://结束时间选择页面
			type = "2";
			showAlarmPop(type);
			break;
		case R.id.title_left_text:
			// Result code 1001 is set on both exits, title button and back key, before finishing.
			setResult(1001);
			finish();
			break;
		}
	}

	/**
	 * 暗色处理
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha){
		// Lowers the alpha of this activity's whole window, 0.5 while a popup shows and 1 on
		// dismiss, and sets FLAG_DIM_BEHIND.
		WindowManager.LayoutParams lp  = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(lp);
	}

	/**
	 * 提醒时间选择页面
	 */
	private void showAlarmPop(final String type){
		backgroundAlpha(0.5f);
		alarmPop = new AlarmPopwindow(BraLongSitNotifyActivity.this,type);
		// Shown at the bottom centre of the window, with ll_bottom serving as the anchor view.
		alarmPop.showAtLocation(ll_bottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		//监听窗口关闭
		alarmPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		alarmPop.setData(new AlarmPopwindow.GetData() {
			@Override
			public void dataCallBack(String data) {
				// A null result is ignored, leaving labels and the prompt unchanged.
				if (data != null) {
					//设置时间
					if (type.equals("1")) {//设置开始时间
						String startHour = SharedPreferencesUtils.getAlarmUnit(BraLongSitNotifyActivity.this,"alarm_time_sit_start_h");
						String startMin = SharedPreferencesUtils.getAlarmUnit(BraLongSitNotifyActivity.this,"alarm_time_sit_start_m");
						// These null checks differ from setDefultTime's isEmpty checks, but the
						// label written here is replaced right after, since setDefultTime rewrites
						// both times from the same saved values.
						if (startHour!=null && startMin!=null) {
							tv_start_time.setText(startHour+":"+startMin);
						}else {
							tv_start_time.setText("8:00");
						}
					}else {//设置结束时间
						String endHour = SharedPreferencesUtils.getAlarmUnit(BraLongSitNotifyActivity.this,"alarm_time_sit_end_h");
						String endMin = SharedPreferencesUtils.getAlarmUnit(BraLongSitNotifyActivity.this,"alarm_time_sit_end_m");
						if (endHour!=null && endMin!=null) {
							tv_end_time.setText(endHour+":"+endMin);
						}else {
							tv_end_time.setText("18:00");
						}
					}
					setDefultTime();
				}
			}
		});
	}

	/**
	 * 时间选择页面
	 */
	private void showTimePop(){
		backgroundAlpha(0.5f);
		timePop  = new DisplayTimePopwindow(BraLongSitNotifyActivity.this,"5");
		timePop.showAtLocation(ll_bottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		//监听窗口关闭
		timePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		timePop.setOnData(new DisplayTimePopwindow.OnGetData() {
			@Override
			public void onDataCallBack(int position, String unit) {
				// The popup has stored the interval; setDefultTime sends it with the saved times.
				if (unit != null) {
					// The label shows the popup's unit at once; setDefultTime then rewrites it
					// from the saved sit_time_val, so both must agree.
					tv_notify_time.setText(unit+"分钟");
					tv_notify_tip.setText("在选定时间内，超过"+unit+"分钟未运动手环将震动提醒");
					setDefultTime();
				}
			}
		});
	}
	
	protected void onStop() {
		// Finishing on stop drops this screen whenever it leaves the foreground, so coming back to
		// it starts a new instance.
		finish();
		super.onStop();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back does the same as the title's left button: result 1001, then finish.
			setResult(1001);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the pause call below, reporting this screen to YouMengSTA by class name.
		YouMengSTA.getInstance().FragmentActivity_onResume(this, getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		YouMengSTA.getInstance().FragmentActivity_onPause(this, getClass().getName());
	}
}
