/*
 * Shows a paged ranking of calorie use, with a header row for the signed-in user, filtered by a
 * ranking period and a store. Tapping the period or store anchor builds a fresh popup in
 * showPopDown. Picking a row there updates the check-mark map, sets page to 1, clears the shown
 * rows and calls initData. initData sends page, ten rows, period index and club id, and every
 * response goes to the shared callBack. callBack appends rows to rankinglistAll, the same list
 * object RankingLvAdapter draws, rebuilds the store list and its flags, and fills the header on
 * page 1. Pulling down reloads from page 1, and pulling up asks for the next page and then scrolls
 * back to where the old rows ended.
 */
package cn.com.mitebex.jijia.tabranking;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.request.AccountRankingRequest;
import cn.com.mitebex.jijia.response.AccountRankingResponse;
import cn.com.mitebex.jijia.response.Club;
import cn.com.mitebex.jijia.response.UserDataInfo;
import cn.com.mitebex.jijia.response.clubMode;
import cn.com.mitebex.jijia.response.rankingMode;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.CalazovaPreferenceManager;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.ScreenUtils;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;
import cn.com.mitebex.jijia.widget.RoundImageView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.sloop.utils.fonts.FontsManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Acts as its own listener for view clicks, both pull directions of the refresh list, and the two
 * menu selection callbacks, getValue and setOneClickLister.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class RankingHomeFragment extends Fragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, CascadingMenuViewOnSelectListener, OneMenuViewOnSelectListener {
    /**
     * Root layout; inittitle, initView and the popups' anchors are all found inside it.
     */
    private View view;
    /**
     * 滚动排名右侧按钮
     */
    private TextView ranking_week_paiming_tv;
    /**
     * Arrow icon of the period anchor; it turns to -180 while the period popup is open and back to
     * rotate when it closes.
     */
    private ImageView ranking_week_paiming_right;
    /**
     * Anchor that opens the period popup; it is disabled while that popup shows.
     */
    private RelativeLayout ranking_week_paiming_rl;
    /**
     * 全部门店右侧按钮
     */
    private TextView ranking_all_mendian_tv;
    /**
     * Arrow icon of the store anchor, turned the same way as the period arrow.
     */
    private ImageView ranking_all_mendian_right;
    /**
     * Anchor that opens the store popup or closes the cascading menu.
     */
    private RelativeLayout ranking_all_mendian_rl;
    /**
     * 排名和门店的下拉框
     */
    private PopupWindow popupWindow;
    /**
     * PopupWindowTitle下拉
     */
    private PopupWindow popupWindowTitle;
    /**
     * Title bar helper built over view; inittitle takes click_image, parent_layouts and
     * title_click_view from it.
     */
    private TitleManager titleManaget;
    private ImageView click_image;
    private View parent_layouts;
    private View title_click_view;
    /**
     * Resting angle of both anchor arrows; -180 is the open angle passed when a popup shows.
     */
    private int rotate = 0;
    /**
     * Resting angle of the title arrow, used whenever the title popup closes.
     */
    int rotateTitle = 0;
    private ListView pop_listview;
    private PopAdapter adapter;
    private PullToRefreshListView ranking_listview;
    private ListView rankingListview;

    /**
     * Fixed pixel size of the title popup, set at construction in initPopupWindow.
     */
    private int pouWidth = 500;
    private int pouHeight = 600;
    /**
     * Clubs from the latest response; replaced on every successful response and cleared whenever
     * the ranking is reset.
     */
    private List<clubMode> storelist = new ArrayList<>();
    /**
     * Rows of the most recent page only; each successful response replaces it.
     */
    private List<rankingMode> rankinglist = new ArrayList<>();
    /**
     * All rows loaded so far across pages; RankingLvAdapter holds this same object, so addAll and
     * clear here change what the list shows after notifyDataSetChanged.
     */
    private List<rankingMode> rankinglistAll = new ArrayList<>();
    /**
     * One-based page number sent with each request; a pull up adds one, every reset sets it to 1,
     * and an empty later page takes it back by one.
     */
    private int page = 1;
    private LoadProgressManager loadProgressManager;
    /**
     * Row count recorded just before a pull up, used by callBack to scroll back to where the old
     * rows ended.
     */
    private int listSizeSX = 0;
    private int screenWidth;
    /**
     * Built on the first showPopMenu call and reused after that.
     */
    private CascadingMenuPopWindow cascadingMenuPopWindow = null;
    private ArrayList<MenuItem> menuItems = new ArrayList<>();
    /**
     * The three period labels; a label's index is sent as the ranking type and stored in
     * leftPosition.
     */
    private List<String> leftListData = new ArrayList<>();
    private ListView leftListView;
    private ListView rightListView;
    private LeftPopAdapter leftadapter;
    private RightPopAdapter rightadapter;
    /**
     * For each period index, whether its row shows the check mark; setSelectedPosition leaves
     * exactly one entry true.
     */
    private Map<Integer, Boolean> leftboolea = new HashMap<>();
    /**
     * For each store index, whether its row shows the check mark; initRightData rebuilds it from
     * rightpsStatus after each response.
     */
    private Map<Integer, Boolean> rightboolea = new HashMap<>();
    /**
     * Image matrices last set when an arrow animation ends.
     */
    private Matrix matrix;
    private Matrix matrixTitle;
    /**
     * Clubs that setOneClickLister indexes by menu position.
     */
    private List<Club> clubListQS;
    /**
     * Latest response handed to callBack.onSuccess.
     */
    private AccountRankingResponse accountRankingResponse;
    private RankingLvAdapter rankingLvAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the fragment's view is recreated.
        // It keeps its header, rows and listeners, so it is set up only once.
        boolean firstView = view == null;
        if (firstView) {
            view = inflater.inflate(R.layout.fragment_ranking, container, false);
        }
        // A view can belong to only one parent, so the retained view is detached from its old
        // container first; adding it again while still attached would throw.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Loads the number font before initView runs, so the changeFonts calls in the header and
        // rows have a font to apply.
        FontsManager.initFormAssets(getActivity(), "fonts/num.ttf");
        if (firstView) {
            inittitle();
            initView();
        }
        return view;
    }

    /**
     * Sets up the loading overlay, the period choices with today selected, the pull list with its
     * header and adapter, and the arrow angles, then sends the first request.
     */
    private void initView() {
        loadProgressManager = new LoadProgressManager(view, this);
        loadProgressManager.start();
        screenWidth = CalazovaPreferenceManager.getScreenWidth(getActivity());
        leftListData.add("上周热量消耗排名");
        leftListData.add("本周热量消耗排名");
        leftListData.add("今日热量消耗排名");
        // Index 2 is checked so that it matches leftPosition and the label set further down.
        leftboolea.put(0, false);
        leftboolea.put(1, false);
        leftboolea.put(2, true);
        // No store is chosen yet, so the first request sends this string as its club id.
        selectedClubid = "";
        leftPosition = 2;
        ranking_week_paiming_rl = (RelativeLayout) view.findViewById(R.id.ranking_week_paiming_rl);
        ranking_week_paiming_rl.setOnClickListener(this);
        ranking_all_mendian_rl = (RelativeLayout) view.findViewById(R.id.ranking_all_mendian_rl);
        ranking_all_mendian_rl.setOnClickListener(this);
        ranking_week_paiming_right = (ImageView) view.findViewById(R.id.ranking_week_paiming_right);
        ranking_all_mendian_right = (ImageView) view.findViewById(R.id.ranking_all_mendian_right);
        ranking_listview = (PullToRefreshListView) view.findViewById(R.id.ranking_listview);
        // BOTH turns on pull down for reload and pull up for the next page.
        ranking_listview.setMode(PullToRefreshBase.Mode.BOTH);
        // Proxy for the labels of the top (pull down) loading layout only; the one below is for
        // the bottom.
        ILoadingLayout startLabes = ranking_listview.getLoadingLayoutProxy(true, false);
        startLabes.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabes.setRefreshingLabel("正在载入...");// 刷新时
        startLabes.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabes = ranking_listview.getLoadingLayoutProxy(false, true);
        endLabes.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabes.setRefreshingLabel("正在载入...");// 刷新时
        endLabes.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
        ranking_listview.setOnRefreshListener(this);
        rankingListview = ranking_listview.getRefreshableView();
        rankingListview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The header is added in initHeadView before setAdapter runs; older Android versions throw
        // when a header is added after the adapter is set.
        View topView = LayoutInflater.from(getActivity()).inflate(R.layout.ranking_listview_top, null);
        initHeadView(topView);
        // The adapter gets the list object itself, not a copy of its rows, so later changes to
        // rankinglistAll show up.
        rankingLvAdapter = new RankingLvAdapter(rankinglistAll);
        rankingListview.setAdapter(rankingLvAdapter);
        ranking_week_paiming_tv = (TextView) view.findViewById(R.id.ranking_week_paiming_tv);
        ranking_week_paiming_tv.setText("今日热量消耗排名");
        ranking_all_mendian_tv = (TextView) view.findViewById(R.id.ranking_all_mendian_tv);
        // Puts all three arrows at their resting angles before any popup opens.
        animation(rotate, ranking_week_paiming_right);
        animation(rotate, ranking_all_mendian_right);
        animation(rotateTitle);
        // First request: page 1, today's ranking, no store.
        initData(leftPosition, selectedClubid + "");
    }

    private RoundImageView ranking_topview_image_view;
    private RoundImageView ranking_topview_image_view_white;
    private TextView ranking_topview_username_tv;
    private TextView ranking_top_store_name_tv;
    private TextView ranking_top_tv;
    private TextView ranking_top_kalilu_tv;

    /**
     * Binds the header's views and applies the number font to the rank and calorie fields.
     */
    private void initHeadView(View headView) {
        ranking_topview_image_view = (RoundImageView) headView.findViewById(R.id.ranking_topview_image_view);
        ranking_topview_image_view.setType(1);
        ranking_topview_image_view_white = (RoundImageView) headView.findViewById(R.id.ranking_topview_image_view_white);
        ranking_topview_image_view_white.setType(1);
        ranking_topview_username_tv = (TextView) headView.findViewById(R.id.ranking_topview_username_tv);
        ranking_top_store_name_tv = (TextView) headView.findViewById(R.id.ranking_top_store_name_tv);
        ranking_top_tv = (TextView) headView.findViewById(R.id.ranking_top_tv);
        FontsManager.changeFonts(ranking_top_tv);
        ranking_top_kalilu_tv = (TextView) headView.findViewById(R.id.ranking_top_kalilu_tv);
        FontsManager.changeFonts(ranking_top_kalilu_tv);
        // The header sits at list position 0, ahead of every data row.
        rankingListview.addHeaderView(headView);
    }

    /**
     * Fills the header with the user's avatar, name, store, rank and calories; callBack calls it
     * only for page 1.
     */
    private void setHeadView(String url, String username, String storename, String top, String kalilu) {
        // Picasso rejects an empty path, so an empty url is swapped for a fixed non-empty string;
        // both the placeholder and the error image are defheadpic.
        if (TextUtils.isEmpty(url)) {
            url = "12343";
        }
        UserDataInfo userinfo = UserConfig.getInstance().getUserinfo();
        // The sex icon comes from the signed-in user's profile, not from the response.
        setDrawableLeft(ranking_topview_username_tv, userinfo.getSex());
        Picasso.with(getActivity()).load(url).placeholder(R.drawable.defheadpic).error(R.drawable.defheadpic).into(ranking_topview_image_view);
        ranking_topview_username_tv.setText(username);
        ranking_top_store_name_tv.setText(storename);
        ranking_top_tv.setText(top);
        ranking_top_kalilu_tv.setText(kalilu);
    }

    /**
     * Builds the title bar with the text 排名, hides its arrow image, and creates the title popup.
     */
    private void inittitle() {
        titleManaget = new TitleManager(view, "", this);
        titleManaget.hideImageView(0);
        titleManaget.setTitleIamge(R.drawable.arrow_left_nomal);
        click_image = titleManaget.click_image;
        click_image.setVisibility(View.GONE);
        parent_layouts = titleManaget.parent_layouts;
        title_click_view = titleManaget.title_click_view;
        titleManaget.setTitleText("排名");
        initPopupWindow(title_click_view);
    }


    /**
     * Builds a new popup on every call and stores it in popupWindow: isBiao 1 gives the period
     * list, any other value the store list.
     */
    private void showPopDown(View v, final int isBiao) {
        ScreenUtils.getScreenHeight(getActivity());
        int width = ScreenUtils.getScreenWidth(getActivity());
        View cuntentView;
        if (isBiao == 1) {
            cuntentView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_menu,
                    null);
            leftListView = (ListView) cuntentView.findViewById(R.id.pop_listview);
            leftadapter = new LeftPopAdapter();
            leftListView.setAdapter(leftadapter);
            // The popup spans the screen width and is as tall as its rows.
            popupWindow = new PopupWindow(cuntentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            cuntentView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_menu_re,
                    null);
            rightListView = (ListView) cuntentView.findViewById(R.id.pop_listview_right);
            rightadapter = new RightPopAdapter();
            // The store list gets its adapter only when clubs exist, so with no clubs the popup
            // shows an empty list.
            if (storelist != null && !storelist.isEmpty()) {
                rightListView.setAdapter(rightadapter);
            }
            popupWindow = new PopupWindow(cuntentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Focusable lets a tap outside or the back key close the popup, which fires the dismiss
        // listener.
        popupWindow.update();
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popupWindow_style);
        // However the popup closes, the back key included, its arrow turns back and its anchor is
        // enabled again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (isBiao == 1) {
                    animation(rotate, ranking_week_paiming_right);
                    ranking_week_paiming_rl.setEnabled(true);
                } else {
                    ranking_all_mendian_rl.setEnabled(true);
                    animation(rotate, ranking_all_mendian_right);
                }
            }
        });
        // A touch on the popup's content closes it, turns its arrow back and enables its anchor;
        // returning false leaves the event unconsumed.
        cuntentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    if (isBiao == 1) {
                        animation(rotate, ranking_week_paiming_right);
                        ranking_week_paiming_rl.setEnabled(true);
                    } else {
                        ranking_all_mendian_rl.setEnabled(true);
                        animation(rotate, ranking_all_mendian_right);
                    }
                }
                return false;
            }
        });
    }

    private DataService dataService;
    private int leftPosition;
    private String selectedClubid;

    /**
     * Sends one ranking request for the current page with the given period index and club id; the
     * result arrives in callBack.
     */
    private void initData(final int rankingtype, String clubid) {
        dataService = new DataService();
        AccountRankingRequest accountRankingRequest = new AccountRankingRequest();
        accountRankingRequest.setClubid(clubid);
        // Ten rows per page.
        accountRankingRequest.setNum(10);
        accountRankingRequest.setPage(page);
        accountRankingRequest.setRankingtype(rankingtype);
        dataService.RankingAccount_GG(getActivity(), null, 0, callBack, accountRankingRequest);
    }

    /**
     * Index of the chosen store, kept across responses so that initRightData marks the same row
     * again.
     */
    private int rightpsStatus = 0;
    /**
     * Shared by every ranking request: it merges pages into rankinglistAll and drives the loading
     * overlay and refresh spinner.
     */
    private Callback.CommonCallback<AccountRankingResponse> callBack = new Callback.CommonCallback<AccountRankingResponse>() {
        @Override
        public void onSuccess(AccountRankingResponse result) {
            accountRankingResponse = result;
            if (accountRankingResponse.getStatus() == 0) {
                // rankinglist holds only this page; the shown list is built up by the addAll
                // below.
                rankinglist = accountRankingResponse.getRankinglist();
                // "[]" is the string form of an empty list, so this matches only a page with no
                // rows. The rest of the success path still runs afterwards.
                // Only an empty first page means no ranking; a later one is the end of the list.
                if (rankinglist.toString().equals("[]") && page == 1) {
                    loadProgressManager.showEmpty("暂时没有排名");
                }
                // Appends rather than replaces, so every reset must clear rankinglistAll before
                // its request.
                rankinglistAll.addAll(rankinglist);
                // Replaces the club list and rebuilds the check marks; for example rightpsStatus 1
                // with three clubs gives {0:false, 1:true, 2:false}.
                storelist = accountRankingResponse.getClublist();
                initRightData(storelist);
                UserDataInfo userinfo = UserConfig.getInstance().getUserinfo();
                // The header reflects the user's own rank and calories and is filled only for the
                // first page.
                if (page == 1) {
                    setHeadView(userinfo.getHeadurl(), userinfo.getUsername()
                            , "", accountRankingResponse.getMyranking() + "", accountRankingResponse.getMycalorie() + "");
                }
                rankingLvAdapter.notifyDataSetChanged();
                // Positions count the header, so with 10 rows before the pull, position 10 is the
                // tenth data row, shown 2 pixels from the top.
                if (page >= 2) {
                    rankingListview.setSelectionFromTop(listSizeSX, 2);
                }
                // After an empty later page, the next pull up asks for that page again.
                if (rankinglist.isEmpty() && page > 1) {
                    page--;
                }
                // Hides the loading overlay once the rows are in place.
                loadProgressManager.end();
            } else {
                // A non-zero status shows the failure overlay plus the server's message as a
                // toast.
                loadProgressManager.showEmpty("数据请求失败!");
                ToolBox.showToast(getActivity(), accountRankingResponse.getMsg());
            }
        }

        // Marks exactly one store, the one at rightpsStatus, for indexes 0 to size-1.
        private void initRightData(List<clubMode> storelist) {
            for (int i = 0; i < storelist.size(); i++) {
                if (i == rightpsStatus) {
                    rightboolea.put(i, true);
                } else {
                    rightboolea.put(i, false);
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Stops the refresh spinner and shows the failure overlay; the error is logged.
            ranking_listview.onRefreshComplete();
            loadProgressManager.showEmpty("数据请求失败!");
            Logger.e("onerror", ex.getMessage());
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            // A cancelled request ends the same way as a failed one, minus the log.
            ranking_listview.onRefreshComplete();
            loadProgressManager.showEmpty("数据请求失败!");
        }

        @Override
        public void onFinished() {
            ranking_listview.onRefreshComplete();
        }
    };

    /**
     * The value 女 selects the girl icon; any other value selects the boy icon.
     */
    private void setDrawableLeft(TextView ranking_username_tv, String sex) {
        Drawable nan = getActivity().getResources().getDrawable(R.drawable.sex_boy);
        Drawable nv = getActivity().getResources().getDrawable(R.drawable.sex_gril);
        if (sex.equals("女")) {
            drawaBleResourses(ranking_username_tv, nv);
        } else {
            drawaBleResourses(ranking_username_tv, nan);
        }
    }

    private void drawaBleResourses(TextView ranking_username_tv, Drawable drawable) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds nothing would show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ranking_username_tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Toggles the cascading store menu: the first call builds and shows it, later calls close it
     * if showing or show it again otherwise.
     */
    private void showPopMenu(RelativeLayout v) {
        if (cascadingMenuPopWindow == null) {
            cascadingMenuPopWindow = new CascadingMenuPopWindow(getActivity(), menuItems);
            cascadingMenuPopWindow.setMenuViewOnSelectListener(this);
            cascadingMenuPopWindow.setOneMenuViewOnSelectListener(this);
            cascadingMenuPopWindow.setAnimationStyle(R.style.popupWindow_style);
            cascadingMenuPopWindow.showAsDropDown(v, 5, 5);
        } else if (cascadingMenuPopWindow != null && cascadingMenuPopWindow.isShowing()) {
            cascadingMenuPopWindow.dismiss();
            animation(rotate, ranking_all_mendian_right);
        } else {
            cascadingMenuPopWindow.showAsDropDown(v, 5, 5);
            animation(-180, ranking_all_mendian_right);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ranking_week_paiming_rl:
                // A fresh period popup is built first, so the checks below test that new
                // popupWindow.
                showPopDown(ranking_week_paiming_rl, 1);
                // When the cascading menu is open, this tap only closes it and turns the store
                // arrow back.
                if (cascadingMenuPopWindow != null && cascadingMenuPopWindow.isShowing()) {
                    cascadingMenuPopWindow.dismiss();
                    animation(rotate, ranking_all_mendian_right);
                } else {
                    if (!popupWindow.isShowing()) {
                        // The anchor stays disabled while its popup is open, so repeated taps
                        // cannot stack popups. Closing the popup in any way turns it back on.
                        ranking_week_paiming_rl.setEnabled(false);
                        popupWindow.showAsDropDown(v, 0, 3);//设置弹出效果
                        animation(-180, ranking_week_paiming_right);
                    } else {
                        animation(rotate, ranking_week_paiming_right);
                        popupWindow.dismiss();
                    }
                }
                break;
            case R.id.ranking_all_mendian_rl:
                // Builds the store popup from the current storelist, then shows it below the
                // anchor.
                showPopDown(ranking_all_mendian_rl, 2);
                if (!popupWindow.isShowing()) {
                    ranking_all_mendian_rl.setEnabled(false);
                    popupWindow.showAsDropDown(v, 0, 3);//设置弹出效果
                    animation(-180, ranking_all_mendian_right);
                } else {
                    animation(rotate, ranking_all_mendian_right);
                    popupWindow.dismiss();
                }
                break;
            // Retry: requests again with the current period, store and page.
            case R.id.linear_refresh:
                initData(leftPosition, selectedClubid);
                break;
            default:
                break;
        }
    }

    /**
     * 滚动排名动画
     */
    public void animation(int rotate, final ImageView imageRight) {
        // Copies the angle into a final local, which the anonymous listener needs to read it.
        final int rotate_temp = rotate;
        // Rotates the view to an absolute angle over 500 ms, so -180 opens and rotate (0) closes
        // from any start.
        ViewPropertyAnimator.animate(imageRight).rotation(rotate).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the rotation ends, the image matrix is also set to the same angle, around
                // its origin.
                matrix = imageRight.getImageMatrix();
                matrix.setRotate(rotate_temp);
                imageRight.setImageMatrix(matrix);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Measures the view with no limits and returns the height it asks for.
     */
    public int getHeight(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    /**
     * 标题方法的点击popuWindow
     */

    public void initPopupWindow(View v) {
        View cuntentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_menu,
                null);
        popupWindowTitle = new PopupWindow(cuntentView, pouWidth, pouHeight);
        pop_listview = (ListView) cuntentView.findViewById(R.id.pop_listview);
        adapter = new PopAdapter();
        pop_listview.setAdapter(adapter);
        popupWindowTitle.update();
        popupWindowTitle.setFocusable(true);
        popupWindowTitle.setAnimationStyle(R.style.popupWindow_style);
        // Any touch on the content closes the title popup, turns the title arrow back and enables
        // the title area.
        cuntentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindowTitle.dismiss();
                animation(rotateTitle);
                title_click_view.setEnabled(true);
                return false;
            }
        });
    }

    /**
     * Ten identical sample rows; tapping any row closes the popup, clears rows and clubs, and
     * reloads with the current period and store while keeping page as it is.
     */
    public class PopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 10;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            ViewHolder viewHolder;
            if (arg1 == null) {
                arg1 = LayoutInflater.from(getActivity()).inflate(R.layout.hpf_pop_listview_item, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_context = (TextView) arg1.findViewById(R.id.tv_context);
                arg1.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) arg1.getTag();
            }
            viewHolder.tv_context.setText("示例区-示例门店");
            arg1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    popupWindowTitle.dismiss();
                    animation(rotateTitle);
                    title_click_view.setEnabled(true);
                    if (!rankinglistAll.isEmpty()) {
                        rankinglistAll.clear();
                    }
                    if (storelist != null && !storelist.isEmpty()) {
                        storelist.clear();
                    }
                    rankingLvAdapter.notifyDataSetChanged();
                    initData(leftPosition, selectedClubid);
                }
            });
            return arg1;
        }

        public class ViewHolder {
            TextView tv_context;
        }
    }

    /**
     * Lists the three period labels, with a check mark on the one flagged in leftboolea.
     */
    public class LeftPopAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return leftListData.size();
        }

        @Override
        public Object getItem(int position) {
            return leftListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Sets the tapped index true and every other index false.
         */
        private void setSelectedPosition(int position) {
            for (int i = 0; i < leftListData.size(); i++) {
                if (i == position) {
                    leftboolea.put(i, true);
                } else {
                    leftboolea.put(i, false);
                }
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder viewHolder;

            if (convertView == null) {

                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hpf_pop_listview_item, null);

                viewHolder = new ViewHolder();

                viewHolder.tv_context = (TextView) convertView.findViewById(R.id.tv_context);

                viewHolder.hpf_pop_duihao = (ImageView) convertView.findViewById(R.id.hpf_pop_duihao);

                convertView.setTag(viewHolder);

            } else {

                viewHolder = (ViewHolder) convertView.getTag();

            }

            viewHolder.tv_context.setText(leftListData.get(position));
            // Needs a leftboolea entry for every index; initView puts indexes 0 to 2.
            if (leftboolea.get(position)) {
                viewHolder.hpf_pop_duihao.setVisibility(View.VISIBLE);
            } else {
                viewHolder.hpf_pop_duihao.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {

                // Closes the popup, moves the check mark, and reloads page 1 for the new period
                // with the current store.
                @Override
                public void onClick(View v) {
                    animation(rotate, ranking_week_paiming_right);
                    popupWindow.dismiss();
                    // Flags change before the notifyDataSetChanged at the end, which redraws the
                    // check marks.
                    setSelectedPosition(position);
                    ranking_week_paiming_rl.setEnabled(true);
                    leftPosition = position;
                    ranking_week_paiming_tv.setText(leftListData.get(position));
                    // Page and lists are reset before initData, because callBack appends to
                    // whatever rankinglistAll holds.
                    page = 1;
                    if (!rankinglistAll.isEmpty()) {
                        rankinglistAll.clear();
                    }
                    if (storelist != null && !storelist.isEmpty()) {
                        storelist.clear();
                    }
                    rankingLvAdapter.notifyDataSetChanged();
                    // The row index doubles as the ranking type: 0 last week, 1 this week, 2
                    // today, per leftListData.
                    initData(position, selectedClubid);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        public class ViewHolder {

            TextView tv_context;

            ImageView hpf_pop_duihao;

        }

    }

    /**
     * Lists the clubs of the latest response, with a check mark on the one flagged in rightboolea.
     */
    public class RightPopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return storelist.size();
        }

        @Override
        public Object getItem(int position) {
            return storelist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private void setSelectedPosition(int position) {
            for (int i = 0; i < storelist.size(); i++) {
                if (i == position) {
                    rightboolea.put(i, true);
                } else {
                    rightboolea.put(i, false);
                }
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;

            if (convertView == null) {

                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hpf_pop_listview_item, null);

                viewHolder = new ViewHolder();

                viewHolder.tv_context = (TextView) convertView.findViewById(R.id.tv_context);

                viewHolder.hpf_pop_duihao_iv = (ImageView) convertView.findViewById(R.id.hpf_pop_duihao);

                convertView.setTag(viewHolder);

            } else {

                viewHolder = (ViewHolder) convertView.getTag();

            }

            viewHolder.tv_context.setText(storelist.get(position).getClubname());
            // The flags come from initRightData, which covers every index of the current
            // storelist.
            if (rightboolea.get(position)) {
                viewHolder.hpf_pop_duihao_iv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.hpf_pop_duihao_iv.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    animation(rotate, ranking_all_mendian_right);
                    popupWindow.dismiss();
                    setSelectedPosition(position);
                    ranking_all_mendian_rl.setEnabled(true);
                    // Stored so that the next response marks this store again after storelist is
                    // replaced.
                    rightpsStatus = position;
                    // The club id and name are read before storelist is cleared below; reading
                    // them after the clear would throw.
                    selectedClubid = storelist.get(position).getClubid();
                    ranking_all_mendian_tv.setText(storelist.get(position).getClubname());
                    page = 1;
                    if (!rankinglistAll.isEmpty()) {
                        rankinglistAll.clear();
                    }
                    if (storelist != null && !storelist.isEmpty()) {
                        storelist.clear();
                    }
                    rankingLvAdapter.notifyDataSetChanged();
                    initData(leftPosition, selectedClubid + "");
                    notifyDataSetChanged();
                }

            });

            return convertView;
        }

        public class ViewHolder {

            TextView tv_context;

            ImageView hpf_pop_duihao_iv;

        }

    }

    /**
     * 标题右侧动画
     */
    public void animation(int rotateTitle) {
        final int rotate_temp = rotateTitle;
        ViewPropertyAnimator.animate(click_image).rotation(rotateTitle).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                matrixTitle = click_image.getImageMatrix();
                matrixTitle.setRotate(rotate_temp);
                click_image.setImageMatrix(matrixTitle);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Pull down: drops all rows and clubs and reloads page 1 with the current period and store.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!rankinglistAll.isEmpty()) {
            rankinglistAll.clear();
        }
        if (storelist != null && !storelist.isEmpty()) {
            storelist.clear();
        }
        page = 1;
        initData(leftPosition, selectedClubid + "");
    }

    /**
     * Pull up: remembers the row count and asks for the next page; for example 20 rows at page 2
     * give listSizeSX 20 and page 3.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        listSizeSX = rankinglistAll.size();
        page++;
        initData(leftPosition, selectedClubid + "");
    }

    /**
     * Picks a store from the cascading menu by its index in storelist and reloads page 1 with that
     * club's id, passed directly.
     */
    @Override
    public void getValue(MenuItem item, int position) {
        ranking_all_mendian_tv.setText(storelist.get(position).getClubname());
        if (!rankinglistAll.isEmpty()) {
            rankinglistAll.clear();
        }
        page = 1;
        initData(leftPosition, storelist.get(position).getClubid() + "");
    }

    /**
     * Picks a club from clubListQS by index and reloads page 1 with its id.
     */
    @Override
    public void setOneClickLister(int position) {
        ranking_all_mendian_tv.setText(clubListQS.get(position).getClubname());
        if (!rankinglistAll.isEmpty()) {
            rankinglistAll.clear();
        }
        page = 1;
        initData(leftPosition, clubListQS.get(position).getClubid() + "");
    }

    /**
     * Draws rankinglistAll, the list object passed in, so it always reflects the fragment's
     * accumulated rows.
     */
    public class RankingLvAdapter extends BaseAdapter {
        List<rankingMode> rankinglistAll;

        public RankingLvAdapter(List<rankingMode> rankinglistAll) {
            this.rankinglistAll = rankinglistAll;
        }

        @Override
        public int getCount() {
            return rankinglistAll.size();
        }

        @Override
        public Object getItem(int arg0) {
            return rankinglistAll.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.ranking_listview_item, null);
                viewHolder.super_listview_ll = (LinearLayout) convertView.findViewById(R.id.super_listview_ll);
                viewHolder.ranking_image_view = (RoundImageView) convertView.findViewById(R.id.ranking_image_view);
                viewHolder.ranking_image_view.setType(1);
                viewHolder.ranking_image_view_white = (RoundImageView) convertView.findViewById(R.id.ranking_image_view_white);
                viewHolder.ranking_image_view_white.setType(1);
                viewHolder.ranking_num_left = (TextView) convertView.findViewById(R.id.ranking_num_left);
                FontsManager.changeFonts(viewHolder.ranking_num_left);
                viewHolder.ranking_username_tv = (TextView) convertView.findViewById(R.id.ranking_username_tv);
                viewHolder.ranking_addressname_tv = (TextView) convertView.findViewById(R.id.ranking_addressname_tv);
                viewHolder.ranking_kalilu_tv = (TextView) convertView.findViewById(R.id.ranking_kalilu_tv);
                FontsManager.changeFonts(viewHolder.ranking_kalilu_tv);
                viewHolder.ranking_store_name_tv = (TextView) convertView.findViewById(R.id.ranking_store_name_tv);
                viewHolder.ranking_image_view.setType(1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The sex icon comes from each row's own data.
            setDrawableLeft(viewHolder.ranking_username_tv, rankinglistAll.get(position).getSex());
            // The rank shown is the row's place in the list plus one, e.g. index 0 shows 1, not a
            // value from the response.
            viewHolder.ranking_num_left.setText(position + 1 + "");
            viewHolder.ranking_username_tv.setText(rankinglistAll.get(position).getUsername());
            viewHolder.ranking_store_name_tv.setText(rankinglistAll.get(position).getStore());
            // Every row shows the same fixed unit label next to its calorie value.
            viewHolder.ranking_addressname_tv.setText("卡路里");
            // Picasso rejects an empty path. A member without an avatar gets a null one, which
            // shows the defheadpic placeholder.
            String headurl = rankinglistAll.get(position).getHeadurl();
            Picasso.with(getActivity()).load(TextUtils.isEmpty(headurl) ? null : headurl).placeholder(R.drawable.defheadpic).error(R.drawable.defheadpic).into(viewHolder.ranking_image_view);
            viewHolder.ranking_kalilu_tv.setText(rankinglistAll.get(position).getCalorie());
            return convertView;
        }

        class ViewHolder {
            LinearLayout super_listview_ll;
            TextView ranking_num_left;
            RoundImageView ranking_image_view;
            RoundImageView ranking_image_view_white;
            TextView ranking_username_tv;
            TextView ranking_kalilu_tv;
            TextView ranking_store_name_tv;
            TextView ranking_addressname_tv;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this fragment's class name to YouMengSTA on resume, matched by the call in
        // onPause.
        YouMengSTA.getInstance().Fragment_onResume(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        YouMengSTA.getInstance().Fragment_onPause(this.getClass().getName());
    }
}
