/*
 * Shows a paged, pull-to-refresh list of published one-to-one coach courses, filtered by club,
 * course type and a query date. initView builds the list, a header with two filter rows, and a
 * popup for each row. getData sends the current filters and page, and onSuccess appends the rows
 * and refreshes both popup lists from the same response. A filter change (type, club or calendar
 * date), the refresh button and pull-down all go through pullDown, which goes back to page one and
 * fetches again, while pull-up moves indexPage forward. A request counter lets only the newest
 * reply reach onSuccess or onError.
 */
package cn.com.mitebex.jijia.tabhome;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.request.AccountCourseRequest;
import cn.com.mitebex.jijia.response.AccountCourseResponse;
import cn.com.mitebex.jijia.response.Club;
import cn.com.mitebex.jijia.response.CourseMode;
import cn.com.mitebex.jijia.response.CourseType;
import cn.com.mitebex.jijia.utils.CalazovaPreferenceManager;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.MyPopupWindow;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 一对一私教，已发布的课程信息
 * 
 *
 */
public class CompletePrivatePublishCourseActivity extends SuperActivity implements CommonCallback<AccountCourseResponse>{

	/**
	 * Filled by ViewUtils.inject in initView, so every list call expects initView to have run
	 * already.
	 */
	@ViewInject(R.id.listview)
	private PullToRefreshListView refreshListView;
	
	private MyAdaper adapter;
	private ListView listView;
	private TitleManager titleManger;
	private LoadProgressManager loadProgressManager;
	private DataService dataService;
	/**
	 * True while a page request is out; pullUp returns early while it is set, and onSuccess and
	 * connetServiceFail clear it.
	 */
	boolean isLoadFlag = false;
	private int requestNo = 0;// 最后一次请求的序号
	/**
	 * One-based page number sent with each request; pullDown resets it to 1, and connetServiceFail
	 * moves it back after a later page fails.
	 */
	int indexPage = 1;
	/**
	 * Page size sent to the server.
	 */
	int numOfpage = 10;
	/**
	 * Filter values that getData copies into every request; typeId and clubid change through the
	 * popups, and time changes through the calendar result.
	 */
	String isgroup="1";
	String time="2015-11-01";
	String typeId="";
	private ViewPager viewPager;
	private int screenHeight;
	private View calendar_view;
	private View title_click_view;
	private View viewHeader;
	private RelativeLayout rl_all_course;
	private RelativeLayout rl_club;
	private TextView tv_course_name;
	private TextView tv_club;
	private ImageView iv_arrow_one;
	private ImageView iv_arrow_two;
	private View v;
	private View popop_all_club_view;
	private View popup_all_course_view;
	private PopupWindow popupWindow;
	private PopupWindow popupWindowCourse;
	private ListView pop_listview_club;
	private ListView pop_all_course_listview;
	private PopAllCourseAdapter adapter_all_course;
	private PopAllClubAdapter adapter_club;
	/**
	 * Filter options from the latest response. The popup adapters keep their own copies, so the
	 * clear in pullDown leaves the popups showing their old entries until new lists arrive.
	 */
	private List<CourseType> myCourseTypeList = new ArrayList<CourseType>();
	private List<Club> myClubList = new ArrayList<Club>();
	/**
	 * All course rows loaded so far, across pages; onSuccess appends each page and hands the whole
	 * list to adapter.
	 */
	private List<CourseMode> myCourseList = new ArrayList<CourseMode>();
	private Dialog aDialog;
	/**
	 * Status of the most recent response, assigned at the top of onSuccess.
	 */
	int status = -200; 
	private String clubname;
	private String clubid;
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oppintmentcourse_layout); 
		loadProgressManager = new LoadProgressManager(this, this);
		loadProgressManager.start();
		loadProgressManager.end();
		// The first club filter comes from the launching intent; a club picked in the popup
		// replaces it later.
		clubid = getIntent().getStringExtra("clubid");
		clubname = getIntent().getStringExtra("clubname");
		// titleManger is only assigned in initTitle, so initTitle must already have run by this
		// point.
		titleManger.setTitleText("私教已发布课程");
		dataService = new DataService();
		// First fetch: page 1 with the intent's club, the empty type id and the default time.
		getData();
		}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		case R.id.right_image:
			//场馆课程日历
			startActivityForResult(CreateIntent(CourseCalendarActivity.class).putExtra("title", "场馆课程日历"), 200);
			break;
		case R.id.title_left_text:
			finish();
			break;
		case R.id.rl_all_course:
		
			// Toggle: a popup that is showing gets dismissed. Otherwise the header row is disabled
			// while the popup is open and the arrow turns 180 degrees; in this file only picking
			// an item enables the row again.
			if (popupWindowCourse != null && popupWindowCourse.isShowing()) {
			    popupWindowCourse.dismiss();
			} else {
			    // 反之，则设置其显示
				rl_all_course.setEnabled(false);
				popupWindowCourse.showAsDropDown(v, 0, 10);
				MyPopupWindow.animation(180, iv_arrow_one);
			}
			break;
		case R.id.rl_club:
			
			// Same toggle for the club popup and its arrow.
			if (popupWindow != null && popupWindow.isShowing()) {
			    popupWindow.dismiss();
			} else {
			    // 反之，则设置其显示
				rl_club.setEnabled(false);
				popupWindow.showAsDropDown(v, 0, 10);
				MyPopupWindow.animation(180, iv_arrow_two);
			}
			break;
		case R.id.refresh_image:
			pullDown();
			break;

		default:
			break;
		}
		
	}





	
	
	@Override
	public void initTitle() {
		titleManger = new TitleManager(this,"",this);
		title_click_view= titleManger.title_click_view;
		titleManger.showImageView(1, R.drawable.calendar_icon);
	}

	@Override
	public void initView() {
		screenHeight = CalazovaPreferenceManager.getScreenHeight(this);
		ViewUtils.inject(this,this);
		// The pull-to-refresh widget wraps a plain ListView, and the adapter and header go on that
		// inner view.
		listView = refreshListView.getRefreshableView();
		// BOTH turns on pull-down refresh and pull-up paging; onSuccess narrows this to
		// PULL_FROM_START when there are no more pages.
		refreshListView.setMode(Mode.BOTH);
		
		
		adapter = new MyAdaper();
		listView.setAdapter(adapter);
		viewHeader = LayoutInflater.from(this).inflate(R.layout.opp_course_header, null);
		rl_all_course = (RelativeLayout) viewHeader.findViewById(R.id.rl_all_course);
		rl_club = (RelativeLayout) viewHeader.findViewById(R.id.rl_club);
		rl_all_course.setOnClickListener(this);
		rl_club.setOnClickListener(this);
		
		tv_course_name = (TextView) viewHeader.findViewById(R.id.tv_course_name);
		tv_club = (TextView) viewHeader.findViewById(R.id.tv_club);
		iv_arrow_one = (ImageView) viewHeader.findViewById(R.id.iv_arrow_one);
		iv_arrow_two = (ImageView) viewHeader.findViewById(R.id.iv_arrow_two);
		// The header is the list's first row, so the filter rows scroll with the courses.
		listView.addHeaderView(viewHeader);
		refreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				switch (refreshView.getCurrentMode()) {
				case PULL_FROM_START:
					// Brings back the pull-up paging that a short or empty page turned off.
					refreshListView.setMode(Mode.BOTH);
					pullDown();	
					break;
				case PULL_FROM_END:
					pullUp();
					break;
				default:
					break;
				}
			}
		});
		// Each popup's content view must be inflated before initPopupWindow receives it; both
		// popups are a third of the screen height tall.
		initAllClub();
		popupWindow = MyPopupWindow.initPopupWindow(this, rl_club, popop_all_club_view, LayoutParams.MATCH_PARENT, screenHeight/3, iv_arrow_two,true);
		initAllCourse();
		popupWindowCourse = MyPopupWindow.initPopupWindow(this, rl_all_course, popup_all_course_view, LayoutParams.MATCH_PARENT, screenHeight/3, iv_arrow_one,true);
		
		
	}

	public  int getHeight(View view){
		// Measuring with UNSPECIFIED in both directions lets the view report its natural height
		// with no limit from a parent.
		view.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));

		return view.getMeasuredHeight();
	}
	
	
	
	
	/**
	 * 下拉
	 */
	public void pullDown() {
		// Starts over from page one. The loaded rows and the adapter are emptied before the fetch,
		// so rows from old filters never mix with new ones.
		indexPage = 1;
		myCourseTypeList.clear();
		myClubList.clear();
		myCourseList.clear();
		adapter.removeAllData();
		getData();
		
	}

	/**
	 * 上拉
	 */
	public void pullUp() {
		// Ignored while a request is in flight, so indexPage never moves forward twice for the
		// same page.
		if(isLoadFlag)return;
		indexPage++;
		getData();
		
	}
	
	
	/**
	 * 获取已发布课程
	 */
	public void getData() {
		isLoadFlag = true;
		AccountCourseRequest request = new AccountCourseRequest();
		request.setClubid(clubid);
		request.setTime(time);
		request.setTypeid(typeId);
		request.setIsgroup(isgroup);
		request.setPage(indexPage);
		request.setNum(numOfpage);
		// 只处理最后一次请求的回复, 换筛选条件之前发出的请求的回复丢掉
		final int no = ++requestNo;
		dataService.CourseAccount_GG(this, null, 0, new CommonCallback<AccountCourseResponse>() {

			@Override
			public void onSuccess(AccountCourseResponse result) {
				if (no == requestNo) CompletePrivatePublishCourseActivity.this.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (no == requestNo) CompletePrivatePublishCourseActivity.this.onError(ex, isOnCallback);
			}

			// Cancellation and completion are not passed on to the activity.
			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		}, request);
	}
	
	

	@Override
	public void onCancelled(CancelledException cex) {
		
	}
	
	/**
	 * 解析服务器返回来的已发布课程
	 */
	@Override
	public  void onSuccess(AccountCourseResponse result) {
		loadProgressManager.end();
		refreshListView.onRefreshComplete();
		// Cleared before any early return, so paging works again whatever the outcome.
		isLoadFlag = false;
		status = result.getStatus(); 
		result.getMsg();
		// A non-zero status is handled the same way as a connection failure.
		if(status!=0){
			connetServiceFail();
			return;
		}
		List<CourseMode> courselist = result.getCourselist();
		
		if(courselist==null){
			connetServiceFail();
			return;
		}
		// An empty first page shows the empty-state view. An empty later page marks the end, so
		// pull-up is turned off.
		if(courselist.size() == 0){
			//判断是否为首页
			if(indexPage == 1){
				loadProgressManager.showEmpty("亲，暂时还没有约课信息!");
			}else{
				refreshListView.setPullToRefreshEnabled(false);
				refreshListView.setMode(Mode.PULL_FROM_START);
				ToolBox.showToast(this, "没有更多数据了");
			}
		 return; 
		}else if(courselist.size()<numOfpage&&indexPage ==1){
			refreshListView.setPullToRefreshEnabled(false);
			refreshListView.setMode(Mode.PULL_FROM_START);
		}
		
		// Pages build up: page 2's rows go after page 1's, and the adapter receives the whole
		// list.
		myCourseList.addAll(courselist);
		adapter.updateAdapter(myCourseList);
		
		
		
		List<CourseType> coursetypelist = result.getCoursetypelist();
		// With no type list, this returns before the club list is read, so the club list stays as
		// it was; the adapter is simply given the existing types again.
		if(coursetypelist==null)
		{
			adapter_all_course.updateAdapter(myCourseTypeList);
			return;
		}
		
		// Type and club options are replaced, not appended, on each successful page.
		myCourseTypeList.clear();
		myCourseTypeList.addAll(coursetypelist);
		adapter_all_course.updateAdapter(myCourseTypeList);
		
		List<Club> clublist = result.getClublist();
		if(clublist==null)
		{
			adapter_club.updateAdapter(myClubList);
			return;
		}
		myClubList.clear();
		myClubList.addAll(clublist);
		adapter_club.updateAdapter(myClubList);
		
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		connetServiceFail();
	}
	

	/**
	 * 连接服务器失败的时候调用
	 */
	public void connetServiceFail() {
		// Stops the refresh spinner. On page 1 the retry view takes the list's place; on later
		// pages a toast appears and indexPage steps back, so after page 3 fails the next pull-up
		// asks for page 3 again.
		refreshListView.onRefreshComplete();
		//判断是否为首页
		if (indexPage == 1) {
			
			loadProgressManager.showRefresh("服务器连接失败,请重试");
		} else {
			
			ToolBox.showToast(this, "服务器连接失败,请重试");
			indexPage--;
		}
		isLoadFlag = false;
	}
	
	
	/**
	 * Inflates the club popup's content and attaches its adapter; this must run before initView
	 * creates the club popup.
	 */
	public void initAllClub(){
		popop_all_club_view = LayoutInflater.from(this).inflate(R.layout.popup_all_club, null);
		pop_listview_club = (ListView) popop_all_club_view.findViewById(R.id.pop_listview_club);
		adapter_club = new PopAllClubAdapter();
		pop_listview_club.setAdapter(adapter_club);
	
	}
	
	
	/**
	 * Same for the course-type popup, which must exist before popupWindowCourse is created.
	 */
	public void initAllCourse(){
		popup_all_course_view = LayoutInflater.from(this).inflate(R.layout.popup_all_course, null);
		pop_all_course_listview = (ListView) popup_all_course_view.findViewById(R.id.pop_listview);
		adapter_all_course = new PopAllCourseAdapter();
		pop_all_course_listview.setAdapter(adapter_all_course);
	
	}

	/**
	 * Adapter for the main course list. It holds its own copy of the rows, which updateAdapter
	 * replaces as a whole, and a null list leaves the rows as they are.
	 */
	public class MyAdaper extends BaseAdapter{
		
		/**
		 * These fields are injected from each newly inflated row, so they point at the last row
		 * built; getView copies them into a holder for each row right away.
		 */
		@ViewInject(R.id.tv_course_name)
		private TextView tv_course_name;
		@ViewInject(R.id.tv_club_name)
		private TextView tv_club_name;
		@ViewInject(R.id.tv_number)
		private TextView tv_number;
		@ViewInject(R.id.tv_time)
		private TextView tv_time;
		@ViewInject(R.id.tv_date)
		private TextView tv_date;
		@ViewInject(R.id.tv_opp_status)
		private TextView tv_opp_status;
		private List<CourseMode> listCourseList = new ArrayList<CourseMode>();
		public void updateAdapter(List<CourseMode> data){
			if(data != null){
			listCourseList.clear();	
			listCourseList.addAll(data);
			notifyDataSetChanged();
			}
			
		}
		
		public void removeAllData(){
			listCourseList.clear();
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return listCourseList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(convertView==null){
				convertView = LayoutInflater.from(CompletePrivatePublishCourseActivity.this).inflate(R.layout.oppintment_course_list_item, null);
				// Fills this adapter's annotated fields from the new row view.
				ViewUtils.inject(this,convertView);
				ViewHoler holer = new ViewHoler();
				holer.tv_course_name = tv_course_name;
				holer.tv_club_name = tv_club_name;
				holer.tv_number = tv_number;
				holer.tv_date = tv_date;
				holer.tv_time = tv_time;
				holer.tv_opp_status = tv_opp_status;
				convertView.setTag(holer);
			}else{
				ViewHoler holder = (ViewHoler) convertView.getTag();
			}
			ViewHoler h = (ViewHoler) convertView.getTag();
			final CourseMode mode = listCourseList.get(position);
			h.tv_course_name.setText(mode.courseName);
			h.tv_club_name.setText(mode.storeName);
			// Shows maxOrderNum followed by the people suffix, so 8 becomes "8 人".
			h.tv_number.setText(mode.maxOrderNum + " 人");
			h.tv_date.setText(getDate(mode.getStarttime()));
			// Both times come in as yyyy-MM-dd HH:mm. A start at 09:30 and an end at 11:00 show as
			// 09:30~11:00.
			h.tv_time.setText(getTime(mode.getStarttime()) + "~" + getTime(mode.getEndtime()));
			// Shows the bookable label when surplusNum is above zero, and the full label at zero
			// or below.
			h.tv_opp_status.setText(mode.surplusNum > 0 ? "可约" : "约满");
			
			
			
			
			
			

			// A new listener on each bind captures this row's course, so a recycled view opens the
			// right course id.
			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the details screen for this course and passes isintentflag as false.
					Intent intent = CreateIntent(CoachCourseDetailsActivity.class);
					intent.putExtra("isintentflag", false);
					intent.putExtra("courseid", mode.courseId);
					startActivity(intent);
				}
			});
			
			return convertView;
		}

		public class ViewHoler{
			TextView tv_course_name;
			TextView tv_club_name;
			TextView tv_number;
			TextView tv_time;
			TextView tv_date;
			TextView tv_opp_status;
			
		}
		
	}
	
	/**
	 * Adapter for the course-type popup. After each update, position 0 is a made-up 全部 entry, so a
	 * response with 3 types gives 4 rows and the server's types start at position 1.
	 */
	public class PopAllCourseAdapter extends BaseAdapter{
		
		private List<CourseType> listCourseTypeList = new ArrayList<CourseType>();
		public void updateAdapter(List<CourseType> data){
			if(data != null){
			
				listCourseTypeList.clear();
				CourseType courseType = new CourseType();
				courseType.setCoursetype("全部");
				// Picking this entry sets typeId to this empty id, which is the same as the
				// field's starting value.
				courseType.setTypeid("");
				listCourseTypeList.add(0, courseType);
				listCourseTypeList.addAll(data);	
				notifyDataSetChanged();
			}
			
		}
		
		
		public void removeAllData(){
			listCourseTypeList.clear();
		}
		
		@Override
		public int getCount() {
			return listCourseTypeList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView==null){
				convertView = LayoutInflater.from(CompletePrivatePublishCourseActivity.this).inflate(R.layout.hpf_pop_listview_item, null);
				
				holder = new ViewHolder();
				holder.tv_context = (TextView) convertView.findViewById(R.id.tv_context);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			CourseType courseType = listCourseTypeList.get(position);
			holder.tv_context.setText(courseType.getCoursetype());

			
			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Updates the header label, enables the header row that was disabled while the
					// popup was open, turns the arrow back, stores the type id and reloads from
					// page one.
					tv_course_name.setText(listCourseTypeList.get(position).getCoursetype());
					rl_all_course.setEnabled(true);
					popupWindowCourse.dismiss();
					MyPopupWindow.animation(360, iv_arrow_one);
					typeId = listCourseTypeList.get(position).getTypeid();
					pullDown();
				}
			});
			
			return convertView;
		} 
		
		public class ViewHolder{
			TextView tv_context;
			
			
			
		}
		
	}
	
	
	/**
	 * Adapter for the club popup, built the same way, with a made-up first entry whose club id is
	 * empty.
	 */
	public class PopAllClubAdapter extends BaseAdapter{
		
		private List<Club> listClubTypeList = new ArrayList<Club>();
		public void updateAdapter(List<Club> data){
			if(data != null){
			
				listClubTypeList.clear();
				Club club = new Club();
				club.setClubname("全部俱乐部");
				club.setClubid("");
				listClubTypeList.add(0, club);
				listClubTypeList.addAll(data);	
				notifyDataSetChanged();
			}
			
		}
		
		
		public void removeAllData(){
			listClubTypeList.clear();
		}
		
		@Override
		public int getCount() {
			return listClubTypeList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView==null){
				convertView = LayoutInflater.from(CompletePrivatePublishCourseActivity.this).inflate(R.layout.hpf_pop_listview_item, null);
				
				holder = new ViewHolder();
				holder.tv_context = (TextView) convertView.findViewById(R.id.tv_context);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			Club club = listClubTypeList.get(position);
			holder.tv_context.setText(club.getClubname());

			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					tv_club.setText(listClubTypeList.get(position).getClubname());
					rl_club.setEnabled(true);
					popupWindow.dismiss();
					MyPopupWindow.animation(360, iv_arrow_one);
					// Changing the club also sets the page title to the club name before page one
					// reloads.
					clubid = listClubTypeList.get(position).getClubid();
					titleManger.setTitleText(listClubTypeList.get(position).getClubname());
					pullDown();	
				}
			});
			
			return convertView;
		} 
		
		public class ViewHolder{
			TextView tv_context;
			
			
			
		}
		
	}

	/**
	 * 将字符串转为Date
	 * @param time
	 * @return
	 */
	public Date strToDate(String time) {
		// Uses the default locale and time zone. Parsing with a ParsePosition returns null instead
		// of throwing when the text does not match the pattern.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = format.parse(time, new ParsePosition(0));
		return date;
	}
	
	
	/**
	 * 从yyyy-MM-dd HH:mm格式中取出时间
	 * @param ascriptionDate
	 * @return
	 */
	public String getTime(String ascriptionDate){
		Date date = strToDate(ascriptionDate);
		// Keeps only the clock part, e.g. a value ending in 09:30 gives "09:30".
		String time = new SimpleDateFormat("HH:mm").format(date);
		return time;
		
	}
	
	/**
	 * 从yyyy-MM-dd HH:mm格式中取出日期
	 * @param ascriptionDate
	 * @return
	 */
	public String getDate(String ascriptionDate){
		Date date = strToDate(ascriptionDate);
		// Keeps only the day part and drops the clock.
		String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
		return time;
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reports this screen's resume and pause to the YouMengSTA singleton under the class name.
		YouMengSTA.getInstance().FragmentActivity_onResume(this,
				getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		YouMengSTA.getInstance().FragmentActivity_onPause(this,
				getClass().getName());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 日历选中的日期 (yyyy-MM-dd) 作为查询时间
		if (resultCode == 200) {
			time = data.getStringExtra("date");
			pullDown();
		}
	}

	@Override
	public void onFinished() {

		
	}
	
}
