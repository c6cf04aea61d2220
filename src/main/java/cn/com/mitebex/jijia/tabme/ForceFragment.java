/*
 * Pages through the user's strength-training records in a pull-to-refresh list and fetches share
 * content once records exist. onCreateView builds the view tree only on its first call and starts
 * loading. loaddata sends page and num to exerciseforce. callBack either starts a new list (page
 * 1) or adds to the adapter's current list. After a non-empty result, getShare asks AccountModel
 * for share data, which the host reads through getShareEntityStrengths.
 */
package cn.com.mitebex.jijia.tabme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.mitebex.jijia.EqumenRecordActivity;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.adapter.ForceDataAdapter;
import cn.com.mitebex.jijia.entity.ForceData;
import cn.com.mitebex.jijia.entity.ForeceRecordEntry;
import cn.com.mitebex.jijia.entity.ShareEntity;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.xutils.common.Callback;

import java.util.ArrayList;

/**
 * 综合力量：力量训练列表，每页 10 条，下拉刷新、上拉加载下一页。点一条打开 EqumenRecordActivity。
 */
public class ForceFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Kept across onCreateView calls, so the inflated layout, the adapter and the loaded rows
     * survive when the fragment's view is recreated.
     */
    private View view;
    private PullToRefreshListView forceRefreshlist;
    private View tv_force_nodata;
    private ForceDataAdapter adapter;
    private DataService dataService = new DataService();
    /**
     * 1-based page number, shared by both pull directions and callBack. num is the fixed page size
     * of 10.
     */
    private int page = 1;
    private int num = 10;

    /**
     * Set only by getShare, on a status-0 reply, and never cleared by a refresh.
     */
    private ShareEntity shareEntityStrengths;

    // 没有力量记录时为 null，分享按钮只提示没有数据
    public ShareEntity getShareEntityStrengths() {
        return shareEntityStrengths;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and loads. Later calls return the same view without a new
        // request.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_force, container, false);
            tv_force_nodata = view.findViewById(R.id.tv_force_nodata);
            forceRefreshlist = (PullToRefreshListView) view.findViewById(R.id.forceRefreshlist);
            forceRefreshlist.setMode(PullToRefreshBase.Mode.BOTH);
            forceRefreshlist.setOnRefreshListener(this);
            adapter = new ForceDataAdapter(getActivity(), new ArrayList<ForceData>());
            ListView listView = forceRefreshlist.getRefreshableView();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // 位置 0 是下拉刷新的头
                    if (position >= 1) {
                        Intent intent = new Intent(getActivity(), EqumenRecordActivity.class);
                        // position - 1 maps the list position to the adapter row. Tapping the
                        // first record gives position 1 and row 0, and that row's exerciseid goes
                        // to EqumenRecordActivity under "inid".
                        intent.putExtra("inid", adapter.getList().get(position - 1).exerciseid);
                        startActivity(intent);
                    }
                }
            });
            // The first page is requested as soon as the list is wired up.
            loaddata();
        }
        return view;
    }

    private Callback.CommonCallback<ForeceRecordEntry> callBack = new Callback.CommonCallback<ForeceRecordEntry>() {
        @Override
        public void onSuccess(ForeceRecordEntry entry) {
            // code is compared with the string "200". Any other code leaves the list unchanged and
            // shows no message.
            if ("200".equals(entry.code)) {
                // Page 1 starts from a new list, so a refresh drops the old rows. Later pages add
                // to the list returned by adapter.getList.
                ArrayList<ForceData> list = page == 1 ? new ArrayList<ForceData>() : adapter.getList();
                list.addAll(entry.getDatas());
                adapter.setList(list);
                adapter.notifyDataSetChanged();
                // 没有下一页时，下次上拉还从这一页取
                if (entry.getDatas().isEmpty() && page > 1) {
                    page--;
                }
                // The empty-state view depends on the whole accumulated list, so an empty later
                // page does not show it.
                tv_force_nodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                // Share data is requested only while the field is null. If the share request fails
                // or returns a non-zero status, the next non-empty load tries again.
                if (!list.isEmpty() && shareEntityStrengths == null) {
                    getShare();
                }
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
            // Ends the pull animation after every outcome, including the error and cancel cases,
            // which are otherwise silent.
            forceRefreshlist.onRefreshComplete();
        }
    };

    // 有力量记录时取分享内容
    private void getShare() {
        // The arguments are fixed literals. The reply is kept only when its status is 0.
        new AccountModel(getActivity()).getShare("2", "", "", "", "strength", new Callback.CommonCallback<ShareEntity>() {
            @Override
            public void onSuccess(ShareEntity result) {
                // A non-zero status leaves shareEntityStrengths null, so the getter keeps
                // returning null.
                if (result.getStatus() == 0) {
                    shareEntityStrengths = result;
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
        });
    }

    private void loaddata() {
        // Sends the current page and page size. The result arrives in callBack.
        dataService.exerciseforce(getActivity(), callBack, page, num);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restarting at page 1 makes callBack replace the list instead of adding to it.
        page = 1;
        loaddata();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is raised before the request. An empty reply steps it back, but an error leaves it
        // raised.
        page++;
        loaddata();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the Fragment_onPause call below, and both are keyed by this class's name.
        YouMengSTA.getInstance().Fragment_onResume(ForceFragment.class.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        YouMengSTA.getInstance().Fragment_onPause(ForceFragment.class.getName());
    }
}
