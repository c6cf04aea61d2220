/*
 * Lists the club's coaches ten per page in a pull-to-refresh list. getData requests page indexPage
 * and sets isLoadFlag. onSuccess appends that page to coaches, clears the flag, and turns off
 * pull-up once a page comes back short. Pulling down resets to page 1 and clears the list. A
 * failure on the first page shows a retry view; a failure on a later page toasts and steps
 * indexPage back. Tapping a row opens CoachDetailActivity for that coach.
 */
package cn.com.mitebex.jijia.tabhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.ClubCoachResponse;
import cn.com.mitebex.jijia.response.CoachInfoResponse;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 俱乐部私教列表, 分页加载 (下拉从第一页重来, 上拉下一页), 点一位教练看详情
 */
public class CoachListActvity extends SuperActivity implements Callback.CommonCallback<ClubCoachResponse> {

    private PullToRefreshListView refreshListView;
    private LoadProgressManager loadProgressManager;
    /**
     * Accumulates every page loaded since the last reset, and the adapter reads straight from it.
     */
    private List<CoachInfoResponse> coaches = new ArrayList<>();
    private MyAdapter adapter = new MyAdapter();
    /**
     * True while a request is in flight. Only pullUp checks it, so it cannot request the next page
     * twice.
     */
    boolean isLoadFlag = false;
    /**
     * 1-based number of the most recently requested page.
     */
    int indexPage = 1;
    int numOfpage = 10;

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
        new TitleManager(this, "私教列表", this);
    }

    @Override
    public void initView() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.listview);
        // BOTH allows pull-down refresh and pull-up for the next page. onSuccess narrows it to
        // PULL_FROM_START once the last page is reached.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // Restores pull-up, because a fresh first page may again have more pages after
                    // it.
                    refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                    pullDown();
                } else {
                    pullUp();
                }
            }
        });
    }

    public void pullDown() {
        indexPage = 1;
        // The list is cleared before the request, so a failed refresh leaves it empty behind the
        // retry view.
        coaches.clear();
        getData();
    }

    public void pullUp() {
        if (isLoadFlag) {
            return;
        }
        // Incremented before the request. connetServiceFail decrements it if this page fails, so
        // the next pull-up asks for the same page again.
        indexPage++;
        getData();
    }

    public void getData() {
        isLoadFlag = true;
        new DataService().ClubCoach_GG(this, null, 0, this, indexPage, numOfpage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.refresh_image:
                // The retry image shows the progress view again and reloads from page 1.
                loadProgressManager.start();
                pullDown();
                break;
        }
    }

    @Override
    public void onSuccess(ClubCoachResponse result) {
        refreshListView.onRefreshComplete();
        isLoadFlag = false;
        if (result.getStatus() != 0 || result.coachlist == null) {
            connetServiceFail();
            return;
        }
        // 不满一页说明没有下一页了
        if (result.coachlist.size() < numOfpage) {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // With 23 coaches the pages hold 10, 10 and 3, so the third reply disables pull-up.
            // With exactly 20, the third reply is empty, which disables pull-up and also shows the
            // no-more-data toast.
            if (indexPage > 1 && result.coachlist.isEmpty()) {
                ToolBox.showToast(this, "没有更多数据了");
            }
        }
        coaches.addAll(result.coachlist);
        adapter.notifyDataSetChanged();
        // Empty here only when the first page itself returned nothing, since pullDown cleared the
        // list before that request.
        if (coaches.isEmpty()) {
            loadProgressManager.showEmpty("暂无私教");
        } else {
            loadProgressManager.end();
        }
    }

    // 第一页失败显示重试, 之后的页退回上一页
    public void connetServiceFail() {
        refreshListView.onRefreshComplete();
        isLoadFlag = false;
        if (indexPage == 1) {
            loadProgressManager.showRefresh("服务器连接失败,请重试");
        } else {
            ToolBox.showToast(this, "服务器连接失败,请重试");
            // Undoes the increment from pullUp, so the failed page is requested again rather than
            // skipped.
            indexPage--;
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        connetServiceFail();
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
            return coaches.size();
        }

        @Override
        public Object getItem(int position) {
            return coaches.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(CoachListActvity.this).inflate(R.layout.private_list_item, null);
            }
            final CoachInfoResponse coach = coaches.get(position);
            ((TextView) convertView.findViewById(R.id.tv_coach_name)).setText(coach.coachName);
            ((TextView) convertView.findViewById(R.id.tv_club_name)).setText(coach.storeName);
            ((RatingBar) convertView.findViewById(R.id.room_ratingbar)).setRating(coach.grade);
            ((TextView) convertView.findViewById(R.id.tv_room)).setText(coach.grade + "星(" + coach.commentnum + ")");
            Glide.with(CoachListActvity.this).load(coach.headurl).error(R.drawable.jldef).into((ImageView) convertView.findViewById(R.id.iv_title_head));
            // convertView is recycled across positions, so the listener is reset on every call to
            // capture the current row's coach.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = CreateIntent(CoachDetailActivity.class);
                    intent.putExtra("coachid", coach.coachId);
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
