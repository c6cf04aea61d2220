/*
 * Shows one course's details (cover image, coach, store, time, rating, price, introduction) and
 * lets the user pick which owned course package to spend before booking the class. Intent extras
 * fill the fields first and setPageData renders them. On record pages a detail request later
 * overwrites those fields and renders again. When coachBuy is set, a package list is fetched into
 * listCourseList, which backs a bottom popup; a pick there changes buyType and coachBuy, and
 * oppintment sends both with the booking. Private courses also need a class time, which comes back
 * from the schedule screen through onActivityResult.
 */
package cn.com.mitebex.jijia.tabhome;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.adapter.CourseTypeAdapter;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.request.PrivateCourseRequest;
import cn.com.mitebex.jijia.response.AccountCourseTypeResponse;
import cn.com.mitebex.jijia.response.BaseResponse;
import cn.com.mitebex.jijia.response.RecordCourseDetailResponse;
import cn.com.mitebex.jijia.utils.DateUtils;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.ProgressDialogManager;
import cn.com.mitebex.jijia.utils.ScreenUtils;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sloop.utils.fonts.FontsManager;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is the click listener for its own views (initView registers this) and uses the
 * inherited CreateIntent and showToast. The fields below hold the course being shown, and the
 * detail response, the popup and the schedule screen overwrite several of them.
 */
public class CourseDetailsActivity extends SuperActivity {
    private boolean isintentflag;
    /**
     * Page mode from the intent. "team", "private" and "record" each select a layout branch in
     * setPageData; any other value, or none, renders only the shared parts.
     */
    private String type;
    private String id;
    @ViewInject(R.id.rl_coach_details)
    private RelativeLayout rl_coach_details;
    @ViewInject(R.id.rl_date)
    private RelativeLayout rl_date;
    @ViewInject(R.id.iv_header)
    private ImageView iv_header;
    @ViewInject(R.id.iv_coach_arrow)
    private ImageView iv_coach_arrow;
    @ViewInject(R.id.iv_time_arrow)
    private ImageView iv_time_arrow;
    @ViewInject(R.id.iv_course_type_into)
    private ImageView iv_course_type_into;
    @ViewInject(R.id.tv_course_introduction)
    private TextView tv_course_introduction;

    private String courseid;

    private String coachid;
    private String clubid;
    private String clubname;
    private int isable;
    private String picurl;
    private String coachname;
    private int commentnum;
    private String coachphone;
    private String coursename;
    private String introduce;
    private String starttime;
    private String endtime;
    private int residuecourse;
    private String storeid;
    /**
     * Id of the owned package to spend. It starts from the intent, is replaced by a popup pick or
     * a COURSETYPE result, and goes into both booking requests. While it is empty,
     * getCourseTypeData requests no package list.
     */
    private String coachBuy;
    private int totalcourse;
    private int grade;
    private int age;
    private String classStatus;
    private String price;
    /**
     * Class time for private bookings. Only the schedule screen's result (code 300) sets it, with
     * ":00" appended. oppintment refuses a private booking while it is empty.
     */
    private String startdate;
    @ViewInject(R.id.tv_room)
    private TextView tv_room;
    @ViewInject(R.id.room_ratingbar)
    private RatingBar room_ratingbar;
    private TitleManager titleManger;
    @ViewInject(R.id.tv_coach_name)
    private TextView tv_coach_name;
    @ViewInject(R.id.tv_club_name)
    private TextView tv_club_name;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.tv_course_price)
    private TextView tv_course_price;
    @ViewInject(R.id.tv_course_type_value)
    private TextView tv_course_type_value;
    @ViewInject(R.id.rl_phone)
    private RelativeLayout rl_phone;
    @ViewInject(R.id.rl_private_course)
    private RelativeLayout rl_private_course;
    @ViewInject(R.id.tv_opp_btn)
    private TextView tv_opp_btn;
    @ViewInject(R.id.tv_opp_status)
    private TextView tv_opp_status;
    /**
     * Result code, not request code, that onActivityResult treats as a package choice carrying
     * "buyType" and "id" extras.
     */
    private static final int COURSETYPE = 101;
    private static final String TAG = "CourseDetailsActivity";
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    @ViewInject(R.id.tv_coursetype)
    private TextView tv_coursetype;

    @ViewInject(R.id.tv_coursestatus)
    private TextView tv_coursestatus;
    @ViewInject(R.id.rl_course_type)
    private RelativeLayout rl_course_type;
    /**
     * Price flag. 0 is a paid group class that shows a price and needs a positive surplusCourseNum
     * to book. 1 is a free group class booked directly. 3 is labelled by its course type and
     * booked directly. The intent default -1 matches none of these branches, so those branches
     * neither render nor book anything.
     */
    private int isFree;
    private String buyId;
    /**
     * Kind of owned class to spend, per the labels set for each value: 0 purchased, 1 gifted, 2
     * free. Any other value leaves the label row as it was.
     */
    private int buyType;
    private String courseType;
    private String phone;
    private   PopupWindow  popupWindow;
    private   View  contentView;
    PullToRefreshListView  lvCourseType;
    private   CourseTypeAdapter mCourseTypeAdapter;
    /**
     * Sent to the package-list request instead of coachBuy when isFree is 0 or 1.
     */
    private String priceId;
    private LoadProgressManager loadProgressManager;
    /**
     * Remaining classes the user owns for this course. -1, the intent default, means unknown and
     * leaves the button untouched; zero or below means not purchased.
     */
    private int surplusCourseNum;
    private int mCourseType;
    private boolean isCoach;
    /**
     * When true, getCourseDetail reloads the course from the server using mCourseType and id.
     */
    private boolean isRecord;
    private boolean isPrivateCourse;
    private String expendCourseType;
    private String groupCourseId;
    private DataService dataService = new DataService();
    /**
     * Request code for the schedule screen; onActivityResult never compares against it.
     */
    private int rescode = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coursedetails_layout);
        loadProgressManager = new LoadProgressManager(this, this);
        loadProgressManager.start();
        loadProgressManager.end();
        // Reading the extras also triggers the first render and both network requests, so all of
        // the page's loading starts here.
        getIntentData();
    }

    public void getIntentData() {
        Intent intent = this.getIntent();
        isintentflag = intent.getBooleanExtra("isintentflag", false);
        isPrivateCourse = intent.getBooleanExtra("isPrivateCourse", false);
        type = intent.getStringExtra("type");
        Logger.i(TAG, "type=" + type);
        isCoach = intent.getBooleanExtra("isCoach", false);
        isRecord = intent.getBooleanExtra("isRecord", false);
        id = intent.getStringExtra("id");
        // This int is used only as a parameter of the record-detail request. The String field
        // courseType comes from the "coursetype" extra instead.
        mCourseType=intent.getIntExtra("courseType",0);
        groupCourseId = intent.getStringExtra("groupCourseId");
        priceId = intent.getStringExtra("priceId");
        coachBuy = intent.getStringExtra("coachBuy");
        // Seeded from the "expendCourseType" extra, the same value setData later takes from the
        // detail response.
        buyType = intent.getIntExtra("expendCourseType",0);

        courseid = intent.getStringExtra("courseid");
        coachid = intent.getStringExtra("coachid");
        clubid = intent.getStringExtra("clubid");
        clubname = intent.getStringExtra("clubname");
        isable = intent.getIntExtra("isable", -1);
        picurl = intent.getStringExtra("picurl");
        coachname = intent.getStringExtra("coachname");
        commentnum = intent.getIntExtra("commentnum", 0);
        coachphone = intent.getStringExtra("coachphone");
        coursename = intent.getStringExtra("coursename");
        introduce = intent.getStringExtra("introduce");
        starttime = intent.getStringExtra("starttime");
        endtime = intent.getStringExtra("endtime");
        residuecourse = intent.getIntExtra("residuecourse", 0);
        totalcourse = intent.getIntExtra("maxOrderNum", 0);
        grade = intent.getIntExtra("grade", 0);
        courseType = intent.getStringExtra("coursetype");
        Logger.i(TAG,"courseType1="+courseType);
        isFree = intent.getIntExtra("isfree",-1);
        Logger.i(TAG,"isFree="+isFree);
        price = intent.getStringExtra("price");
        phone=intent.getStringExtra("phone");
        // -1 marks the extra as absent, which changeAppointBtnState skips.
        surplusCourseNum=intent.getIntExtra("surplusCourseNum",-1);
        // Renders the intent values at once. getCourseDetail may render again with server values
        // when its response arrives.
        setPageData();
        //获取课程详情
        getCourseDetail();
        getCourseTypeData();
    }

    /**
     * Loads the popup's packages only when coachBuy is known. Group classes (isFree 0 or 1) are
     * looked up by priceId, everything else by coachBuy. Both answers land in courseCallBack.
     */
    private void getCourseTypeData() {
        if(!StringUtil.isEmpty(coachBuy)) {
            if(isFree==0||isFree==1){
                dataService.CourseTypeTeamList(this,courseCallBack, priceId);
            }else{
                dataService.CourseTypeList(this,courseCallBack, coachBuy);
            }
        }
    }

    /**
     * Only record pages ask the server. A status-0 response overwrites the fields through setData
     * and re-renders. Errors, cancels and non-zero statuses are ignored, so the page keeps the
     * intent values.
     */
    private void getCourseDetail() {
        Logger.i(TAG,"课程详情页面");
        if(isRecord){
            dataService.CourseRecord_Detail(this, new Callback.CommonCallback<RecordCourseDetailResponse>() {

                @Override
                public void onSuccess(RecordCourseDetailResponse result) {
                    if(result!=null&&result.getStatus()==0){
                        setData(result);
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            },mCourseType,id);
        }
    }

    /**
     * Copies the record response onto the fields the intent filled, then renders again. Fields it
     * never sets keep their intent values; these include clubid, isFree, phone and
     * surplusCourseNum.
     */
    private void setData(RecordCourseDetailResponse result) {
        RecordCourseDetailResponse.DataBean dataBean=result.getData();
        picurl = dataBean.coursePic;
        buyType=dataBean.expendCourseType;
        courseid = dataBean.courseId;
        coachid = dataBean.coachId;
        clubname = dataBean.storeName;
        coachname = dataBean.coachName;
        commentnum = dataBean.commentnum;
        coursename = dataBean.courseName;
        introduce = dataBean.description;
        starttime = dataBean.starttime;
        residuecourse = dataBean.surplusNum;
        totalcourse = dataBean.maxOrderNum;
        groupCourseId=dataBean.groupCourseId;
        grade = dataBean.grade;
        courseType = dataBean.courseType;
        Logger.i(TAG,"courseType2="+courseType);
        classStatus = dataBean.classStatus;
        price = dataBean.price;
        setPageData();
    }

    /**
     * Runs once with intent data and again after setData. It applies, in order: the badge from
     * courseType, the row rules from type, the package label from buyType, and the price display
     * from isFree. It then fills image, texts and rating. It relies on initTitle having created
     * titleManger and on the injected views being bound.
     */
    private void setPageData() {
        if (!StringUtil.isEmpty(courseType)) {
            // Private course (私教课): the badge shows the type name on a yellow shape, and the
            // bookable and price-type tags are hidden.
            if (courseType.equals("私教课")) {
                tv_number.setBackgroundResource(R.drawable.yellow_shape);
                tv_opp_status.setVisibility(View.GONE);
                tv_coursetype.setVisibility(View.GONE);
                tv_number.setText(courseType);
            } else if(courseType.equals("团操课")){
                tv_opp_status.setVisibility(View.VISIBLE);
                tv_coursetype.setVisibility(View.VISIBLE);
                // Group class (团操课): the badge shows capacity, e.g. totalcourse 20 gives "20 人".
                tv_number.setText(totalcourse+" 人");
            }
        }
        // Team mode: the tag reads bookable on green while residuecourse > 0 and full on gray at 0
        // or below. The time row is locked and the package row is opened. A coach viewing the page
        // also loses the link to coach details.
        if(!StringUtil.isEmpty(type) && type.equals("team")) {
            if (residuecourse > 0) {
                tv_opp_status.setText("可约");
                tv_opp_status.setBackgroundResource(R.drawable.green_shape);
            } else {
                tv_opp_status.setText("约满");
                tv_opp_status.setBackgroundResource(R.drawable.gray_shape);
            }
            rl_private_course.setVisibility(View.VISIBLE);
            rl_date.setEnabled(false);
            iv_time_arrow.setVisibility(View.GONE);
            rl_course_type.setEnabled(true);
            iv_course_type_into.setVisibility(View.VISIBLE);
            tv_coursestatus.setText("待上课");
            if(isCoach){
                rl_coach_details.setEnabled(false);
                iv_coach_arrow.setVisibility(View.GONE);
            }
        } else if(!StringUtil.isEmpty(type) && type.equals("private")) {
            tv_opp_btn.setText("立即预约");
            rl_date.setEnabled(true);
            iv_time_arrow.setVisibility(View.VISIBLE);
            rl_course_type.setVisibility(View.VISIBLE);
            if(isCoach){
                rl_course_type.setEnabled(false);
                iv_course_type_into.setVisibility(View.GONE);
                rl_coach_details.setEnabled(false);
                iv_coach_arrow.setVisibility(View.GONE);
            }
        }else if(!StringUtil.isEmpty(type) && type.equals("record")){
            if(!StringUtil.isEmpty(courseType)&&courseType.equals("私教课")){
                tv_coursestatus.setText(classStatus);
                setAppointIsSelect();
            }else if(!StringUtil.isEmpty(courseType)&&courseType.equals("团操课")){
                setAppointIsSelect();
                tv_coursestatus.setText("待上课");
            }else{
                tv_coursestatus.setText(classStatus);
            }
            if(isCoach){
                rl_course_type.setEnabled(true);
                iv_course_type_into.setVisibility(View.VISIBLE);
                tv_opp_btn.setVisibility(View.VISIBLE);
                rl_coach_details.setEnabled(false);
                iv_coach_arrow.setVisibility(View.GONE);
            }else{
                tv_opp_btn.setVisibility(View.GONE);
            }
        }
        // Same labels as selectAppointType and onActivityResult. A value outside 0 to 2 keeps the
        // layout text.
        if(buyType==0){
            tv_course_type_value.setText("使用购买课");
        }else if(buyType==1){
            tv_course_type_value.setText("使用赠送课");
        }else if(buyType==2){
            tv_course_type_value.setText("使用免费课");
        }
        // Paid group class: price must parse as a number and is formatted to two decimals. For
        // example "80" shows as ¥ 80.00 /节, with the digits at size 20 and the symbol and unit at
        // 12. The button then depends on surplusCourseNum.
        if (isFree == 0) {
            tv_coursetype.setText("收费团操课");
            tv_coursetype.setBackgroundResource(R.drawable.shape_red);
            DecimalFormat format = new DecimalFormat("0.00");
            double canCost = Double.parseDouble(price);
            tv_course_price.setText(StringUtil.setThreeTextSize(this,"¥",format.format(canCost),"/节",12,20,12));
            tv_course_price.setVisibility(View.VISIBLE);
            rl_course_type.setVisibility(View.VISIBLE);
            changeAppointBtnState();
        } else if (isFree == 1) {
            tv_coursetype.setText("免费团操课");
            tv_coursetype.setBackgroundResource(R.drawable.shape_course_gray);
            tv_course_price.setVisibility(View.INVISIBLE);
            rl_course_type.setVisibility(View.GONE);
            rl_private_course.setBackgroundResource(R.color.c_body);
        }else if(isFree==3){
            tv_coursetype.setText(courseType);
            tv_coursetype.setBackgroundResource(R.drawable.yellow_shape);
            tv_course_price.setVisibility(View.INVISIBLE);
        }
        Logger.i(TAG,"picurl="+picurl);
        // The cover is cropped to screen width by 200dp and cached on disk in every form. It falls
        // back to a no-data image if loading fails.
        Glide.with(this).load(picurl).centerCrop().error(R.drawable.ic_no_data).override(ScreenUtils.getScreenWidth(this), ScreenUtils.dip2px(this, 200.0F)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_header);

        // An empty introduction shows the "no course introduction yet" text instead.
        if(ToolBox.isEmpty(introduce)){
            tv_course_introduction.setText("暂无课程信息介绍");
        }else{
            tv_course_introduction.setText(introduce);
        }
        tv_club_name.setText(clubname);
        tv_coach_name.setText(coachname);
        // With no start time, the date row keeps its layout text until the schedule result sets
        // one.
        if(!StringUtil.isEmpty(starttime)){
            tv_date.setText(DateUtils.toDateString(starttime));
        }

        // grade drives both stars and label, e.g. grade 4 with 12 comments shows four stars and
        // "4星(12)".
        room_ratingbar.setRating(Float.parseFloat(String.valueOf(grade)));
        tv_room.setText(grade+"星("+commentnum+")");
        titleManger.setTitleText(coursename);
    }

    /**
     * Shows the time and package rows but makes neither selectable; used on records, where both
     * are already decided.
     */
    private void setAppointIsSelect() {
        rl_date.setEnabled(false);iv_time_arrow.setVisibility(View.GONE);
        rl_course_type.setVisibility(View.VISIBLE);iv_course_type_into.setVisibility(View.GONE);
        rl_course_type.setEnabled(false);
        rl_private_course.setVisibility(View.VISIBLE);
    }

    /**
     * Only called for paid group classes. For example, 0 sets "not purchased" in gray, switches
     * the button to "ask the store" and disables the package row. 3 sets "book now" and enables
     * the row. -1 changes nothing.
     */
    private void changeAppointBtnState() {
        if(surplusCourseNum<=0&&surplusCourseNum!=-1) {
            tv_course_type_value.setText("未购买本课程");
            tv_course_type_value.setTextColor(getResources().getColor(R.color.gray_9b));
            tv_opp_btn.setText("咨询门店");
            iv_course_type_into.setVisibility(View.GONE);
            rl_course_type.setEnabled(false);

        }else if(surplusCourseNum>0) {
            tv_opp_btn.setText("立即预约");
            iv_course_type_into.setVisibility(View.VISIBLE);
            rl_course_type.setEnabled(true);

        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_left_text://返回键
                finish();
                break;

            // The coach page receives this page's mode plus a fixed intentFlag.
            case R.id.rl_coach_details://教练详情
                intent = CreateIntent(CoachDetailActivity.class);
                intent.putExtra("coachid", coachid);
                intent.putExtra("type", type);intent.putExtra("intentFlag", "PTCTAG");
                startActivity(intent);
                break;
            case R.id.rl_course_type://购买课种类
                openPopWindow();
                break;
            // The schedule window runs from now to 30 days ahead. The picked time comes back under
            // result code 300.
            case R.id.rl_date://预约时间
                intent = CreateIntent(CoachScheduleActivity.class);
                intent.putExtra("clubid", clubid);
                intent.putExtra("coachid", coachid);
                intent.putExtra("starttime", getNowDate());
                intent.putExtra("endtime", getAfterDate());
                startActivityForResult(intent, rescode);
                break;
            case R.id.tv_opp_btn://立即预约
                appointCourse();
                break;
            case R.id.rl_phone://联系门店
                // Without a store phone number only a toast appears.
                if (!StringUtil.isEmpty(phone)) playPhone(phone); else showToast("暂无门店电话");
                break;

            default:
                break;
        }
    }

    /**
     * Picks the booking path by isFree. Paid classes need remaining classes and a confirmation;
     * otherwise the user is offered a call to the store. Values 1 and 3 book at once, and any
     * other value does nothing.
     */
    private void appointCourse() {
        switch (isFree){
            case 0:
                if(surplusCourseNum>0){
                    showAppointDialog();
                }else{
                    if(!StringUtil.isEmpty(phone)){
                        playPhone(phone);
                    }else{
                        showToast("暂无门店电话");
                    }
                }
                break;
            case 1:
                oppintment();
                break;
            case 3:
                oppintment();
                break;
        }
    }
    /**
     * Confirmation for a paid group class. Only the positive button books; the negative one just
     * closes the dialog.
     */
    private void showAppointDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("预约提示") ;
        builder.setMessage("您正在预约收费团操课，预约成功后请按时来上课哦！");
        builder.setPositiveButton("确认预约", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                oppintment();
            }
        });
        builder.setNegativeButton("再想想", null);
        builder.create();
        builder.show();
    }

    /**
     * Current device time in yyyy-MM-dd HH:mm:ss, used as the schedule window's start.
     */
    public  String getNowDate(){
        SimpleDateFormat format = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        //当前系统日期
        Date  nowDate = new Date();
        return format.format(nowDate);
    }

    /**
     * Same format, 30 calendar days after now at the same clock time. Calendar.add rolls months
     * and years over as needed.
     */
    public String getAfterDate(){
        Date nowDate = new Date();
        Calendar c= Calendar.getInstance();
        //设置成当前时间
        c.setTime(nowDate);
        //c为当前时间，加上30天
        c.add(Calendar.DATE, 30);
        Date  date=c.getTime();
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }
    /**
     * 预约课程
     */
    public void oppintment() {
        // Private courses need a picked time. They send coach, store, course, price id, time,
        // package and buyType. Every other type sends group course id, buyType, isFree and
        // package. Both go through ExpendingAccount_GP with courseType and report to
        // orderCallBack. courseType must be non-null here.
        if(courseType.equals("私教课")) {
            if(StringUtil.isEmpty(startdate)){
                showToast("请选择预约时间");
                return;
            }
            // The wait dialog opened here is closed in orderCallBack.onFinished.
            ProgressDialogManager.showWaiteDialog(this, "正在预约...");
            PrivateCourseRequest privateCourseRequest=new PrivateCourseRequest();
            privateCourseRequest.coachid = coachid;
            privateCourseRequest.storeid = clubid;
            privateCourseRequest.course = courseid;
            privateCourseRequest.coursePrice = priceId;
            privateCourseRequest.classTime = startdate;
            privateCourseRequest.coachBuy = coachBuy;
            privateCourseRequest.buyType=buyType;
            dataService.ExpendingAccount_GP(this,courseType, orderCallBack, privateCourseRequest);
        }else{
            ProgressDialogManager.showWaiteDialog(this, "正在预约...");
            PrivateCourseRequest groupCourseRequest=new PrivateCourseRequest();
            groupCourseRequest.groupCourseId=groupCourseId;
            groupCourseRequest.buyType=buyType;
            groupCourseRequest.isFree=isFree;
            groupCourseRequest.coachBuy=coachBuy;
            dataService.ExpendingAccount_GP(this,courseType, orderCallBack, groupCourseRequest);
        }
    }

    // 预约结果回调
    private CommonCallback<BaseResponse> orderCallBack = new CommonCallback<BaseResponse>() {

        // A network or parse failure shows a generic failure toast. xUtils still calls onFinished
        // afterwards, which closes the dialog.
        @Override
        public void onError(Throwable arg0, boolean arg1) {
            ToolBox.showToast(CourseDetailsActivity.this, "预约失败");
        }

        @Override
        public void onCancelled(CancelledException arg0) {

        }

        @Override
        public void onFinished() {
            ProgressDialogManager.cancelWaiteDialog();
        }

        @Override
        public void onSuccess(BaseResponse response) {
            String msg = response.getMsg();

            // Status 0 is success and closes the page. Otherwise the server message is shown and
            // the page stays open for another try; a null message prints as "null".
            if (response.getStatus() == 0) {
                ToolBox.showToast(CourseDetailsActivity.this, "预约成功");
                finish();
            } else {
                ToolBox.showToast(CourseDetailsActivity.this, msg + "");
            }
        }
    };
    @Override
    public void initTitle() {
        // Starts with an empty title; setPageData later sets the course name.
        titleManger = new TitleManager(this, "", this);
    }


    @Override
    public void initView() {
        // Binds the @ViewInject fields; any of them read before this call is null.
        ViewUtils.inject(this, this);
        rl_phone.setOnClickListener(this);//联系门店
        rl_coach_details.setOnClickListener(this);//教练详情
        tv_opp_btn.setOnClickListener(this);//预约课程
        rl_date.setOnClickListener(this);//预约时间
        rl_course_type.setOnClickListener(this);
        // Loads a font from assets and applies it to the price text only.
        FontsManager.initFormAssets(this,"fonts/num.ttf");
        FontsManager.changeFonts(tv_course_price);
        // Builds the package popup up front, so courseCallBack can fill its adapter and
        // openPopWindow only has to show it.
        showPopwindow();
    }

    /**
     * 打开拨打电话
     */
    public void playPhone(final String phoneNumber) {
        // Bottom sheet whose main button shows the number and dials it, plus a cancel button. The
        // window is full-size and not focusable.
        View contentView = LayoutInflater.from(CourseDetailsActivity.this).inflate(R.layout.pop_phone, null);
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        Button btn1 = (Button) contentView.findViewById(R.id.btn_phone);
        btn1.setText(phoneNumber);
        Button Quxiao = (Button) contentView.findViewById(R.id.btn_phone_quxiao);//取消
        Quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pop.dismiss();
            }
        });
        Button btn = (Button) contentView.findViewById(R.id.btn_phone);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials straight away instead of opening the dialer; Android requires
                // the CALL_PHONE permission for it.
                Intent intent = new Intent(
                        Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
                pop.dismiss();
            }
        });
        pop.showAtLocation(rl_phone, Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i(TAG, "buyId=回调数据");
        // Branches on the result code the child screen set. COURSETYPE carries a package choice
        // and 300 a class time; other codes are ignored.
        switch(resultCode) {
            case COURSETYPE:
                buyType=data.getIntExtra("buyType",0);
                coachBuy=data.getStringExtra("id");
                if (buyType==0) {
                    tv_course_type_value.setText("使用购买课");
                } else if (buyType==1) {
                    tv_course_type_value.setText("使用赠送课");
                } else if (buyType==2) {
                    tv_course_type_value.setText("使用免费课");
                }
                tv_course_type_value.setTextColor(getResources().getColor(R.color.c_white));
                break;
            case 300://预约时间

                // Appends seconds, e.g. a returned time ending "09:30" becomes "09:30:00".
                startdate = data.getStringExtra("startdate") + ":00";
                tv_date.setText(startdate);
                tv_date.setTextColor(getResources().getColor(R.color.c_white));
                break;

            default:

                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 把日期字符串转成日期对象
     */
    public Date strToDate(String time) {
        // Parses "yyyy-MM-dd HH:mm" from the start of the text. With a ParsePosition,
        // SimpleDateFormat returns null instead of throwing when the text does not match, and
        // ignores anything after the minutes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = simpleDateFormat.parse(time, new ParsePosition(0));
        return date;
    }

    /**
     * 把日期字符串转成时分字符串
     */
    public String getDateTwo(String time) {
        // Keeps only the clock part, e.g. text ending " 14:05" yields "14:05".
        Date date = strToDate(time);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
        String str = simpleDateFormat2.format(date);
        return str;
    }

    /**
     * Shared by both package-list requests. Status 0 replaces the list contents and refreshes the
     * popup adapter; any other status toasts the server message. Failures and cancels are ignored.
     */
    private CommonCallback<AccountCourseTypeResponse> courseCallBack=new CommonCallback<AccountCourseTypeResponse>() {
        @Override
        public void onSuccess(AccountCourseTypeResponse response) {
            String msg= response.getMsg();
            if(response.getStatus()==0){
                if (listCourseList!=null){
                    listCourseList.clear();
                }
                listCourseList.addAll(response.getDatas());
                mCourseTypeAdapter.updateAdapter(listCourseList,CourseDetailsActivity.this);
            }else{
                ToolBox.showToast(CourseDetailsActivity.this,msg+"");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };
    /**
     * Backs the popup adapter and is the list ItemClickListener indexes into. It is cleared and
     * refilled in place, never replaced.
     */
    private List<AccountCourseTypeResponse.DatasBean> listCourseList=new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resumed page to the YouMengSTA helper under its class name; onPause reports
        // the matching pause.
        YouMengSTA.getInstance().FragmentActivity_onResume(CourseDetailsActivity.this, getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(CourseDetailsActivity.this,getClass().getName());
    }
    /**
     * Builds the package picker once. The list is wired to listCourseList and ItemClickListener,
     * and the window sizes to its content at full width. Outside taps and the back key dismiss it.
     */
    private void showPopwindow(){
        contentView= LayoutInflater.from(this).inflate(R.layout.popwindow_course_type,null);
        lvCourseType= (PullToRefreshListView) contentView.findViewById(R.id.lv_course_list);
        // Pull-to-refresh is turned off; the list only serves as a picker.
        lvCourseType.setMode(PullToRefreshBase.Mode.DISABLED);
        mCourseTypeAdapter=new CourseTypeAdapter();
        lvCourseType.setAdapter(mCourseTypeAdapter);
        if(listCourseList!=null){
            mCourseTypeAdapter.updateAdapter(listCourseList,CourseDetailsActivity.this);
        }
        lvCourseType.setOnItemClickListener(new ItemClickListener());
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Setting a background drawable together with outside-touchable lets taps outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // 设置点击窗口外边窗口消失
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // 设置popWindow的显示和消失动画
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Every dismissal, whether by outside tap, back key or selection, undims the page.
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        lvCourseType.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key closes an open popup and is consumed; otherwise the event passes
                // on.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }

        });

    }
    /**
     * Handles a package tap. Position i maps to list index i-1, so position 1 selects element 0.
     * Only that element is marked checked, and its buyType and id are copied into the booking
     * fields. The label is then updated and the popup closed.
     */
    public class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Logs the values before they are replaced.
            Logger.i(TAG,"buyType="+buyType+",coachBuy="+coachBuy);
            buyType = listCourseList.get(i-1).buyType;
            coachBuy = listCourseList.get(i-1).id;
            for (int j = 0; j < listCourseList.size(); j++) {
                if ((i-1) == j) {
                    listCourseList.get(j).isChecked = true;
                } else {
                    listCourseList.get(j).isChecked = false;
                }
            }
            mCourseTypeAdapter.updateAdapter(listCourseList,CourseDetailsActivity.this);
            selectAppointType();
            if (popupWindow != null
                    && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Same labels as setPageData, plus white text to show a choice was made.
     */
    private void selectAppointType() {
        if (buyType==0) {
            tv_course_type_value.setText("使用购买课");
        } else if (buyType==1) {
            tv_course_type_value.setText("使用赠送课");
        } else if (buyType==2) {
            tv_course_type_value.setText("使用免费课");
        }
        tv_course_type_value.setTextColor(getResources().getColor(R.color.c_white));
    }

    /**
     * Sets the alpha of the whole window: 0.5 while the popup is open, 1 after it closes. Dimming
     * behind is enabled as well.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Shows the prebuilt popup at the bottom of the window that holds rl_course_type and dims the
     * page; the popup's dismiss listener restores it.
     */
    public void openPopWindow() {
        popupWindow.showAtLocation(rl_course_type, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }
}
