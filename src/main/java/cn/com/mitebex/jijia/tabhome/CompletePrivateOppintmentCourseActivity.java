/*
 * Shows the member's booking records in a list that can only be pulled down to refresh. Each
 * request replaces the whole list instead of paging, so records mirrors the latest successful
 * reply. An empty reply shows the no-records message, and a failure shows the retry view. Each row
 * is tagged by course type and class status. A tap opens CourseDetailsActivity in record mode with
 * that record's id.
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
import cn.com.mitebex.jijia.response.CourseRecordListResponse;
import cn.com.mitebex.jijia.response.RecordCourseDetailResponse;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约记录: 会员预约过的私教课和团操课, 一条记录打开课程详情的记录模式, 下拉刷新
 */
public class CompletePrivateOppintmentCourseActivity extends SuperActivity implements Callback.CommonCallback<CourseRecordListResponse> {

    private PullToRefreshListView refreshListView;
    private LoadProgressManager loadProgressManager;
    /**
     * Read directly by the adapter and refilled in full on each successful reply.
     */
    private List<RecordCourseDetailResponse.DataBean> records = new ArrayList<>();
    private MyAdapter adapter = new MyAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_type_layout);
        loadProgressManager = new LoadProgressManager(this, this);
        loadProgressManager.start();
        getData();
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "预约记录", this);
    }

    @Override
    public void initView() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.listview);
        // Pull-up is off because the whole record list arrives in one reply.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Unlike the retry image, a pull-down does not show the progress view, so the list
                // stays visible while the request runs.
                getData();
            }
        });
    }

    // 0, 0: 当前会员的全部课程
    private void getData() {
        new DataService().CourseRecord_GP(this, this, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.refresh_image:
                loadProgressManager.start();
                getData();
                break;
        }
    }

    @Override
    public void onSuccess(CourseRecordListResponse result) {
        // Ends the pull animation first, for both normal and failed-status replies.
        refreshListView.onRefreshComplete();
        if (result.getStatus() != 0 || result.datas == null) {
            loadProgressManager.showRefresh(result.getStatus() != 0 ? result.getMsg() : "服务器连接失败,请重试");
            return;
        }
        // Cleared then refilled, so repeated refreshes do not duplicate records.
        records.clear();
        records.addAll(result.datas);
        adapter.notifyDataSetChanged();
        if (records.isEmpty()) {
            loadProgressManager.showEmpty("亲，暂时还没有预约记录!");
        } else {
            loadProgressManager.end();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // A transport error shows the retry view even while records from an earlier load are still
        // in the list.
        refreshListView.onRefreshComplete();
        loadProgressManager.showRefresh("服务器连接失败,请重试");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(CompletePrivateOppintmentCourseActivity.this).inflate(R.layout.oppintment_course_list_item, null);
            }
            final RecordCourseDetailResponse.DataBean r = records.get(position);
            ((TextView) convertView.findViewById(R.id.tv_course_name)).setText(r.courseName);
            ((TextView) convertView.findViewById(R.id.tv_club_name)).setText(r.storeName + " " + r.coachName);
            ((TextView) convertView.findViewById(R.id.tv_date)).setText(r.starttime);
            TextView type = (TextView) convertView.findViewById(R.id.tv_course_type);
            type.setText(r.courseType);
            // Only the exact string 私教课 gets the yellow tag. Any other course type, including
            // null, gets green.
            type.setBackgroundResource("私教课".equals(r.courseType) ? R.drawable.yellow_shape : R.drawable.green_shape);
            TextView status = (TextView) convertView.findViewById(R.id.tv_opp_status);
            status.setText(r.classStatus);
            // Only 待上课 is shown green. Every other status, including null, is gray.
            status.setBackgroundResource("待上课".equals(r.classStatus) ? R.drawable.green_shape : R.drawable.gray_shape);
            // Rebound on every call, because a recycled row would otherwise open the previous
            // record.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 课程详情的记录模式, 按记录 id 重新取详情
                    Intent intent = CreateIntent(CourseDetailsActivity.class);
                    intent.putExtra("type", "record");
                    intent.putExtra("isRecord", true);
                    intent.putExtra("id", r.id);
                    // courseType carries 0 for 私教课 and 1 for anything else, while coursetype
                    // passes the raw text.
                    intent.putExtra("courseType", "私教课".equals(r.courseType) ? 0 : 1);
                    intent.putExtra("coursetype", r.courseType);
                    intent.putExtra("isCoach", false);
                    intent.putExtra("expendCourseType", r.expendCourseType);
                    startActivity(intent);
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
