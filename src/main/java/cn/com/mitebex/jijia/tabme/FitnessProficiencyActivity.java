/*
 * Shows per-item proficiency levels from the server, one page at a time. The activity itself is
 * both the request callback and the pull-to-refresh listener. Pulling down resets page to 1 and
 * pulling up raises it, and either pull calls getData. The response clears the adapter on page 1
 * and then hands the rows to setList. page is the only paging state, and onFinished closes the
 * refresh indicator whatever the outcome.
 */
package cn.com.mitebex.jijia.tabme;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.adapter.ArrayListAdapter;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.AccountLevelResponse;
import cn.com.mitebex.jijia.response.gradeMode;
import cn.com.mitebex.jijia.utils.TitleManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;

/**
 * 健身熟练度：每个项目的等级、称号和升级进度，每页 10 条，下拉刷新、上拉加载下一页。
 */
public class FitnessProficiencyActivity extends SuperActivity implements CommonCallback<AccountLevelResponse>,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    private PullToRefreshListView level_list;
    private LevelAdapter adapter;
    /**
     * 1-based page number, sent with a fixed page size of 10 and shared by both pull directions.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_proficiency);
        // The first page is requested right after the layout is set. The response uses adapter and
        // level_list, so initView must have bound them first.
        getData();
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "健身熟练度", this);
    }

    @Override
    public void initView() {
        level_list = (PullToRefreshListView) findViewById(R.id.level_list);
        // BOTH enables pull-down refresh and pull-up paging on the same list.
        level_list.setMode(PullToRefreshBase.Mode.BOTH);
        level_list.setOnRefreshListener(this);
        adapter = new LevelAdapter(this);
        level_list.getRefreshableView().setAdapter(adapter);
    }

    private void getData() {
        // The activity is passed as the callback, so the result lands in onSuccess, onError and
        // onFinished below.
        new DataService().LevelAccount_GG(this, null, 0, this, page, 10);
    }

    @Override
    public void onSuccess(AccountLevelResponse result) {
        if (result.getStatus() != 0) {
            showToast(result.getMsg());
            return;
        }
        // Rows are cleared only on page 1, so a refresh drops the old rows. For later pages, the
        // new rows go to setList without clearing.
        if (page == 1) {
            adapter.clear();
        }
        // The cast requires getGradelist to return an ArrayList; any other List type throws
        // ClassCastException here.
        adapter.setList((ArrayList<gradeMode>) result.getGradelist());
        // 没有下一页时，下次上拉还从这一页取
        if (result.getGradelist().isEmpty() && page > 1) {
            // Example: on page 3 an empty list drops page back to 2, so the next pull-up asks for
            // page 3 again.
            page--;
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        showToast("网络不给力，请稍后重试");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
        // xUtils calls this after success, error or cancel, so the pull animation ends in every
        // case.
        level_list.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is raised before the request. An empty reply steps it back in onSuccess, but an
        // error leaves it raised.
        page++;
        getData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }

    /**
     * Binds each gradeMode to a row showing the item name, the title, "Lv." plus the current
     * grade, and a progress bar.
     */
    private static class LevelAdapter extends ArrayListAdapter<gradeMode> {
        LevelAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is kept as it is, and all four fields are rewritten below, so no
                // stale data carries over.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fitness_level, null);
            }
            // getGradeplan is truncated to int for the bar, so 67.8 shows as 67.
            gradeMode mode = mList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_level_items)).setText(mode.getItems());
            ((TextView) convertView.findViewById(R.id.tv_level_nick)).setText(mode.getGradenick());
            ((TextView) convertView.findViewById(R.id.tv_level_grade)).setText("Lv." + mode.getCgrade());
            ((ProgressBar) convertView.findViewById(R.id.pb_level)).setProgress((int) mode.getGradeplan());
            return convertView;
        }
    }
}
