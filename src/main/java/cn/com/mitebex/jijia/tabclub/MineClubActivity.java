/*
 * Shows one club's home screen: a picture banner above a list of detail entries, with a call
 * button for the club phone. The club id comes in through the intent, and initViews ends by
 * sending a single request for it. The activity itself receives the reply as the xUtils callback,
 * and onSuccess fills both the banner and the list adapter. Tapping a list entry opens
 * MineClubDetailActivity for that entry's type id. The call button only works once a reply has
 * stored the phone number.
 */
package cn.com.mitebex.jijia.tabclub;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.adapter.ClubDetailAdapter;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.AccountServiceResponse;
import cn.com.mitebex.jijia.response.DetailsMode;
import cn.com.mitebex.jijia.response.urlMode;
import cn.com.mitebex.jijia.tabme.BaseModel;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;
import cn.com.mitebex.jijia.widget.FlashView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class MineClubActivity extends SuperActivity implements Callback.CommonCallback<AccountServiceResponse>, AdapterView.OnItemClickListener {

    /**
     * Pull-to-refresh wrapper around the list. Only its inner ListView is used below, and no
     * refresh listener is set on it.
     */
    private PullToRefreshListView club_listview;
    private ListView clubListView;
    private DataService dataService;
    /**
     * Banner models built from the reply's picture URLs. Each successful reply appends to this
     * list before it is handed to the FlashView.
     */
    private ArrayList<BaseModel> mBList = new ArrayList<BaseModel>();
    private View viewTop;
    private FlashView flash_main;
    /**
     * phoneStgr stays null until onSuccess stores the club phone, so a tap on the call button
     * before then does nothing.
     */
    private String clubid,storeid,phoneStgr;
    private ClubDetailAdapter adapter;
    private Button      callphonebut;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_club_home);
        initViews();
    }

    @Override
    public void initView() {

    }

    private void initViews() {
        clubid = getIntent().getStringExtra("clubid");
        storeid = getIntent().getStringExtra("storeid");
        dataService = new DataService();
        adapter = new ClubDetailAdapter(this);
        callphonebut = (Button) findViewById(R.id.callphonebut);
        // The activity is the click listener for the call button. Any other view that reports to
        // onClick closes the screen.
        callphonebut.setOnClickListener(this);
        club_listview = (PullToRefreshListView) findViewById(R.id.club_listview);
        clubListView = club_listview.getRefreshableView();
        viewTop = LayoutInflater.from(this).inflate(R.layout.club_home_top, null);
        // The banner is added as a list header, so the ListView wraps the adapter in a
        // HeaderViewListAdapter and shifts row positions by one.
        clubListView.addHeaderView(viewTop);
        flash_main = (FlashView) viewTop.findViewById(R.id.flash_main);
        // The adapter is set after addHeaderView so the header is part of the wrapped adapter.
        clubListView.setAdapter(adapter);
        clubListView.setOnItemClickListener(this);
        initData();
    }

    @Override
    public void initTitle() {
        TitleManager titleManager = new TitleManager(this, "我的俱乐部", this);
    }

    /**
     * With no club id no request is sent, and the screen keeps its empty banner and list.
     */
    private void initData() {
        if(!ToolBox.isEmpty(clubid)) {
            // Passes this activity, which implements the xUtils callback, so the reply comes back
            // through onSuccess, onError, onCancelled and onFinished below.
            dataService.ServiceAccount_GG(this, null, 0, this, clubid);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent's adapter is the header wrapper, and its getItem maps positions past the
        // header onto ClubDetailAdapter rows. Position 1, for example, is the first detail entry.
        ListAdapter adapterData = ((HeaderViewListAdapter) parent.getAdapter());
        DetailsMode itemData = (DetailsMode) adapterData.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("clubid",clubid);
        // The detail screen needs both ids: this screen's club id and the tapped entry's type id.
        intent.putExtra("typeid",itemData.getTypeid());
        intent.setClass(this,MineClubDetailActivity.class);
        startActivity(intent);
    }


    @Override
    public void onSuccess(AccountServiceResponse result) {
        if(result != null){
            // Status 0 marks success. Any other status only shows the server message as a toast.
            if(result.getStatus() == 0){
                List<urlMode> urllist = result.getUrllist();
                phoneStgr = result.getPhone();
                // The banner is only set when there is at least one picture. An empty or missing
                // list leaves it untouched.
                if(urllist != null && urllist.size() > 0){
                    for(urlMode mode : urllist){
                        BaseModel baseModel = new BaseModel();
                        baseModel.setmImageUrl(mode.getPicurl());
                        mBList.add(baseModel);
                    }
                    flash_main.setData(mBList);
                }
                List<DetailsMode> detailslist = result.getDetailslist();
                if(detailslist != null && detailslist.size() > 0){
                    // The cast needs the parsed details list to be an ArrayList. An empty list
                    // leaves the adapter's current rows in place.
                    adapter.setList((ArrayList<DetailsMode>) detailslist);
                }
            }else{
                ToolBox.showToast(this,result.getMsg());
            }
        }
    }

    /**
     * Errors and cancellation are not reported to the user. The screen just stays as it was.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.callphonebut){
            if(!ToolBox.isEmpty(phoneStgr)) {
                // ACTION_CALL places the call directly rather than opening the dialer, which on
                // Android needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneStgr));
                startActivity(intent);
            }
        }else{
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this page to the YouMengSTA helper under the class name. It pairs with the
        // matching call in onPause.
        YouMengSTA.getInstance().FragmentActivity_onResume(this, getClass().getName());
    }
    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this, getClass().getName());
    }
}
