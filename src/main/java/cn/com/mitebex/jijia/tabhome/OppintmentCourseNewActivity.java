/*
 * Lists group courses for one store and one day, page by page, under a strip of four days with a
 * calendar popup and a store picker popup in the title. In member mode initView first asks for the
 * store list; its reply picks the store (the saved one, else the first) and then calls getData. In
 * coach mode getData runs at once with only the coach id. Every reload goes through onRefreshData,
 * which resets to page 1 and clears the collected rows, while pull-up asks for the next page.
 * getData numbers each request so only the newest reply reaches onSuccess, onError and onFinished;
 * onSuccess appends the page, picks the pull modes from its size and gives the adapter a fresh
 * copy. Tapping a row opens CourseDetailsActivity with that course's fields.
 */
package cn.com.mitebex.jijia.tabhome;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.request.AccountCourseRequest;
import cn.com.mitebex.jijia.response.AccountStoreResponse;
import cn.com.mitebex.jijia.response.CourseMode;
import cn.com.mitebex.jijia.response.CourseType;
import cn.com.mitebex.jijia.response.NewAccountCourseResponse;
import cn.com.mitebex.jijia.utils.CalazovaPreferenceManager;
import cn.com.mitebex.jijia.utils.DateUtils;
import cn.com.mitebex.jijia.utils.DensityUtil;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.MyPopupWindow;
import cn.com.mitebex.jijia.utils.ProgressDialogManager;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.VeDate;
import cn.com.mitebex.jijia.utils.YouMengSTA;
import cn.com.mitebex.jijia.widget.CanlenderPopwindow;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.xutils.common.Callback;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows group courses for one store and one date, four days at a time, and loads them page by page
 * into a pull-to-refresh list. It also handles the reply to its last course request. With "isCoach"
 * it hides the date header and the store picker and lists the courses by coach id.
 */
public class OppintmentCourseNewActivity extends SuperActivity implements Callback.CommonCallback<NewAccountCourseResponse> {
    private static final String TAG = OppintmentCourseNewActivity.class.getSimpleName();
    /**
     * Store id sent with each course request; it starts empty, and getStoreList only starts the
     * first course load once its reply yields a non-empty id.
     */
    private String clubid = "";
    private ListView listView;
    @ViewInject(R.id.listview)
    private PullToRefreshListView refreshListView;
    private DataService dataService;
    @ViewInject(R.id.ll_date_canlender)
    private LinearLayout ll_date_canlender;
    @ViewInject(R.id.ll_date_first)
    private LinearLayout ll_date_first;
    @ViewInject(R.id.ll_date_second)
    private LinearLayout ll_date_second;
    @ViewInject(R.id.ll_date_third)
    private LinearLayout ll_date_third;
    @ViewInject(R.id.ll_date_fourth)
    private LinearLayout ll_date_fourth;
    @ViewInject(R.id.tv_date_first)
    private TextView tv_date_first;
    @ViewInject(R.id.tv_date_second)
    private TextView tv_date_second;
    @ViewInject(R.id.tv_date_third)
    private TextView tv_date_third;
    @ViewInject(R.id.tv_date_fourth)
    private TextView tv_date_fourth;
    @ViewInject(R.id.tv_week_first)
    private TextView tv_week_first;
    @ViewInject(R.id.tv_week_second)
    private TextView tv_week_second;
    @ViewInject(R.id.tv_week_third)
    private TextView tv_week_third;
    @ViewInject(R.id.tv_week_fourth)
    private TextView tv_week_fourth;
    private View title_click_view, parent_layouts;
    /**
     * Read from the "isCoach" extra in initView; true hides the date strip, skips the store list
     * and store popup, and is forwarded to the detail screen.
     */
    private boolean isCoach;
    /**
     * Sent as the request's coachid in both modes; it is whatever the "coachid" extra held,
     * possibly null.
     */
    private String coachId;
    @ViewInject(R.id.rl_float_layout)
    private RelativeLayout rl_float_layout;
    private CanlenderPopwindow canlenderPopwindow;
    /**
     * Request date in yyyy-MM-dd form; member mode sets today in initView and date taps or
     * calendar picks change it, while coach mode never sets it, so its requests carry a null date.
     */
    private String date;
    private int requestCode = 500;
    private View v;
    private View calendar_view;
    /**
     * Page numbers start at 1; onRefreshData resets to 1, pullUp raises it before sending and
     * connetServiceFail lowers it again when a later page fails.
     */
    private int indexPage = 1;// 当前页
    /**
     * Page size for the request.
     */
    private int numOfpage = 10;// 每页数据

    private String isgroup = "1";
    private String typeId = "";


    private String type = "";//判断是哪个模块调用的这个类
    /**
     * Pattern used to turn a tapped day into the request date string.
     */
    private String format = "yyyy-MM-dd";

    @ViewInject(R.id.header_layout)
    private LinearLayout header_layout;
    private Dialog aDialog;
    private TextView tv_course_name, tv_club;
    private RelativeLayout rl_all_course;
    private List<CourseType> myCourseTypeList = new ArrayList<>();// 课程类别
    private List<AccountStoreResponse.DatasBean> myClubList = new ArrayList<>();// 所有门店
    /**
     * Holds every row gathered since the last reset; each successful page is appended, never
     * replacing earlier pages.
     */
    private List<CourseMode> myCourseList = new ArrayList<>(); // 当前课程

    private TitleManager titleManger;
    private LoadProgressManager loadProgressManager;
    private ViewPager viewPager;
    private View viewHeader;
    private int screenHeight;
    private PopupWindow popupWindow, popupWindowCourse;
    //全部门店
    private View popop_all_club_view;
    private ListView pop_listview_club;
    private PopAllClubAdapter adapter_club;
    private RelativeLayout rl_club;
    private ImageView iv_arrow_one, iv_arrow_two;
    private MyAdaper adapter;
    /**
     * firstDay holds a full date only between a caller setting it and getToTime, which rewrites it
     * to the short label that setTimeData compares with today.
     */
    private String firstDay, secondDay, thirdDay, fourthDay;
    private Date day1, day2, day3, day4;//存放时间日期数据
    /**
     * Weekday numbers from DateUtils.getWeek; setTimeData works out its own labels from the Date
     * values instead of reading these.
     */
    private int week1, week2, week3, week4;
    private String clubname;
    private String fromType;
    private String storeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oppintmentcourse_new_layout);
        loadProgressManager = new LoadProgressManager(this, this);
        loadProgressManager.setLayoutColor();
        // Shows the loading state until onSuccess ends it, shows the empty view, or
        // connetServiceFail shows the retry prompt.
        loadProgressManager.start();
        // The empty or retry image reloads page 1 for the current store and date.
        loadProgressManager.empty_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshData();
            }
        });
        clubname = getIntent().getStringExtra("clubname");
        // Highlights the first tile to match the default date. These views are assigned only by
        // ViewUtils.inject in initView, so that injection must already have run when these lines
        // execute.
        ll_date_first.setBackgroundResource(R.color.c_course_header_deep);
        ll_date_second.setBackgroundResource(R.color.jijia_clander_true);
        ll_date_third.setBackgroundResource(R.color.jijia_clander_true);
        ll_date_fourth.setBackgroundResource(R.color.jijia_clander_true);
        ll_date_canlender.setBackgroundResource(R.color.jijia_clander_true);
    }

    //获取门店列表
    private void getStoreList() {
        dataService.StoreAccount_GP(this, new Callback.CommonCallback<AccountStoreResponse>() {
            @Override
            public void onSuccess(AccountStoreResponse result) {
                // Only status 0 counts as success; any other status takes the same path as a
                // network error.
                if (result.getStatus() == 0) {
                    List<AccountStoreResponse.DatasBean> storeTypes = result.getDatas();
                    // Stores are appended to myClubList, not swapped in.
                    myClubList.addAll(storeTypes);
                    // The reply's own storeid and storeName are the fallback; setStoreData may
                    // replace them with the single store, the saved store or the first store.
                    clubid = result.storeid;
                    storeName = result.storeName;
                    setStoreData();
                    // adapter_club and rl_club are created in initView after this request is
                    // started, so this reply must arrive after initView has finished.
                    adapter_club.updateAdapter(myClubList);
                    //3.预约记录的时候获取预约记录数据
                    if (!StringUtil.isEmpty(clubid)) {
                        // Without a store id no course request goes out and the loading view stays
                        // as it was.
                        getData();
                    }
                } else {
                    // indexPage is still 1 at this point, so the failure path shows the full-page
                    // retry prompt.
                    connetServiceFail();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                connetServiceFail();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Picks the active store from myClubList and sets the title and picker to match. Example: with
     * stores A, B and C and a saved id equal to B's, only B is marked and used; with no saved id,
     * A is marked and used.
     */
    private void setStoreData() {
        //1.是否是一个店
        if (myClubList.size() > 0) {
            if (myClubList.size() == 1) {
                rl_club.setEnabled(false);
                titleManger.hintTitleIcon(false);
                //如果是选择的是哪个店铺
                clubid = myClubList.get(0).id;
                storeName = myClubList.get(0).storeName;
                titleManger.setTitleText(storeName);
            } else {
                rl_club.setEnabled(true);
                titleManger.hintTitleIcon(true);
                // The saved id comes from setSaveStoreMsg on an earlier pick. If it matches no
                // store, every isSelect becomes false and clubid keeps the value from the reply.
                if (!StringUtil.isEmpty(SharedPreferencesUtils.getStoreMsg(this, "storeId"))) {
                    String storeMsg = SharedPreferencesUtils.getStoreMsg(this, "storeId");
                    for (int j = 0; j < myClubList.size(); j++) {
                        if (storeMsg.equals(myClubList.get(j).id)) {
                            myClubList.get(j).isSelect = true;
                            clubid = myClubList.get(j).id;
                            storeName = myClubList.get(j).storeName;
                            titleManger.setTitleText(storeName);
                        } else {
                            myClubList.get(j).isSelect = false;
                        }
                    }
                } else {
                    myClubList.get(0).isSelect = true;
                    clubid = myClubList.get(0).id;
                    storeName = myClubList.get(0).storeName;
                    titleManger.setTitleText(storeName);
                }
            }
        } else {
            // With no stores the picker is disabled and the title falls back to the reply's
            // storeName.
            rl_club.setEnabled(false);
            titleManger.hintTitleIcon(false);
            titleManger.setTitleText(storeName);
        }
    }

    /**
     * 获取当前时间
     */
    private void getCurrentTime() {
        // Starts the strip at today; getToTime derives the other three days from it.
        firstDay = DateUtils.getNowDate();
        getToTime();
    }

    /**
     * 获取指定时间点
     */
    private void getToTime() {
        // 在当前时间基础上添加一天时间
        day1 = DateUtils.getDateTime(firstDay);
        // firstDay must hold a date DateUtils.getDateTime can parse; day2 to day4 are one, two and
        // three days after day1. Both callers set firstDay to a full date right before this call,
        // because it is overwritten below with the short label.
        day2 = DateUtils.addDay(day1, 1);
        day3 = DateUtils.addDay(day1, 2);
        day4 = DateUtils.addDay(day1, 3);
        firstDay = DateUtils.getDayMonth(day1);
        secondDay = DateUtils.ConverToString(day2, "MM-dd");
        thirdDay = DateUtils.ConverToString(day3, "MM-dd");
        fourthDay = DateUtils.ConverToString(day4, "MM-dd");
        Logger.i(TAG, ",day1=" + firstDay + ",day2=" + day2 + ",day3=" + day3 + ",day4=" + day4);
        // 根据时间判断星期数
        week1 = DateUtils.getWeek(day1);
        // Weekday numbers for the four tiles, logged next to the dates.
        week2 = DateUtils.getWeek(day2);
        week3 = DateUtils.getWeek(day3);
        week4 = DateUtils.getWeek(day4);
        Logger.i(TAG, ",week1=" + week1 + ",week2=" + week2 + ",week3=" + week3 + ",week4=" + week4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                this.finish();
                break;
            case R.id.title_right_text:
                // The right title text, shown only in member mode, opens
                // CompletePrivateOppintmentCourseActivity with intentFlag set to true.
                Intent intent = CreateIntent(CompletePrivateOppintmentCourseActivity.class);
                intent.putExtra("intentFlag", true);
                startActivity(intent);
                break;
            case R.id.ll_date_canlender:
                showDateDiaLog();
                break;

            case R.id.ll_date_first:
                // Each date tile highlights itself, turns its Date into a yyyy-MM-dd request date
                // and reloads from page 1; the third tile, for example, sends day1 plus two days.
                setHeaderStatus(1);
                date = DateUtils.ConverToString(day1, format);
                onRefreshData();
                break;

            case R.id.ll_date_second:
                setHeaderStatus(2);
                date = DateUtils.ConverToString(day2, format);
                onRefreshData();
                break;

            case R.id.ll_date_third:
                setHeaderStatus(3);
                date = DateUtils.ConverToString(day3, format);
                onRefreshData();
                break;

            case R.id.ll_date_fourth:
                setHeaderStatus(4);
                date = DateUtils.ConverToString(day4, format);
                onRefreshData();
                break;

            case R.id.title_click_view:
                // popupWindow and rl_club are only set up in member mode, so the coach check keeps
                // this branch away from them.
                if (!isCoach) queryByStore(v);// 门店弹框只在会员模式有
                break;


        }
    }

    private void setHeaderStatus(int index) {
        // Index 1 to 4 gives that tile the deep colour and resets the other three; any other index
        // changes nothing. The calendar tile is never touched here.
        switch (index) {
            case 1:
                //根据条件变化数据刷新title布局
                ll_date_first.setBackgroundResource(R.color.c_course_header_deep);
                ll_date_second.setBackgroundResource(R.color.jijia_clander_true);
                ll_date_third.setBackgroundResource(R.color.jijia_clander_true);
                ll_date_fourth.setBackgroundResource(R.color.jijia_clander_true);
                break;

            case 2:
                ll_date_first.setBackgroundResource(R.color.jijia_clander_true);
                ll_date_second.setBackgroundResource(R.color.c_course_header_deep);
                ll_date_third.setBackgroundResource(R.color.jijia_clander_true);
                ll_date_fourth.setBackgroundResource(R.color.jijia_clander_true);
                break;

            case 3:
                ll_date_first.setBackgroundResource(R.color.jijia_clander_true);
                ll_date_second.setBackgroundResource(R.color.jijia_clander_true);
                ll_date_third.setBackgroundResource(R.color.c_course_header_deep);
                ll_date_fourth.setBackgroundResource(R.color.jijia_clander_true);
                break;

            case 4:
                ll_date_first.setBackgroundResource(R.color.jijia_clander_true);
                ll_date_second.setBackgroundResource(R.color.jijia_clander_true);
                ll_date_third.setBackgroundResource(R.color.jijia_clander_true);
                ll_date_fourth.setBackgroundResource(R.color.c_course_header_deep);
                break;
        }
    }

    @Override
    public void initTitle() {
        // initView reads titleManger, so this must run before initView.
        titleManger = new TitleManager(this, "团操课程", this);
        title_click_view = titleManger.title_click_view;
        parent_layouts = titleManger.parent_layouts;
        title_click_view.setOnClickListener(this);
    }

    @Override
    public void initView() {
        dataService = new DataService();
        Intent i = getIntent();
        // The mode flag is read before anything else, since the branches below and the title
        // depend on it.
        isCoach = i.getBooleanExtra("isCoach", false);
        fromType = getIntent().getStringExtra("fromtype");//来自哪个模块
        if (!StringUtil.isEmpty(fromType)) {
            type = fromType;
        } else {
            // Without a "fromtype" extra the module tag defaults to "team"; it is only forwarded
            // to the detail screen as "type".
            type = "team";
        }
        coachId = i.getStringExtra("coachid");
        // Must come before setTimeData, which shows the day labels computed here.
        getCurrentTime();
        screenHeight = CalazovaPreferenceManager.getScreenHeight(OppintmentCourseNewActivity.this);
        // Fills every @ViewInject field of the activity; the tile colours in onCreate and the
        // views used below depend on it.
        ViewUtils.inject(this, this);
        setTimeData();
        Logger.i(TAG, "fromType=" + fromType);
        if (isCoach) {//教练模式
            header_layout.setVisibility(View.GONE);
            titleManger.setTitleText("教练发布课程");
            // Coach mode loads at once: clubid is still empty and date unset, so the request
            // carries the coach id with page and size.
            getData();
        } else {
            date = VeDate.getStringDateShort();
            // The store reply sets clubid before the first course request; see getStoreList.
            getStoreList();
            header_layout.setVisibility(View.VISIBLE);
            titleManger.showTextView(1, "预约记录");
            iv_arrow_two = (ImageView) findViewById(R.id.click_image);
            iv_arrow_two.setVisibility(View.VISIBLE);
            iv_arrow_two.setBackgroundResource(R.drawable.ic_arrow_down);
            rl_club = (RelativeLayout) findViewById(R.id.title_click_view);
            initAllClub();
            // The store popup anchors on the title area and turns iv_arrow_two; queryByStore opens
            // and closes it.
            popupWindow = MyPopupWindow.initPopupWindow(OppintmentCourseNewActivity.this, rl_club, popop_all_club_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, iv_arrow_two, true);
        }
        ll_date_first.setOnClickListener(this);
        ll_date_second.setOnClickListener(this);
        ll_date_third.setOnClickListener(this);
        ll_date_fourth.setOnClickListener(this);
        ll_date_canlender.setOnClickListener(this);
        listView = refreshListView.getRefreshableView();
        // Set to BOTH and then DISABLED, so pulling stays off until the first good reply chooses a
        // mode.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new MyAdaper();
        listView.setAdapter(adapter);
        //添加注册监听器。
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                //在视图刷新的时候监听滑动状态传递执行的方法
                switch (refreshView.getCurrentMode()) {
                    //下拉
                    case PULL_FROM_START:
                        // A pull-down first restores both directions, since an earlier short page
                        // may have left only pull-from-start.
                        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        pullDown(false);
                        break;
                    //上拉
                    case PULL_FROM_END:
                        // Pull-up goes through pullUp, which ignores the gesture while a load is
                        // pending.
                        pullUp();
                        break;
                }
            }
        });

    }

    public void initAllClub() {
        // Builds the store list popup once; myClubList is usually still empty here, and
        // getStoreList refills the adapter when stores arrive.
        popop_all_club_view = LayoutInflater.from(this).inflate(R.layout.popup_all_club,
                null);
        pop_listview_club = (ListView) popop_all_club_view.findViewById(R.id.pop_listview_club);
        adapter_club = new PopAllClubAdapter();
        pop_listview_club.setAdapter(adapter_club);
        //设置数据
        adapter_club.updateAdapter(myClubList);
    }

    private void setSaveStoreMsg() {
        //保存门店信息
        SharedPreferencesUtils.setStoreMsg(this, "storeName", storeName);
        SharedPreferencesUtils.setStoreMsg(this, "storeId", clubid);
    }


    // 初始化时间
    private void setTimeData() {
        // Tiles whose label equals this value read "今天", so the labels and DateUtils.getNowDateDay
        // must use the same format.
        String NowDateDay = DateUtils.getNowDateDay();
        tv_date_first.setText(firstDay);
        tv_date_second.setText(secondDay);
        tv_date_third.setText(thirdDay);
        tv_date_fourth.setText(fourthDay);
        if (firstDay.equals(NowDateDay)) {
            tv_week_first.setText("今天");
        } else {
            // The inner getWeek gives a weekday number from the Date and the outer overload turns
            // that number into text.
            tv_week_first.setText(DateUtils.getWeek(DateUtils.getWeek(day1)));
        }
        if (secondDay.equals(NowDateDay)) {
            tv_week_second.setText("今天");
        } else {
            tv_week_second.setText(DateUtils.getWeek(DateUtils.getWeek(day2)));
        }
        if (thirdDay.equals(NowDateDay)) {
            tv_week_third.setText("今天");
        } else {
            tv_week_third.setText(DateUtils.getWeek(DateUtils.getWeek(day3)));
        }
        if (fourthDay.equals(NowDateDay)) {
            tv_week_fourth.setText("今天");
        } else {
            tv_week_fourth.setText(DateUtils.getWeek(DateUtils.getWeek(day4)));
        }

    }

    /**
     * 根据中间层的高度动态显示
     */
    public int getHeight(View view) {
        // 计算自定义的布局的大小
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Both specs are UNSPECIFIED, so measure reports the view's natural height with no parent
        // limit; the view is left measured as a side effect.
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int height = view.getMeasuredHeight();
        return height;
    }

    /**
     * 1.下拉刷新
     */
    public void pullDown(boolean inter) {
        // inter true shows a wait dialog that onFinished of the newest request closes; the pull
        // gesture passes false because the list shows its own spinner.
        if (inter) {
            ProgressDialogManager.showWaiteDialog(this, "正在加载...");
        }
        onRefreshData();
    }

    /**
     * 选择日期刷新
     */
    private void onRefreshData() {
        loadProgressManager.showRefresh("加载中...");
        // Reload always restarts at page 1 for the current store and date.
        indexPage = 1;
        // The adapter keeps its own copy, so the old rows stay on screen until the next reply
        // replaces them.
        myCourseList.clear();
        //根据日期
        getData();
    }

    @Override
    public void onCancelled(Callback.CancelledException arg0) {

    }

    /**
     * 2.上拉加载
     */
    public void pullUp() {
        // A pending load makes the pull a no-op, so a page is never requested twice; the page
        // number is raised before the request.
        if (isLoadFlag) {
            return;
        }
        indexPage++;
        this.getData();
    }

    /**
     * True from getData until the newest reply's onSuccess or connetServiceFail clears it.
     */
    boolean isLoadFlag = false;
    /**
     * Each getData call takes the next number and a reply with an older number is dropped. For
     * example, tapping the second tile sends request 1 and tapping the third sends request 2;
     * request 1's reply is then ignored even if it arrives last.
     */
    private int requestNo = 0;// 最后一次课程请求的序号

    /**
     * 3.获取预约记录数据
     */
    public void getData() {
        // Cleared in onSuccess and in connetServiceFail, so the last request's reply, good or bad,
        // frees the next load.
        isLoadFlag = true;
        AccountCourseRequest r = new AccountCourseRequest();
      /*
      获取预约课程数据
       */
        r.type = "1";
        // Store, date and coach id are taken from the fields at send time, so they must be set
        // before getData is called.
        r.storeid = clubid;
        r.date = date;
        r.coachid = coachId;
        // Page and size give the slice; with size 10, page 3 asks for rows 21 to 30 in the
        // server's order.
        r.setPage(indexPage);
        r.setNum(numOfpage);
        // 只处理最后一次请求的回复, 换日期或门店之前发出的请求的回复丢掉
        final int no = ++requestNo;
        dataService.CourseAccount_GP(OppintmentCourseNewActivity.this, new Callback.CommonCallback<NewAccountCourseResponse>() {
            @Override
            public void onSuccess(NewAccountCourseResponse result) {
                // The comparison uses requestNo when the reply arrives, not when it was sent.
                if (no == requestNo) OppintmentCourseNewActivity.this.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (no == requestNo) OppintmentCourseNewActivity.this.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Only the newest request may close the wait dialog, so an older one finishing
                // does not hide it early.
                if (no == requestNo) OppintmentCourseNewActivity.this.onFinished();
            }
        }, r); //发送请求
    }


    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Errors on the newest request take the same path as a bad status.
        connetServiceFail();
    }

    @Override
    public void onFinished() {
        // Runs after success or error of the newest request and closes the dialog shown by
        // pullDown(true).
        ProgressDialogManager.cancelWaiteDialog();
    }

    /**
     * Status of the last course reply; -200 until the first reply arrives.
     */
    int status = -200;

    @Override
    public void onSuccess(NewAccountCourseResponse arg0) {
        // Stops the pull spinner and frees the next load before the reply is examined.
        refreshListView.onRefreshComplete();
        isLoadFlag = false;
        status = arg0.getStatus();
        String message = arg0.getMsg();
        if (status == 0) {
            // The new page is added to the rows already collected. The size checks below count
            // this page only. For example, 10 rows and then 3 more turns pull-up off.
            myCourseList.addAll(arg0.getCourselist());
            if (myCourseList != null) {
                // An empty page after page 1 marks the end: only pull-down remains and a toast
                // says there is no more. An empty first page leaves the mode as it was and the
                // empty view is shown below.
                if (arg0.getCourselist().size() == 0) {// 无数据
                    if (indexPage != 1) { //不是首次加载
                        //如果已经加载完所有数据，设置为不可上拉，下拉
                        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        refreshListView.setPullToRefreshEnabled(false);
                        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        ToolBox.showToast(this, "没有更多数据了");
                    }
                } else if (arg0.getCourselist().size() < numOfpage) {// 不足10条数据不可上拉
                    refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                    refreshListView.setPullToRefreshEnabled(false);
                    refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    // A full page keeps both directions; page 1 with 10 rows allows pull-up, and
                    // if page 2 then returns 0 rows the empty-page branch ends it.
                    refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                //刷新数据
                adapter.updateAdapter(myCourseList);
                //如果集合的长度等于0
                if (adapter.getCount() == 0) {
                    // The count covers all collected rows, so the empty view shows only when no
                    // page has had any rows.
                    Logger.i(TAG, "adapter.getCount()==" + adapter.getCount());
                    loadProgressManager.showEmpty("亲，暂时还没有约课信息!");
                } else {
                    loadProgressManager.end();
                }
            } else {
                connetServiceFail();
            }
        } else {
            // A non-zero status is handled like a network failure.
            connetServiceFail();
        }
    }

    /**
     * 网络连接失败
     */
    public void connetServiceFail() {
        // Shared by store and course failures; it stops the spinner, reports the failure and frees
        // the next load.
        Logger.i(TAG, "获取数据失败");
        refreshListView.onRefreshComplete();
        if (indexPage == 1) {// 第一页加载失败，全页刷新
            loadProgressManager.showRefresh("服务器连接失败,请重试");
        } else {// 网络中途中断，但是上拉加载的话，说明还可以上拉数据
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            ToolBox.showToast(this, "服务器连接失败,请重试");
            // Undoes pullUp's increment so the next pull-up asks for the same page; if page 3
            // fails, indexPage returns to 2 and the next pull-up requests 3 again.
            indexPage--;
        }
        // Cleared on every failure path so a retry is never blocked.
        isLoadFlag = false;
    }

    public Date strToDate(String strTime) {
        // Parses "yyyy-MM-dd HH:mm" from the start of the text; anything after the minutes, such
        // as seconds, is left unread. This parse form returns null instead of throwing when the
        // text does not match.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strTime, pos);
        return strtodate;
    }

    public String getTime(String strTime) {
        // Keeps hours and minutes only; a value ending in 09:30 gives "09:30".
        Date d = strToDate(strTime);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String timeStr = formatter.format(d);
        return timeStr;
    }

    public String getDate(String strTime) {
        // Keeps the calendar date only, dropping the time of day.
        Date strtodate = strToDate(strTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = formatter.format(strtodate);
        return dateStr;
    }

    public class MyAdaper extends BaseAdapter {
        //定义TextView
        @ViewInject(R.id.tv_course_name)
        private TextView tv_course_name;
        @ViewInject(R.id.tv_club_name)
        private TextView tv_club_name;
        @ViewInject(R.id.tv_number)
        private TextView tv_number;
        @ViewInject(R.id.tv_date)
        private TextView tv_date;
        @ViewInject(R.id.tv_time)
        private TextView tv_time;
        @ViewInject(R.id.tv_opp_status)
        private TextView tv_opp_status;
        @ViewInject(R.id.tv_class_rank)
        private TextView tv_class_rank;
        @ViewInject(R.id.tv_course_type)
        private TextView tv_course_type;
        /**
         * Never null; updateAdapter clears and refills it, so callers can change their list
         * afterwards without affecting the rows.
         */
        private List<CourseMode> listCourseList = new ArrayList<CourseMode>();

        /**
         * 更新数据集
         *
         * @param mlist
         */
        public void updateAdapter(List<CourseMode> mlist) {
            if (listCourseList != null) {
                listCourseList.clear();
                listCourseList.addAll(mlist);
                notifyDataSetChanged();
            } else {
                listCourseList.addAll(mlist);
                notifyDataSetChanged();
            }
        }

        /**
         * 清空数据集
         */
        public void removeAllData() {
            // Clears the rows without notifying the list view, so the screen only changes at the
            // next notifyDataSetChanged.
            listCourseList.clear();
        }

        @Override
        public int getCount() {
            return listCourseList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read from listCourseList directly, so getItem and getItemId are not needed
            // for display.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHoler hoder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(OppintmentCourseNewActivity.this).inflate(R.layout.oppintment_course_list_item, null);
                // Injects this row's views into the adapter's fields, which the next lines copy
                // into the holder before another inflate overwrites them.
                ViewUtils.inject(this, convertView);
                hoder = new ViewHoler();
                //初始化控件
                hoder.tv_course_name = tv_course_name;
                hoder.tv_club_name = tv_club_name;
                hoder.tv_number = tv_number;
                hoder.tv_date = tv_date;
                hoder.tv_time = tv_time;
                hoder.tv_opp_status = tv_opp_status;
                hoder.tv_class_rank = tv_class_rank;
                hoder.tv_course_type = tv_course_type;
                convertView.setTag(hoder);
            } else {
                // A recycled row reuses its holder, so each value set below replaces what the
                // previous course showed.
                hoder = (ViewHoler) convertView.getTag();
            }
            //赋值
            final CourseMode myCourseRecord = listCourseList.get(position);
            hoder.tv_course_name.setText(myCourseRecord.courseName);
            hoder.tv_club_name.setText(myCourseRecord.coachName);
            hoder.tv_number.setText(myCourseRecord.maxOrderNum + " 人");
            //预约状态
            if (myCourseRecord.surplusNum > 0) {//可约
                hoder.tv_opp_status.setText("可约");
                hoder.tv_opp_status.setBackgroundResource(R.drawable.green_shape);
            } else {
                hoder.tv_opp_status.setText("约满");
                hoder.tv_opp_status.setBackgroundResource(R.drawable.gray_shape);
            }
            //时间
            String time = getTime(myCourseRecord.getStarttime());
            String endTime = getTime(myCourseRecord.getEndtime());
            hoder.tv_time.setText(time + "~" + endTime);
            //日期
            String mDate = getDate(myCourseRecord.getStarttime());
            hoder.tv_date.setText(mDate);
            //收费状态
            int isfree = myCourseRecord.isfree;
            // isfree 0 shows the paid label on a red shape and 1 the free label on a gray shape.
            switch (isfree) {
                case 0: //收费
                    hoder.tv_course_type.setText("收费");
                    hoder.tv_course_type.setBackgroundResource(R.drawable.shape_red);
                    break;

                case 1: //免费
                    hoder.tv_course_type.setText("免费");
                    hoder.tv_course_type.setBackgroundResource(R.drawable.shape_course_gray);
                    break;
            }
            //设置条目点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = CreateIntent(CourseDetailsActivity.class);
                    // The course is looked up by position at tap time in the adapter's current
                    // list.
                    CourseMode courseMode = listCourseList.get(position);
                    String courseId = courseMode.courseId; //课程id
                    String storename = courseMode.storeName;
                    i.putExtra("courseid", courseId);//课程id
                    i.putExtra("groupCourseId", courseMode.groupCourseId);//群组id
                    i.putExtra("coursetype", courseMode.courseType);//课程分类/类型id
                    i.putExtra("coursename", courseMode.courseName);//课程名
                    i.putExtra("coachid", courseMode.coachId);//教练id
                    i.putExtra("clubid", courseMode.storeId);//门店id
                    i.putExtra("clubname", storename);//门店名 
                    // Forwards the mode flag and the module tag together with the course fields,
                    // each under its own extra key.
                    i.putExtra("isCoach", isCoach);//是否为教练
                    i.putExtra("picurl", courseMode.coursePic);//图片url
                    i.putExtra("isfree", courseMode.isfree);//是否收费
                    i.putExtra("type", type);
                    i.putExtra("price", courseMode.price);
                    i.putExtra("coachBuy", courseMode.coachBuy);
                    i.putExtra("phone", courseMode.phone);
                    i.putExtra("priceId", courseMode.priceId);
                    i.putExtra("surplusCourseNum", courseMode.surplusCourseNum);
                    i.putExtra("residuecourse", courseMode.surplusNum);//剩余约课
                    i.putExtra("maxOrderNum", courseMode.maxOrderNum);//最大限制约课
                    i.putExtra("grade", courseMode.getGrade());//难度等级
                    i.putExtra("coachname", courseMode.coachName);//教练名
                    i.putExtra("commentnum", courseMode.commentnum);//评论数
                    i.putExtra("introduce", courseMode.description);//课程详情
                    //时间
                    i.putExtra("starttime", courseMode.getStarttime());
                    i.putExtra("endtime", courseMode.getEndtime());
                    startActivity(i);
                }
            });
            return convertView;
        }

        public class ViewHoler {
            /**
             * Holds one row's views so recycled rows skip the inject step.
             */
            TextView tv_course_name;
            TextView tv_club_name;
            TextView tv_number;
            TextView tv_date;
            TextView tv_time;
            TextView tv_opp_status;
            TextView tv_class_rank;
            TextView tv_course_type;

        }
    }

    private void showDateDiaLog() {

        // The overlay shows while the calendar is open, and a new popup is built on every call.
        rl_float_layout.setVisibility(View.VISIBLE);
        canlenderPopwindow = new CanlenderPopwindow(OppintmentCourseNewActivity.this, new CanlenderPopwindow.DateChooseInterface() {
            @Override
            public void getDateTime(String _time, String unitTime, boolean flag) {
                Logger.i("canlenderPopwindow", "date=" + date + ",title=" + unitTime);
                // A pick sets both date and firstDay to _time, so it must be in the form getToTime
                // parses. The strip restarts at that day with the first tile highlighted and page
                // 1 reloads; picking a day makes day1 that day and day4 three days later.
                canlenderPopwindow.dismiss();
                date = _time;
                firstDay = _time;
                getToTime();
                setTimeData();
                //根据日期刷新
                setHeaderStatus(1);
                loadProgressManager.start();
                onRefreshData();
            }
        });
        // Placed 45 dp plus the status bar height below the top edge, centred horizontally.
        canlenderPopwindow.showAtLocation(parent_layouts, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                DensityUtil.dip2px(45) + getStateBarHeigh());
        canlenderPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal hides the overlay whether or not a date was picked.
                rl_float_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the platform dimen status_bar_height and returns its pixel size, or -1 when the
     * resource id is not found.
     */
    private int getStateBarHeigh() {
        //方法1
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("StatusBarDebug", "状态栏-方法1:" + statusBarHeight1);
        return statusBarHeight1;
    }


    //弹出店铺筛选
    private void queryByStore(View v) {
        // Toggles the store popup; opening it also turns the arrow by 180 degrees.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(v, 0, 0);
            MyPopupWindow.animation(180, iv_arrow_two);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to the YouMengSTA helper under this class name on resume, and onPause
        // reports leaving it.
        YouMengSTA.getInstance().FragmentActivity_onResume(this, this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this, this.getClass().getName());
    }

    //全部门店
    public class PopAllClubAdapter extends BaseAdapter {
        /**
         * Index of the checked store, -1 until a store is marked selected.
         */
        private int myPosition = -1;//第一次登陆默认为-1
        private List<AccountStoreResponse.DatasBean> listClubTypeList = new ArrayList<AccountStoreResponse.DatasBean>();

        /**
         * 更新数据集
         */
        public void updateAdapter(List<AccountStoreResponse.DatasBean> mlistCourseTypeList) {
            // A null list leaves everything as it was. Every position gets a map entry, which
            // getView needs because it unboxes mapPopAllClub.get(position); if several stores are
            // marked, myPosition ends on the last one.
            if (mlistCourseTypeList != null) {
                listClubTypeList.clear();
                listClubTypeList.addAll(mlistCourseTypeList);
                for (int i = 0; i < listClubTypeList.size(); i++) {
                    if (mlistCourseTypeList.get(i).isSelect) {
                        myPosition = i;
                        mapPopAllClub.put(i, true);
                    } else {
                        mapPopAllClub.put(i, false);
                    }
                }
                notifyDataSetChanged();
            }
        }

        /**
         * 清空数据集
         */
        public void removeAllData() {
            // Clears the rows but keeps the map and myPosition.
            listClubTypeList.clear();
        }

        //将已经选择的店放入
        private Map<Integer, Boolean> mapPopAllClub = new HashMap<Integer, Boolean>();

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
            ViewHolder hoder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(OppintmentCourseNewActivity.this)
                        .inflate(R.layout.hpf_pop_listview_item, null);
                hoder = new ViewHolder();
                hoder.tv_context = (TextView) convertView.findViewById(R.id.tv_context);
                hoder.hpf_pop_duihao = (ImageView) convertView.findViewById(R.id.hpf_pop_duihao);
                convertView.setTag(hoder);
            } else {
                hoder = (ViewHolder) convertView.getTag();
            }
            final AccountStoreResponse.DatasBean datasBean = listClubTypeList.get(position);
            hoder.tv_context.setText(datasBean.storeName);
            //门店条目点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a store updates the title, closes the popup, saves the choice and
                    // reloads page 1 with the wait dialog.
                    titleManger.setTitleText(listClubTypeList.get(position).storeName);
                    rl_club.setEnabled(true);
                    popupWindow.dismiss();
                    MyPopupWindow.animation(360, iv_arrow_two);
                    clubid = listClubTypeList.get(position).id;
                    storeName = listClubTypeList.get(position).storeName;
                    // 保存门店信息
                    setSaveStoreMsg();
                    // Moves the check mark; while myPosition is still -1 the first put only stores
                    // a key no row reads.
                    mapPopAllClub.put(myPosition, false);
                    mapPopAllClub.put(position, true);
                    myPosition = position;
                    notifyDataSetChanged();
                    pullDown(true);
                }
            });
            // Requires an entry for this position, which updateAdapter and the click handler
            // provide.
            if (mapPopAllClub.get(position)) {
                hoder.hpf_pop_duihao.setVisibility(View.VISIBLE);
            } else {
                hoder.hpf_pop_duihao.setVisibility(View.GONE);
            }
            return convertView;
        }

        public class ViewHolder {
            TextView tv_context;
            ImageView hpf_pop_duihao;
        }
    }
}
