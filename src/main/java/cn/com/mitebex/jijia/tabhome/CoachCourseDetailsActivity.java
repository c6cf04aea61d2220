/*
 * Shows one published course to the coach, read-only. The course ID from the intent and the
 * current user ID go into a single request, and a progress view covers the page until the reply
 * arrives. onSuccess fills the fields from the returned CourseMode. A failed or empty reply turns
 * the progress view into a retry state, and the retry image sends the same request again.
 */
package cn.com.mitebex.jijia.tabhome;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.CourseInfoResponse;
import cn.com.mitebex.jijia.response.CourseMode;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.bumptech.glide.Glide;

import org.xutils.common.Callback;

/**
 * 私教已发布的一节课 (教练一方看), 只看不约: 按 courseid 取课程详情
 */
public class CoachCourseDetailsActivity extends SuperActivity implements Callback.CommonCallback<CourseInfoResponse> {

    private TitleManager titleManger;
    private LoadProgressManager loadProgressManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coursedetails_layout);
        loadProgressManager = new LoadProgressManager(this, this);
        getData();
    }

    // mode 0: 课程详情
    private void getData() {
        loadProgressManager.start();
        // The course ID comes from the courseid intent extra. This activity is its own callback,
        // so the reply lands in onSuccess or onError.
        new DataService().CourseInfo_GG(this, null, 0, this, getIntent().getStringExtra("courseid"), UserConfig.getInstance().getUserID(), 0);
    }

    @Override
    public void initTitle() {
        titleManger = new TitleManager(this, "课程详情", this);
    }

    @Override
    public void initView() {
        // Hides the action button, so this screen does not offer booking.
        findViewById(R.id.tv_opp_btn).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.refresh_image:
                getData();
                break;
        }
    }

    @Override
    public void onSuccess(CourseInfoResponse result) {
        // A nonzero status shows the server's message. Status 0 with no data falls back to the
        // generic connection message.
        if (result.getStatus() != 0 || result.data == null) {
            loadProgressManager.showRefresh(result.getStatus() != 0 ? result.getMsg() : "服务器连接失败,请重试");
            return;
        }
        loadProgressManager.end();
        // The booking line shows booked over capacity, with booked computed as maxOrderNum minus
        // surplusNum. A capacity of 20 with 5 left gives 已约 15/20, and a capacity of 0 leaves the
        // line blank. A null start time blanks the date line.
        CourseMode c = result.data;
        // titleManger is created in initTitle, so initTitle must have run before a reply can
        // arrive.
        titleManger.setTitleText(c.courseName);
        ((TextView) findViewById(R.id.tv_coach_name)).setText(c.coachName);
        ((TextView) findViewById(R.id.tv_club_name)).setText(c.storeName);
        ((TextView) findViewById(R.id.tv_date)).setText(c.getStarttime() == null ? "" : c.getStarttime() + "~" + c.getEndtime());
        ((TextView) findViewById(R.id.tv_number)).setText(c.courseType);
        ((TextView) findViewById(R.id.tv_coursestatus)).setText(c.maxOrderNum > 0 ? "已约 " + (c.maxOrderNum - c.surplusNum) + "/" + c.maxOrderNum : "");
        ((RatingBar) findViewById(R.id.room_ratingbar)).setRating(c.getGrade());
        ((TextView) findViewById(R.id.tv_room)).setText(c.getGrade() + "星(" + c.commentnum + ")");
        ((TextView) findViewById(R.id.tv_course_introduction)).setText(ToolBox.isEmpty(c.description) ? "暂无课程信息介绍" : c.description);
        // If the cover image fails to load, Glide shows ic_no_data in its place.
        Glide.with(this).load(c.coursePic).error(R.drawable.ic_no_data).into((ImageView) findViewById(R.id.iv_header));
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Any transport error shows the retry state with the generic message.
        loadProgressManager.showRefresh("服务器连接失败,请重试");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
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
