/*
 * Shows a paged calendar in a popup and hands a chosen date back to the caller. initView reads the
 * screen size minus the status bar, wires the arrow buttons and fills the ViewPager with five
 * calendar views. onWindowFocusChanged records the popup panel's size, which onTouchEvent uses to
 * close the popup on taps outside the panel. The calendar reports page changes through changeDate,
 * which updates the month label, and date taps through clickDate, which sends the date back as the
 * activity result.
 */
package cn.com.mitebex.jijia.tabhome;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.calendar.CalendarView;
import cn.com.calendar.CalendarViewBuilder;
import cn.com.calendar.CalendarViewPagerLisenter;
import cn.com.calendar.CustomDate;
import cn.com.calendar.CustomViewPagerAdapter;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.utils.CalazovaPreferenceManager;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;

public class CourseCalendarActivity extends SuperActivity
		implements CalendarView.CallBack {
	private CalendarViewBuilder builder = new CalendarViewBuilder();
	private CalendarView[] views;
	private ViewPager viewPager;
	private TextView tv_date_calendar;
	private TitleManager titleManger;
	/**
	 * Counts clickDate calls and goes back to 0 when it reaches 6 and the result is sent.
	 */
	private int dateClickCount = 0;
	/**
	 * Popup panel width and height in pixels, which stay 0 until onWindowFocusChanged runs after
	 * layout.
	 */
	private int mywidht;

	private int myheight;

	private View parent_layout;
	private int screenHeight;
	private int screenWidth;
	/**
	 * Last date text built by clickDate or changeDate, either in the label form with 年 and 月 or in
	 * the yyyy-MM-dd result form.
	 */
	String myDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.calendar_view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_left_text:
				finish();
				break;
			case R.id.ll_left:
				// Moves the pager one page back, and ll_right moves it one page forward.
				viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
				break;
			case R.id.ll_right:
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				break;

			default:
				break;
		}
	}

	public void initTitle() {
		titleManger = new TitleManager(this, "", this);
		String title = getIntent().getStringExtra("title");
		// Appending "" turns a missing title extra into the text "null" instead of passing null.
		titleManger.setTitleText(title + "");
	}

	public boolean onTouchEvent(MotionEvent event) {

		float myX = event.getRawX();
		float myY = event.getRawY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			Logger.e("myX", myX + "");
			Logger.e("myY", myY + "");
			// A down-touch outside the panel, taken as centred on the screen, closes the popup.
			// For example, screenWidth 1080 and panel width 800 give a horizontal band from 140 to
			// 940, so x 1000 finishes, while x 500 goes on to the same test on the vertical band.
			// While the sizes are still 0, both bounds equal half the screen, the strict checks
			// fail and every down-touch finishes.
			if ((myX > (screenWidth - mywidht) / 2)
					&& (myX < mywidht + (screenWidth - mywidht) / 2)) {
				if (!((myY > (screenHeight - myheight) / 2) && (myY < myheight
						+ (screenHeight - myheight) / 2))) {
					finish();
					overridePendingTransition(0, 0);

				}
			} else {
				finish();
				overridePendingTransition(0, 0);
			}
		}
		return super.onTouchEvent(event);
	}



	@Override
	public void initView() {
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;

		screenWidth = CalazovaPreferenceManager.getScreenWidth(this);
		// Screen height minus the status bar is the height that the centring checks in
		// onTouchEvent work from.
		screenHeight = CalazovaPreferenceManager.getScreenHeight(this)
				- statusBarHeight;
		findViewById(R.id.ll_left).setOnClickListener(this);
		findViewById(R.id.ll_right).setOnClickListener(this);
		parent_layout = findViewById(R.id.parent_layout);
		tv_date_calendar = (TextView) findViewById(R.id.tv_date);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// Builds five calendar views, each reporting back to this activity through
		// CalendarView.CallBack.
		views = builder.createMassCalendarViews(this, 5, this);
		setViewPager();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The panel has real dimensions only after layout, so its size is read here, and
		// onTouchEvent depends on it.
		mywidht = parent_layout.getWidth();
		myheight = parent_layout.getHeight();
	}

	/**
	 * 设置ViewPager的属性
	 */
	private void setViewPager() {
		CustomViewPagerAdapter adapter = new CustomViewPagerAdapter(views);
		viewPager.setAdapter(adapter);
		// Starts at page 498 so the arrows and swipes can move in both directions from the start.
		viewPager.setCurrentItem(498);
		viewPager.setOnPageChangeListener(new CalendarViewPagerLisenter(
				adapter));
	}

	/**
	 * 用于测量出单元格的宽高
	 */
	@Override
	public void onMesureCellHeight(int cellSpace) {

	}

	/**
	 * 日期点击回调
	 */
	@Override
	public void clickDate(CustomDate date) {
		myDate = date.getYear() + "年" + date.getMonth() + "月";
		String mm = "";
		String dd = "";
		int month = date.getMonth();
		int day = date.getDay();
		// Pads month and day to two digits, so month 3 becomes "03" and day 12 stays "12".
		if (month < 10) {
			mm = "0" + month;
		} else {
			mm = month + "";
		}

		if (day < 10) {
			dd = "0" + day;
		} else {
			dd = day + "";
		}

		// Only every sixth call returns a date, and earlier calls only count.
		dateClickCount++;

		if (dateClickCount == 6) {
			dateClickCount = 0;
			myDate = date.getYear() + "-" + mm + "-" + dd;
			System.out.println("myDate:"+myDate);
			Intent intent = new Intent(CourseCalendarActivity.this,
					OppintmentCourseActivity.class);
			intent.putExtra("date", myDate);
			// Sends result code 200 with extra "date" in yyyy-MM-dd form, so month 3 and day 7 end
			// in "-03-07".
			setResult(200, intent);
			finish();
			overridePendingTransition(0, 0);
		}

	}

	/**
	 * 页面切换回调
	 */
	@Override
	public void changeDate(CustomDate date) {

		myDate = date.getYear() + "年" + date.getMonth() + "月";
		String mm = "";
		String dd = "";
		int month = date.getMonth();
		int day = date.getDay();
		if (month < 10) {
			mm = "0" + month;
		} else {
			mm = month + "";
		}

		if (day < 10) {
			dd = "0" + day;
		} else {
			dd = day + "";
		}

		// The label shows the year and the unpadded month, so month 3 shows as 3月.
		tv_date_calendar.setText(myDate);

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
}
