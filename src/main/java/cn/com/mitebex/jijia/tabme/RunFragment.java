/*
 * Shows the user's aerobic running records as a paged pull-to-refresh list under a header with the
 * total distance, a cumulative block and an empty-state layout. The first onCreateView inflates
 * the view, wires the header and listeners, and sends the request for page 1; later calls return
 * the cached view. Pull-down sets page to 1 and pull-up adds one before calling loaddata. The
 * shared callBack then replaces or extends the rows, or steps the page back. Once records exist,
 * getShare fetches share content that the hosting activity reads through getShareEntityCardios.
 */
package cn.com.mitebex.jijia.tabme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.RunningDatilsActivity;
import cn.com.mitebex.jijia.adapter.RunDataAdapter;
import cn.com.mitebex.jijia.entity.RunningDatas;
import cn.com.mitebex.jijia.entity.RunningListEntry;
import cn.com.mitebex.jijia.entity.ShareEntity;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.clubMode;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 有氧跑步
 */
public class RunFragment extends Fragment implements
        PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView runRefreshlist;
    private CharSequence pullDownToRefresh;
    private CharSequence pullUpToRefresh;
    private DataService dataService;
    /**
     * Rows for every page loaded so far; the adapter is given this same list, and item clicks
     * index into it.
     */
    private ArrayList<RunningDatas> list;
    private int num = 10;
    /**
     * One-based number of the page last requested; it is changed before each request and stepped
     * back by the callback when the request fails.
     */
    private int page = 1;
    private View view;
    private ListView refreshableView;
    private View headview;
    private TextView distanceText;
    private RunDataAdapter adapter;
    private int addcount = 0;
    private List<clubMode> clubmemberList;
    AccountModel accountModel;
    private ShareEntity shareEntityCardios;
    private TextView tv_leiji;
    LinearLayout ll_leiji;
    LinearLayout view_no;

    /**
     * Null until getShare gets a result with status 0; TakeExerciseActivity shows a toast instead
     * of sharing in that case.
     */
    public ShareEntity getShareEntityCardios() {
        return shareEntityCardios;
    }

    public void setShareEntityCardios(ShareEntity shareEntityCardios) {
        this.shareEntityCardios = shareEntityCardios;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is kept in a field, so when the fragment's view is created again it is reused
        // and no second page-1 request is sent.
        if (view==null) {
            view = inflater.inflate(R.layout.fragment_rundata, container, false);
            updataViews(view);
            loaddata();
        }
        return view;
    }

    /**
     * Must run before loaddata, since the callback writes into the list and into header views
     * created here.
     */
    private void updataViews(View view) {
        list = new ArrayList<>();
        clubmemberList = ApplicationInfo.clubmember;
        dataService = new DataService();
        runRefreshlist = (PullToRefreshListView) view.findViewById(R.id.runRefreshlist);
        headview = LayoutInflater.from(getContext()).inflate(
                R.layout.fragment_rundata_headview, null);

        distanceText = (TextView) headview.findViewById(R.id.distanceText);
        tv_leiji = (TextView) headview.findViewById(R.id.tv_leiji);
        ll_leiji = (LinearLayout) headview.findViewById(R.id.ll_leiji);
        view_no = (LinearLayout) headview.findViewById(R.id.ll_body_nodata_layout);
        distanceText.setTypeface(ApplicationInfo.getInstance().getsf());

        refreshableView = runRefreshlist.getRefreshableView();
        // The header is added here, before onSuccess sets the first adapter.
        refreshableView.addHeaderView(headview);
        // 进行监听
        runRefreshlist.setOnRefreshListener(this);
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long rowId) {
                Log.d("position+的位子", position + "");
                // Positions below 2 belong to the list headers
                if (position >= 2) {
                    Intent intent = new Intent(getActivity(), RunningDatilsActivity.class);
                    // Index 2 of the ListView is row 0 of the list: tapping position 5 opens
                    // list.get(3), whose type and id go to the details screen as extras "type" and
                    // "id2".
                    int type = list.get(position - 2).getType();
                    String id = list.get(position - 2).getId();
                    Log.d("type",""+type);
                    intent.putExtra("type", type);
                    intent.putExtra("id2", id);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * One callback serves every page. Only a response with code "200" changes the screen; errors
     * and other codes leave the current rows as they are and take the page number back, so the
     * next pull-up asks for the same page again.
     */
    Callback.CommonCallback<RunningListEntry> callBack = new Callback.CommonCallback<RunningListEntry>() {
        @Override
        public void onCancelled(Callback.CancelledException e) {

        }

        @Override
        public void onError(Throwable e, boolean isOnCallback) {
            page--;
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onSuccess(RunningListEntry entry) {
            Log.d("RunningListEntry", entry.toString());
            if (entry.getCode().equals("200")) {
                view_no.setVisibility(View.GONE);
                tv_leiji.setVisibility(View.VISIBLE);
                ll_leiji.setVisibility(View.VISIBLE);
                ArrayList<RunningDatas> datas = entry.getDatas();
                // The header distance is set only from page 1 and only when positive; otherwise it
                // keeps its previous text. The pattern gives two decimals, so 3.456 shows as 3.46
                // and 0.5 as 0.50.
                if (page == 1 && entry.getTotalDistance() > 0) {
                    float totalDistance = entry.getTotalDistance();
                    DecimalFormat df = new DecimalFormat("##0.00");
                    String distanceCir = df.format(totalDistance);
                    distanceText.setText(distanceCir);
                }
                // Each page is appended to the list. Page 1 clears the list first, so that it
                // replaces the rows instead of adding to them.
                if (page == 1 && list.size() > 0) {
                    list.clear();
                }
                list.addAll(datas);
                Log.d("runlist集合长度", list.toString());
                // The adapter is made on the first successful page 1; later pages and refreshes
                // hand it the list and redraw.
                if (adapter == null && page == 1) {
                    adapter = new RunDataAdapter(getActivity(), list);
                    refreshableView.setAdapter(adapter);
                } else {
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                }
                // A total of zero swaps the cumulative views for the empty layout. Otherwise share
                // content is requested whenever none is stored yet, so a failed or rejected share
                // request is tried again on the next successful load.
                if (entry.getTotal() == 0) {
                    tv_leiji.setVisibility(View.GONE);
                    ll_leiji.setVisibility(View.GONE);
                    view_no.setVisibility(View.VISIBLE);
                } else if (shareEntityCardios == null) {
                    getShare();
                }
            } else {
                page--;
            }
        }
    };

    // 有跑步记录时取分享内容（累计里程）
    private void getShare() {
        // The first club membership supplies the club id; with no membership list or an empty one,
        // an empty id is sent.
        String clubid = clubmemberList != null && clubmemberList.size() > 0 ? clubmemberList.get(0).getClubid() : "";
        accountModel = new AccountModel(getActivity());
        accountModel.getShare("2", clubid, "", "", "run", new Callback.CommonCallback<ShareEntity>() {
            @Override
            public void onSuccess(ShareEntity result) {
                // Any other status, an error or a cancel leaves the stored entity as it was.
                if (result.getStatus() == 0) {
                    setShareEntityCardios(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    // 加载指定页的数据
    public void loaddata() {
        // Requests the current page with num rows per page; callers set page first, and the answer
        // arrives in callBack.
        dataService.aerobicsrunning(getActivity(), callBack, page, num);
    }

    @Override
    public void onResume() {
        super.onResume();
        YouMengSTA.getInstance().Fragment_onResume(RunFragment.class.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        YouMengSTA.getInstance().Fragment_onPause(RunFragment.class.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 进行下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The rows stay until page 1 arrives, which then replaces them.
        // 加载第一页的数据
        page = 1;
        loaddata();
        // The refresh indicator is closed after a fixed second, whether or not the response has
        // arrived.
        runRefreshlist.postDelayed(new Runnable() {
            @Override
            public void run() {
                runRefreshlist.onRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 页面加一
        page++;
        loaddata();
        runRefreshlist.postDelayed(new Runnable() {
            @Override
            public void run() {
                runRefreshlist.onRefreshComplete();
            }
        }, 1000);
    }
}
