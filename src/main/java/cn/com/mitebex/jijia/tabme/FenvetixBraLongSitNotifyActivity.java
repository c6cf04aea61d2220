/*
 * Runs the sitting-reminder screen, where the user turns the reminder on or off and picks a start
 * time, an end time and an interval, then sends that window to the band through
 * lakalutils.sedentary_reminder. The five string fields hold the window that is sent. They are
 * first filled by setDefultTime when the switch opens, and each picker callback then overwrites
 * its own part and resends. Every send needs status to be 1 and lakalutils.isConnect to be true.
 * The on/off choice is saved as "1" or "0" and read back in initView to set the switch.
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

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;
import cn.com.mitebex.jijia.widget.AlarmPopwindow;
import cn.com.mitebex.jijia.widget.DisplayTimePopwindow;
import cn.com.mitebex.jijia.widget.SlideSwitch;
import cn.com.fenvetix.utils.FenvetixUtils;

/**
 * function:久坐提醒界面
 */
public class FenvetixBraLongSitNotifyActivity extends SuperActivity implements View.OnClickListener{
	private static final String TAG = "BraLongSitNotifyActivity";
	private TitleManager titleManaget;
	private RelativeLayout rl_alarm_sw, rl_item_time;
	private RelativeLayout rl_start_time, rl_end_time;
	private LinearLayout ll_time_layout,ll_bottom;
	private SlideSwitch slide_swith_two;
	private TextView  tv_start_time, tv_end_time,tv_notify_time,tv_notify_tip;
	/**
	 * Set by the mySlidelis constructor, which is only built with 1 here; every send path checks
	 * that it equals 1.
	 */
	public int status;
	private AlarmPopwindow alarmPop;
	/**
	 * "1" picks the start time and "2" the end time; the value is passed on to AlarmPopwindow.
	 */
	private String type;
	private DisplayTimePopwindow timePop;
	/**
	 * Start hour and minute of the window, kept as the strings sent to the band, such as "08" and
	 * "00".
	 */
	String firsthourStart;
	String firstminStart;
	String secondhourEnd;
	String secondminEnd;
	/**
	 * Interval in minutes as a string; it defaults to "60" when any stored value is missing.
	 */
	String firstval;
	/**
	 * Shared instance; its isConnect flag is read before every send.
	 */
	FenvetixUtils lakalutils;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_notify_layout);
	}

	@Override
	public void initTitle() {
		titleManaget = new TitleManager(FenvetixBraLongSitNotifyActivity.this, "久坐提醒", this);
	}

	@Override
	public void initView() {
		// Fetched before the slide listener is installed, because open and close use it.
		lakalutils=FenvetixUtils.getInstance(this);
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

		//添加点击事件
		rl_item_time.setOnClickListener(this);
		rl_start_time.setOnClickListener(this);
		rl_end_time.setOnClickListener(this);
		//添加滑动事件
		slide_swith_two.setSlideListener(new mySlidelis(1));
		String state = SharedPreferencesUtils.getSitState(FenvetixBraLongSitNotifyActivity.this);
		// Only the exact value "1" turns the switch on; null or any other stored value leaves it
		// off.
		if(null!=state&&state.equals("1")){
			slide_swith_two.setState(true);
		}else{
			slide_swith_two.setState(false);
		}
	}

	private void setSitLongState(String state){
		// Stores "1" or "0" under "alarm_sit_status", with the result of getBluethName as the last
		// argument.
		SharedPreferencesUtils.setParam(FenvetixBraLongSitNotifyActivity.this, "alarm_sit_status", state, SharedPreferencesUtils.getBluethName(FenvetixBraLongSitNotifyActivity.this));

	}

	private void setDefultTime(){
		String hourStart = SharedPreferencesUtils.getAlarmUnit(FenvetixBraLongSitNotifyActivity.this, "alarm_time_sit_start_h");
		String minStart = SharedPreferencesUtils.getAlarmUnit(FenvetixBraLongSitNotifyActivity.this, "alarm_time_sit_start_m");
		String hourEnd = SharedPreferencesUtils.getAlarmUnit(FenvetixBraLongSitNotifyActivity.this, "alarm_time_sit_end_h");
		String minEnd = SharedPreferencesUtils.getAlarmUnit(FenvetixBraLongSitNotifyActivity.this, "alarm_time_sit_end_m");
		String sitVal = SharedPreferencesUtils.getAlarmVal(FenvetixBraLongSitNotifyActivity.this, "sit_time_val");
		// If any of the five stored values is empty, the window is taken from the two labels
		// instead, and the interval becomes 60.
		if(StringUtil.isEmpty(hourStart)||StringUtil.isEmpty(minStart)|| StringUtil.isEmpty(hourEnd)||StringUtil.isEmpty(minEnd)||StringUtil.isEmpty(sitVal)){
			String hourStart1 = tv_start_time.getText().toString();
			String hourEnd1 = tv_end_time.getText().toString();
			// Expects "HH:mm" text. For example, "08:00" splits into "08" and "00", and "18:00"
			// gives "18" and "00". Text without a colon has no index 1.
			String[] pressurestring = hourStart1.split(":");
			String[] pressurestring1 = hourEnd1.split(":");
			firsthourStart = pressurestring[0];
			firstminStart = pressurestring[1];
			secondhourEnd = pressurestring1[0];
			secondminEnd = pressurestring1[1];
			firstval = "60";
			Log.d("设置久坐提醒数据1", firsthourStart+firstminStart+"开始时间"+secondhourEnd+secondminEnd+"结束时间"+firstval+"间隔时间");
		}else{
			firsthourStart = hourStart;
			firstminStart = minStart;
			secondhourEnd = hourEnd;
			secondminEnd = minEnd;
			firstval = sitVal;
		}
		Log.i(TAG, "sitVal="+sitVal+"hourStart="+hourStart+"hourEnd="+hourEnd+
				"minStart="+minStart+"minEnd="+minEnd);
		
		// The labels are redrawn from the stored values, not from the fields. Empty values fall
		// back to 08:00, 18:00 and 60 minutes.
		if(!hourStart.isEmpty()&& !minStart.isEmpty()){
			tv_start_time.setText(hourStart+":"+minStart);
			Log.i(TAG, "hourStart="+hourStart);
		}else{
			tv_start_time.setText("08:00");
			Log.i(TAG, "hourStart11="+"08");
		}
		if(!hourEnd.isEmpty() && !minEnd.isEmpty()){
			tv_end_time.setText(hourEnd+":"+minEnd);
		}else{
			tv_end_time.setText("18:00");
			Log.i(TAG, "hourEnd="+"18");
		}
		if(!sitVal.isEmpty()){
			tv_notify_time.setText(sitVal+"分钟");
			tv_notify_tip.setText("在选定时间内，超过"+sitVal+"分钟未运动手环将震动提醒");
			if(sitVal.equals("45")){
			}else if(sitVal.equals("60")){
			} else if(sitVal.equals("120")){
			}
		}else{
			tv_notify_time.setText("60分钟");
			tv_notify_tip.setText("在选定时间内，超过60分钟未运动手环将震动提醒");
			Log.i(TAG, "sitVal="+sitVal);
		}
	}

	@Override
	public void onClick(View v) {
		// Each clickable row and the title's left text are routed here by view id.
		switch (v.getId()) {
		case R.id.rl_item_time:
			//显示时间间隔
			showTimePop();
			break;
		case R.id.title_left_text:
			// Result 1001 is the same code the back key returns.
			setResult(1001);
			finish();
			break;
		case R.id.rl_start_time:
			type = "1";
			showAlarmPop(type);
			break;
		case R.id.rl_end_time:
			type = "2";
			showAlarmPop(type);
			break;
			
		default:
			break;
		}

	}
	/**
	 * 实现页面的变暗与变亮
	 * */
	public void backgroundAlpha(float bgAlpha) {
		// 产生背景变暗效果
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// 0.5 dims the screen while a popup is open, and 1 restores it; FLAG_DIM_BEHIND is added
		// on every call.
		lp.alpha = bgAlpha;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(lp);
	}
	/**
	 * 显示选择时间的弹出框
	 * */
	private void showAlarmPop(String type) {
		// 产生背景变暗效果
		backgroundAlpha(0.5f);
		// A new popup is built on each click, and it is told through type whether it picks the
		// start or the end time.
		alarmPop = new AlarmPopwindow(FenvetixBraLongSitNotifyActivity.this,type);
		alarmPop.showAtLocation(ll_bottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// Closing the popup in any way brings the brightness back to 1.
		alarmPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});

		alarmPop.setData(new AlarmPopwindow.GetData() {
			
			@Override
			public void dataCallBack(String result) {
				if(null!=result){
					// type is the method parameter captured by this callback, so each popup
					// reports to the branch it was opened for.
					if(type.equals("1")){
						Log.d(TAG, "开始事件的回调内容"+result);
						// result is split like the labels, so "07:30" sets the start to "07" and
						// "30".
						String[] pressurestring = result.split(":");
						firsthourStart = pressurestring[0];
						firstminStart = pressurestring[1];
						// The label is refreshed from the stored start values, or shows 8:00 when
						// either one is null.
						String hourStart1 = SharedPreferencesUtils.getAlarmUnit(FenvetixBraLongSitNotifyActivity.this, "alarm_time_sit_start_h");
						String minStart1 = SharedPreferencesUtils.getAlarmUnit(FenvetixBraLongSitNotifyActivity.this, "alarm_time_sit_start_m");
						if(null != hourStart1&& null != minStart1){
							tv_start_time.setText(hourStart1+":"+minStart1);
						}else{
							tv_start_time.setText("8:00");
						}
						
						// Resends the whole window only when the switch status is 1, the band is
						// connected and none of the five fields is empty.
						if(status==1&&lakalutils.isConnect&&(!StringUtil.isEmpty(firsthourStart))
								&&(!StringUtil.isEmpty(firstminStart))
								&&(!StringUtil.isEmpty(secondhourEnd))
								&&(!StringUtil.isEmpty(secondminEnd))
								&&(!StringUtil.isEmpty(firstval))){
							lakalutils.sedentary_reminder(firsthourStart, firstminStart, secondhourEnd, secondminEnd, firstval,FenvetixBraLongSitNotifyActivity.this,"1");//开
						}
					}else{
						Log.d(TAG, "结束事件的回调内容"+result);
						String[] pressurestring = result.split(":");
						secondhourEnd = pressurestring[0];
						secondminEnd = pressurestring[1];
						// The end label is refreshed from the stored end values, or shows 18:00
						// when either one is null.
						String hourEnd1 = SharedPreferencesUtils.getAlarmUnit(FenvetixBraLongSitNotifyActivity.this, "alarm_time_sit_end_h");
						String minEnd1 = SharedPreferencesUtils.getAlarmUnit(FenvetixBraLongSitNotifyActivity.this, "alarm_time_sit_end_m");
						if(null != hourEnd1 && null != minEnd1){
							tv_end_time.setText(hourEnd1+":"+minEnd1);
						}else{
							tv_end_time.setText("18:00");
						}

						if(status==1&&lakalutils.isConnect&&(!StringUtil.isEmpty(firsthourStart))
								&&(!StringUtil.isEmpty(firstminStart))
								&&(!StringUtil.isEmpty(secondhourEnd))
								&&(!StringUtil.isEmpty(secondminEnd))
								&&(!StringUtil.isEmpty(firstval))){
							lakalutils.sedentary_reminder(firsthourStart, firstminStart, secondhourEnd, secondminEnd, firstval,FenvetixBraLongSitNotifyActivity.this,"1");//开
						}
					}
				}
			}
		});
	}

	/**
	 * 显示选择时间的弹出框
	 * */
	private void showTimePop() {
		// 产生背景变暗效果
		backgroundAlpha(0.5f);
		// The "5" argument goes straight to DisplayTimePopwindow; the chosen value comes back as
		// result.
		timePop = new DisplayTimePopwindow(FenvetixBraLongSitNotifyActivity.this,"5");
		timePop.showAtLocation(ll_bottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		timePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		timePop.setOnData(new DisplayTimePopwindow.OnGetData() {
			@Override
			public void onDataCallBack(int index ,String result) {
				if(null!=result){
					Log.d(TAG, "提醒事件的回调内容"+result);
					// The new interval is kept in firstval and sent with the window, as a start or
					// end pick is.
					firstval = result;
					tv_notify_time.setText(result+"分钟");
					tv_notify_tip.setText("在选定时间内，超过"+result+"分钟未运动手环将震动提醒");
					// This path resends with the current start and end fields and checks only
					// status and the connection.
					if(status==1&&lakalutils.isConnect){
						lakalutils.sedentary_reminder(firsthourStart, firstminStart, secondhourEnd, secondminEnd, firstval,FenvetixBraLongSitNotifyActivity.this,"1");//开
					}
				}
			}
		});
	}

	@Override
	protected void onStop() {
		// Leaving the screen always finishes it, so the next visit builds it again and initView
		// reads the saved switch state again.
		finish();
		super.onStop();
	}


	/**
	 * Building the listener writes its argument into the outer status field, so new mySlidelis(1)
	 * makes sending possible.
	 */
	public class mySlidelis implements SlideSwitch.SlideListener{
		private mySlidelis(int i){
			status = i;
		}

		@Override
		public void open() {
			ll_time_layout.setVisibility(View.VISIBLE);
			setSitLongState("1");
			setDefultTime();
			if(status==1&&lakalutils.isConnect&&(!StringUtil.isEmpty(firsthourStart))
					&&(!StringUtil.isEmpty(firstminStart))
					&&(!StringUtil.isEmpty(secondhourEnd))
					&&(!StringUtil.isEmpty(secondminEnd))
					&&(!StringUtil.isEmpty(firstval))){
				lakalutils.sedentary_reminder(firsthourStart, firstminStart, secondhourEnd, secondminEnd, firstval,FenvetixBraLongSitNotifyActivity.this,"1");//开
			}
		}

		@Override
		public void close() {
			// Sends "2" with the current fields before the rows are hidden and "0" is saved. If
			// the fields are still empty, nothing is sent and only the state changes.
			if (status == 1 && lakalutils.isConnect
					&& (!StringUtil.isEmpty(firsthourStart))
					&& (!StringUtil.isEmpty(firstminStart))
					&& (!StringUtil.isEmpty(secondhourEnd))
					&& (!StringUtil.isEmpty(secondminEnd))
					&& (!StringUtil.isEmpty(firstval))) {
				lakalutils.sedentary_reminder(firsthourStart, firstminStart, secondhourEnd, secondminEnd, firstval,FenvetixBraLongSitNotifyActivity.this,"2");//关
			}
			ll_time_layout.setVisibility(View.INVISIBLE);
			setSitLongState("0");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns 1001 and finishes, the same as the title's left text, and the event
		// is consumed.
		if( keyCode==KeyEvent.KEYCODE_BACK){
			setResult(1001);
			finish();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume is paired with a pause report in onPause under the same class name.
		YouMengSTA.getInstance().FragmentActivity_onResume(this,
				this.getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		YouMengSTA.getInstance().FragmentActivity_onPause(this,
				this.getClass().getName());
	}
}
