/*
 * Shows one of two paged message lists and switches between them with a radio group. The device
 * flag selects which DataService call getData makes and which callback's result is shown. The page
 * counter is shared by pull-down (reset to 1), pull-up (next page), tab switches and push
 * broadcasts, and show() relies on it to decide between replacing and appending rows. Tapping a
 * row marks it read on the server and locally, then opens the detail screen with its title and
 * content.
 */
package cn.com.mitebex.jijia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.mitebex.jijia.adapter.ArrayListAdapter;
import cn.com.mitebex.jijia.entity.ZhiNengList;
import cn.com.mitebex.jijia.entity.ZhiNengSetread;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.newbell.InformDatilsActivity;
import cn.com.mitebex.jijia.response.ChangeStatusEntry;
import cn.com.mitebex.jijia.response.NewsListEntry;
import cn.com.mitebex.jijia.tabme.MessageCenterActivity;
import cn.com.mitebex.jijia.utils.TitleManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;

/**
 * 我的消息：俱乐部消息 (message/*) 和智能设备消息 (membermessage/*) 两页，每页 10 条。
 * 点一条先标为已读再打开详情；推送来新消息 (JPushReceiver 的 MSE / ZHINENG 广播) 时重新加载。
 */
public class MyNewsListActivity extends SuperActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

    private static final String ACTION_MES = "cn.etzmico.broadcastreceiverregister.MSE";
    private static final String ACTION_ZHINENG = "cn.etzmico.broadcastreceiverregister.ZHINENG";
    private PullToRefreshListView news_list;
    private NewsAdapter adapter;
    private DataService dataService = new DataService();
    /**
     * Starts false, so the first load in onCreate fetches club messages.
     */
    private boolean device;   // 当前是智能设备消息页
    /**
     * Holds the page last requested, counted from 1. show() steps it back when a later page comes
     * back empty.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news_list);
        IntentFilter filter = new IntentFilter(ACTION_MES);
        filter.addAction(ACTION_ZHINENG);
        // The receiver is registered before the first load and unregistered in onDestroy.
        // Registering again without that would leak it.
        registerReceiver(receiver, filter);
        getData();
    }

    @Override
    public void initTitle() {
        TitleManager tm = new TitleManager(this, "我的消息", this);
        tm.showTextView(1, "消息中心");
    }

    @Override
    public void initView() {
        ((RadioGroup) findViewById(R.id.rg_news)).setOnCheckedChangeListener(this);
        news_list = (PullToRefreshListView) findViewById(R.id.news_list);
        news_list.setMode(PullToRefreshBase.Mode.BOTH);
        news_list.setOnRefreshListener(this);
        adapter = new NewsAdapter(this);
        news_list.getRefreshableView().setAdapter(adapter);
        news_list.getRefreshableView().setOnItemClickListener(this);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 只刷新推送所属的那一页
            if (device == ACTION_ZHINENG.equals(intent.getAction())) {
                page = 1;
                getData();
            }
        }
    };

    private void getData() {
        if (device) {
            // Both endpoints are asked for 10 rows of the current page.
            dataService.zhinegmembermessageList(this, zhiNengCallback, page, 10);
        } else {
            dataService.qureynewslist(this, newsCallback, page, 10);
        }
    }

    private void show(ArrayList<NewsListEntry.DatasBean> datas) {
        // Page 1 replaces the rows; any later page is appended after them.
        if (page == 1) {
            adapter.clear();
        }
        adapter.setList(datas);
        // 没有下一页时，下次上拉还从这一页取
        if (datas.isEmpty() && page > 1) {
            page--;
        }
    }

    private CommonCallback<NewsListEntry> newsCallback = new Callback<NewsListEntry>() {
        @Override
        public void onSuccess(NewsListEntry result) {
            // The !device check drops a club reply that arrives after the user has switched to the
            // device tab. Otherwise it would be mixed into the wrong list.
            if (result.getStatus() == 0 && !device) {
                show(result.datas);
            }
        }
    };

    private CommonCallback<ZhiNengList> zhiNengCallback = new Callback<ZhiNengList>() {
        @Override
        public void onSuccess(ZhiNengList result) {
            // This endpoint reports success as the string code "200", not status 0.
            if ("200".equals(result.code) && device) {
                show(result.datas);
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 位置 0 是下拉刷新的头
        if (position < 1) {
            return;
        }
        // The list header takes position 0, so adapter row n sits at position n + 1.
        NewsListEntry.DatasBean bean = adapter.getList().get(position - 1);
        if (!bean.read) {
            if (device) {
                // The mark-read calls pass empty Callback subclasses, so their results are ignored
                // and only onFinished runs.
                dataService.zhinegmembersetread(this, new Callback<ZhiNengSetread>() {
                }, bean.id);
            } else {
                dataService.changestaus(this, new Callback<ChangeStatusEntry>() {
                }, bean.id);
            }
            // The row turns read locally at once, without waiting for the server reply.
            bean.read = true;
            adapter.notifyDataSetChanged();
        }
        Intent intent = new Intent(this, InformDatilsActivity.class);
        intent.putExtra("titleType", device ? "智能设备消息" : "俱乐部消息");
        intent.putExtra("title", bean.title);
        intent.putExtra("content", bean.content);
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than rb_news_device selects club messages.
        device = checkedId == R.id.rb_news_device;
        page = 1;
        // Clearing here removes the old tab's rows before the new tab's first page arrives.
        adapter.clear();
        getData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            finish();
        } else if (v.getId() == R.id.title_right_text) {
            startActivity(new Intent(this, MessageCenterActivity.class));
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // show() undoes this increment if the page turns out empty.
        page++;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /** 结果只在 onSuccess 里用，其余回调结束下拉刷新。用匿名子类，xUtils 从中读出结果类型 */
    private class Callback<T> implements CommonCallback<T> {
        @Override
        public void onSuccess(T result) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // Ends the pull-to-refresh animation after success, error or cancel alike.
            news_list.onRefreshComplete();
        }
    }

    /** 未读的标题显示为绿色 */
    private static class NewsAdapter extends ArrayListAdapter<NewsListEntry.DatasBean> {
        NewsAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, and the title, colour, time and content are all set on every call,
            // so a reused row keeps nothing from its previous message.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message_center, null);
            }
            // position here is the adapter's own index, with no header offset.
            NewsListEntry.DatasBean bean = mList.get(position);
            TextView title = (TextView) convertView.findViewById(R.id.tv_message_title);
            title.setText(bean.title);
            title.setTextColor(mContext.getResources().getColor(bean.read ? R.color.adapters_text_dark : R.color.me_green));
            ((TextView) convertView.findViewById(R.id.tv_message_time)).setText(bean.time);
            ((TextView) convertView.findViewById(R.id.tv_message_content)).setText(bean.content);
            return convertView;
        }
    }
}
