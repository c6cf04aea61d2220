/*
 * Lists the coach's bookable time slots and returns the one picked to the caller. getData builds a
 * request from the clubid, coachid, starttime and endtime intent extras. onSuccess replaces the
 * adapter's strings with each plan's startdate. A tap puts the chosen string in the startdate
 * extra, sets result code 300 and finishes. Pull-to-refresh is disabled, so only the retry image
 * reloads the list.
 */
package cn.com.mitebex.jijia.tabhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.request.CoachPlanRequest;
import cn.com.mitebex.jijia.response.CoachPlanResponse;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.xutils.common.Callback;

/**
 * 私教时间: 教练在 starttime~endtime 里空闲的时段, 选中一个返回 300 和 startdate (yyyy-MM-dd HH:mm)
 */
public class CoachScheduleActivity extends SuperActivity implements Callback.CommonCallback<CoachPlanResponse> {

    private LoadProgressManager loadProgressManager;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_type_layout);
        loadProgressManager = new LoadProgressManager(this, this);
        getData();
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "选择预约时间", this);
    }

    @Override
    public void initView() {
        PullToRefreshListView listView = (PullToRefreshListView) findViewById(R.id.listview);
        // Disabled because the slots are reloaded only through the retry image.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The layout resource passed here is 0. It is never inflated, because getView is
        // overridden and inflates hpf_pop_listview_item itself.
        adapter = new ArrayAdapter<String>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.hpf_pop_listview_item, null);
                }
                ((TextView) convertView.findViewById(R.id.tv_context)).setText(getItem(position));
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The caller reads the chosen slot from the startdate extra under result code 300.
                // Leaving through the title finishes without calling setResult, so the caller gets
                // no slot.
                data.putExtra("startdate", (String) parent.getItemAtPosition(position));
                setResult(300, data);
                finish();
            }
        });
    }

    private void getData() {
        loadProgressManager.start();
        Intent intent = getIntent();
        CoachPlanRequest request = new CoachPlanRequest();
        // getStringExtra gives null for a missing extra, and that value is set on the request as
        // is.
        request.setClubid(intent.getStringExtra("clubid"));
        request.setCoachid(intent.getStringExtra("coachid"));
        request.setStarttime(intent.getStringExtra("starttime"));
        request.setEndtime(intent.getStringExtra("endtime"));
        new DataService().CoachPlan_CC(this, null, 0, this, request);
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
    public void onSuccess(CoachPlanResponse result) {
        // A nonzero status shows the server's message. A null planlist with status 0 shows the
        // generic message.
        if (result.getStatus() != 0 || result.planlist == null) {
            loadProgressManager.showRefresh(result.getStatus() != 0 ? result.getMsg() : "服务器连接失败,请重试");
            return;
        }
        // Clearing first makes a retry replace the slots instead of appending duplicates.
        adapter.clear();
        for (CoachPlanResponse.PlanBean plan : result.planlist) {
            adapter.add(plan.startdate);
        }
        // An empty planlist shows the no-slots message instead of a blank list.
        if (adapter.isEmpty()) {
            loadProgressManager.showEmpty("教练近期没有可预约的时间");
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
