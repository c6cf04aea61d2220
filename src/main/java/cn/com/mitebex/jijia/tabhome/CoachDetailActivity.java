/*
 * Shows the profile of the coach whose coachid is passed in the intent, and lets the user open
 * that coach's courses. The profile is fetched once in onCreate with this activity as the
 * callback. onSuccess writes the name, store, rating, comment count, description and head image. A
 * failed status or a transport error only shows a toast and leaves the layout unfilled. The same
 * coachid is kept in a field so the courses button can forward it.
 */
package cn.com.mitebex.jijia.tabhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.CoachInfoResponse;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.bumptech.glide.Glide;

import org.xutils.common.Callback;

/**
 * 教练详情: 头像、姓名、评分、介绍, 以及进入教练发布的课程 (OppintmentCourseNewActivity 的教练模式)
 */
public class CoachDetailActivity extends SuperActivity implements Callback.CommonCallback<CoachInfoResponse> {
    private TitleManager titleManger;
    /**
     * Read once from the intent and reused when opening the course list.
     */
    private String coachid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_detail_layout);
        coachid = getIntent().getStringExtra("coachid");
        new DataService().CoachInfo_GP(this, this, coachid);
    }

    @Override
    public void initTitle() {
        titleManger = new TitleManager(this, "教练详情", this);
    }

    @Override
    public void initView() {
        // Without this listener, the tv_coach_course case in onClick would never fire.
        findViewById(R.id.tv_coach_course).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.tv_coach_course:
                // 教练模式按 coachid 列出团操课
                Intent intent = CreateIntent(OppintmentCourseNewActivity.class);
                intent.putExtra("isCoach", true);
                intent.putExtra("coachid", coachid);
                intent.putExtra("fromtype", "team");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(CoachInfoResponse result) {
        // A nonzero status toasts the server message and returns before any field is set.
        if (result.getStatus() != 0) {
            ToolBox.showToast(this, result.getMsg());
            return;
        }
        // The next lines join name and store with a middle dot on one line. The rating text is the
        // grade, then 星, then the comment count in parentheses.
        titleManger.setTitleText(result.coachName);
        ((TextView) findViewById(R.id.tv_coach_name)).setText(result.coachName + " · " + result.storeName);
        ((RatingBar) findViewById(R.id.room_ratingbar)).setRating(result.grade);
        ((TextView) findViewById(R.id.tv_room)).setText(result.grade + "星(" + result.commentnum + ")");
        ((TextView) findViewById(R.id.tv_introduce)).setText(ToolBox.isEmpty(result.description) ? "暂无教练介绍" : result.description);
        // If the head image fails to load, Glide shows jldef instead.
        Glide.with(this).load(result.headurl).error(R.drawable.jldef).into((ImageView) findViewById(R.id.iv_head));
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ToolBox.showToast(this, "服务器连接失败,请重试");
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
