/*
 * Shows the user's expense records in a list that can be pulled down to reload and pulled up for
 * the next page. initViews starts the progress overlay, binds the adapter and asks DataService for
 * page 1, and the service answers through this activity's callback methods. The pull handlers and
 * those callbacks share the page, usable and PullDownToRefresh fields. A pull-down resets to page
 * 1 and flags the next result as a replacement, while a pull-up moves to the next page unless
 * every row is already loaded. Each callback clears the pull-down flag and closes the refresh
 * indicator.
 */
package cn.com.mitebex.jijia.tabme;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.adapter.ConsumptionAdapter;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.AccountExpendResponse;
import cn.com.mitebex.jijia.response.ConsumeMode;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class ConsumeRecodeActivity extends SuperActivity implements Callback.CommonCallback<AccountExpendResponse>, OnRefreshListener2<ListView> {
    private PullToRefreshListView mPullRefreshListView;
    private ListView consumeListview;
    private int page = 1;
    private int num = 10;
    private DataService dataService;
    private ConsumptionAdapter adapter;
    private LoadProgressManager loadProgressManager;
    /**
     * Becomes true once the adapter holds as many rows as the server's reported total; after that,
     * pull-up sends no more requests until a pull-down starts again from page 1.
     */
    private boolean usable = false;
    /**
     * Set by a pull-down so the next successful result clears the adapter before the new rows go
     * in; every callback resets it.
     */
    private boolean PullDownToRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, as Android rejects window features requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.consume_resume_mine);
        initViews();
    }

    private void initViews() {
        loadProgressManager = new LoadProgressManager(this, this);
        // The overlay stays until a non-empty successful page calls end, or turns into a retry
        // prompt on failure.
        loadProgressManager.start();
        dataService = new DataService();
        adapter = new ConsumptionAdapter(this);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.consume_listview);
        initRefresh();
        consumeListview = mPullRefreshListView.getRefreshableView();
        consumeListview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        consumeListview.setAdapter(adapter);
        getData();
    }

    /**
     * 下拉刷新
     */
    private void initRefresh() {
        // BOTH enables pull-down and pull-up, which arrive in onPullDownToRefresh and
        // onPullUpToRefresh.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);
    }

    private void getData() {
        // Sends the current page and num, so callers set page first; the reply comes back through
        // onSuccess or onError.
        dataService.ExpendAccount_GG(this, null, 0, this, page, num);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_text) {
            finish();
        } else if (id == R.id.refresh_image) {
            // The retry prompt loads again from page 1.
            onPullDownToRefresh(null);
        }
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "消费记录 ", this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void onSuccess(AccountExpendResponse result) {
        if (result != null) {
            List<ConsumeMode> consumelist = result.getConsumelist();
            // A non-zero status or an empty list, including an empty later page, shows the retry
            // prompt instead and leaves the adapter untouched.
            if (result.getStatus() == 0 && consumelist != null && consumelist.size() > 0) {
                if (PullDownToRefresh) {
                    adapter.clear();
                    adapter.setList((ArrayList<ConsumeMode>) consumelist);
                } else {
                    adapter.setList((ArrayList<ConsumeMode>) consumelist);
                }
                loadProgressManager.end();
            } else {
                loadProgressManager.showRefresh("稍后重试");
            }
        }
        // Checked even when the result was rejected above, so a total of 0 with an empty adapter
        // also counts as fully loaded.
        if (result != null && adapter.getList().size() == result.getTotal()) {
            usable = true;
        }
        PullDownToRefresh = false;
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        PullDownToRefresh = false;
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // A failed pull-up gives its page back, so the next pull-up asks for the same page.
        if (page > 1) {
            page--;
        }
        PullDownToRefresh = false;
        mPullRefreshListView.onRefreshComplete();
        loadProgressManager.showRefresh("稍后重试");
    }

    @Override
    public void onFinished() {
        PullDownToRefresh = false;
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        PullDownToRefresh = true;
        page = 1;
        usable = false;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (usable) {
            // There is nothing to fetch, but the indicator still has to close, so the message is
            // queued and the handler closes it after this call returns.
            handler.sendEmptyMessage(1);
        } else {
            // With rows shown, for example 10 rows from page 1, this asks for page 2; with none,
            // it starts again at page 1.
            if (adapter != null && adapter.getList().size() > 0) {
                page++;
            } else {
                page = 1;
            }
            getData();
        }
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mPullRefreshListView.onRefreshComplete();
            super.handleMessage(msg);
        }
    };

    protected void onResume() {
        super.onResume();
        // 统计页面
        YouMengSTA.getInstance().FragmentActivity_onResume(this, getClass().getName());

    }

    protected void onPause() {
        super.onPause();
        // 统计时长
        YouMengSTA.getInstance().FragmentActivity_onPause(this, getClass().getName());

    }
}
