/*
 * Lists the group classes for one day and books a class on tap. getData shows the chosen date in
 * the title and requests up to 50 courses of type 1 for that date. The calendar icon opens
 * CourseCalendarActivity, whose result replaces date and reloads. Tapping a row calls book, which
 * shows a waiting dialog, sends the course ID and toasts the outcome. After a successful booking
 * it reloads the list so the remaining places update.
 */
package cn.com.mitebex.jijia.tabhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.request.AccountCourseRequest;
import cn.com.mitebex.jijia.request.AccountExpendingRequest;
import cn.com.mitebex.jijia.response.AccountCourseResponse;
import cn.com.mitebex.jijia.response.BaseResponse;
import cn.com.mitebex.jijia.response.CourseMode;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.ProgressDialogManager;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.VeDate;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版约课: 某一天的团操课 (日期从 CourseCalendarActivity 选), 点一节课直接预约
 */
public class OppintmentCourseActivity extends SuperActivity implements Callback.CommonCallback<AccountCourseResponse> {

    /**
     * Request code for CourseCalendarActivity, matched in onActivityResult.
     */
    private static final int CALENDAR = 100;
    private TitleManager titleManger;
    private LoadProgressManager loadProgressManager;
    private List<CourseMode> courses = new ArrayList<>();
    private MyAdapter adapter = new MyAdapter();
    /**
     * Starts as the value from VeDate.getStringDateShort() and is replaced only by a date returned
     * from the calendar.
     */
    private String date = VeDate.getStringDateShort();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_type_layout);
        loadProgressManager = new LoadProgressManager(this, this);
        getData();
    }

    @Override
    public void initTitle() {
        // The title starts empty, and getData sets it to the date followed by 团操课 on each load.
        // This means initTitle must run before the first getData.
        titleManger = new TitleManager(this, "", this);
        titleManger.showImageView(1, R.drawable.calendar_icon);
    }

    @Override
    public void initView() {
        PullToRefreshListView listView = (PullToRefreshListView) findViewById(R.id.listview);
        // Pull-to-refresh is off. Reloading happens through the retry image, a calendar result or
        // a successful booking.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
    }

    public void getData() {
        titleManger.setTitleText(date + " 团操课");
        loadProgressManager.start();
        AccountCourseRequest r = new AccountCourseRequest();
        r.type = "1";
        r.date = date;
        // Only page 1 with up to 50 courses is requested, and the list never asks for a second
        // page.
        r.setPage(1);
        r.setNum(50);
        new DataService().CourseListAccount_GP(this, this, r);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.right_image:
                startActivityForResult(CreateIntent(CourseCalendarActivity.class).putExtra("title", "选择日期"), CALENDAR);
                break;
            case R.id.refresh_image:
                getData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 日历返回 200 和 yyyy-MM-dd 的 date
        if (requestCode == CALENDAR && resultCode == 200) {
            // A different request code or result code leaves date unchanged and skips the reload.
            date = data.getStringExtra("date");
            getData();
        }
    }

    @Override
    public void onSuccess(AccountCourseResponse result) {
        // A nonzero status and a null course list both show the generic message. The server's msg
        // is not used here.
        if (result.getStatus() != 0 || result.getCourselist() == null) {
            loadProgressManager.showRefresh("服务器连接失败,请重试");
            return;
        }
        // The list is replaced, not appended, so reloading the same day after a booking shows
        // fresh counts.
        courses.clear();
        courses.addAll(result.getCourselist());
        adapter.notifyDataSetChanged();
        if (courses.isEmpty()) {
            loadProgressManager.showEmpty("亲，这天没有团操课!");
        } else {
            loadProgressManager.end();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        loadProgressManager.showRefresh("服务器连接失败,请重试");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    // 预约一节课, 成功后重新加载 (剩余名额会变)
    private void book(CourseMode course) {
        // The waiting dialog is closed in onFinished, which xUtils calls after success, error or
        // cancellation, so it closes on each outcome.
        ProgressDialogManager.showWaiteDialog(this, "正在预约...");
        AccountExpendingRequest request = new AccountExpendingRequest();
        request.courseid = course.courseId;
        new DataService().ExpendingAccount_GG(this, null, 0, new Callback.CommonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                // Status 0 toasts 预约成功 and reloads the day. Any other status toasts the server's
                // message and keeps the list as it is.
                ToolBox.showToast(OppintmentCourseActivity.this, result.getStatus() == 0 ? "预约成功" : result.getMsg());
                if (result.getStatus() == 0) {
                    getData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToolBox.showToast(OppintmentCourseActivity.this, "预约失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                ProgressDialogManager.cancelWaiteDialog();
            }
        }, request);
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return courses.size();
        }

        @Override
        public Object getItem(int position) {
            return courses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(OppintmentCourseActivity.this).inflate(R.layout.oppintment_course_list_item, null);
            }
            // The time line reads start~end, with the first 11 characters of the end time dropped.
            // For a yyyy-MM-dd HH:mm end time this keeps only HH:mm, and the end time needs at
            // least 11 characters.
            final CourseMode c = courses.get(position);
            ((TextView) convertView.findViewById(R.id.tv_course_name)).setText(c.courseName);
            ((TextView) convertView.findViewById(R.id.tv_club_name)).setText(c.storeName + " " + c.coachName);
            ((TextView) convertView.findViewById(R.id.tv_number)).setText(c.maxOrderNum + " 人");
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(c.getStarttime() + "~" + c.getEndtime().substring(11));
            TextView type = (TextView) convertView.findViewById(R.id.tv_course_type);
            // isfree == 1 is labelled free with a gray tag, and any other value is labelled paid
            // with a red tag.
            type.setText(c.isfree == 1 ? "免费" : "收费");
            type.setBackgroundResource(c.isfree == 1 ? R.drawable.shape_course_gray : R.drawable.shape_red);
            TextView status = (TextView) convertView.findViewById(R.id.tv_opp_status);
            // surplusNum above 0 shows 可约 in green; otherwise the row shows 约满 in gray.
            status.setText(c.surplusNum > 0 ? "可约" : "约满");
            status.setBackgroundResource(c.surplusNum > 0 ? R.drawable.green_shape : R.drawable.gray_shape);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row calls book whatever its status. The server's reply decides the
                    // outcome, and its message is toasted.
                    book(c);
                }
            });
            return convertView;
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
}
