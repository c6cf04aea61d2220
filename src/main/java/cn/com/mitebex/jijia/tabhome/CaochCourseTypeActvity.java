/*
 * Lists the kinds of course credit that can pay for a coach's course, and returns the one the user
 * taps to the screen that started this one. The coachBuy string from the launching intent is sent
 * unchanged with every request. The rows returned are kept in myCourseTypeList and shown as radio
 * rows, with the first row pre-selected. A tap marks only that row, sets result code 101 with the
 * row's id and buyType, and closes the screen. Paging state and failure handling follow the same
 * indexPage and isLoadFlag pattern as the course list screen.
 */
package cn.com.mitebex.jijia.tabhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.AccountCourseTypeResponse;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed to DataService as its own callback, so each CourseTypeList response is handled in
 * onSuccess or onError here.
 */
public class CaochCourseTypeActvity extends SuperActivity implements Callback.CommonCallback<AccountCourseTypeResponse> {

    @ViewInject(R.id.listview)
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private MyAdaper adapter;
    private DataService dataService;
    private ImageView click_image;
    private View title_click_view;
    private LoadProgressManager loadProgressManager;
    private TitleManager titleManger;


    /**
     * Set by getData and cleared in onSuccess or connetServiceFail; pullUp does nothing while it
     * is true.
     */
    boolean isLoadFlag = false;
    /**
     * Not sent to the server. It only decides whether an empty result or a failure shows a
     * full-screen message (page 1) or a toast (later pages).
     */
    int indexPage = 1;
    int numOfpage = 10;
    String isgroup = "0";
    String time = "";
    String clubid = "";
    String typeId = "";
    /**
     * Read once in onCreate and null if the launching intent has no such extra.
     */
    private String coachBuy;

    /**
     * Rows gathered so far; the adapter always receives this whole list, not just the newest
     * response.
     */
    private List<AccountCourseTypeResponse.DatasBean> myCourseTypeList = new ArrayList<AccountCourseTypeResponse.DatasBean>();
    int status = -200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_type_layout);
        loadProgressManager = new LoadProgressManager(this,this);
        loadProgressManager.start();
        dataService = new DataService();
        coachBuy = getIntent().getStringExtra("coachBuy");
        getData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_image:
                pullDown();
                break;
            case R.id.title_left_text:
                finish();
                break;
            case R.id.title_right_text:
                // Opens the booking records screen with intentFlag true.
                Intent intent = CreateIntent(CompletePrivateOppintmentCourseActivity.class);
                intent.putExtra("intentFlag", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initTitle() {
        titleManger = new TitleManager(this, "", this);
        titleManger.setTitleText("选择课程种类");
        title_click_view = titleManger.title_click_view;
        click_image = titleManger.click_image;
    }

    @Override
    public void initView() {
        ViewUtils.inject(this, this);
        listView = refreshListView.getRefreshableView();
        // Starts with pulls from both ends; onSuccess limits this to top pulls after the first
        // non-empty response.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MyAdaper();
        listView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                switch (refreshView.getCurrentMode()) {
                    case PULL_FROM_START:
                        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        pullDown();
                        break;
                    case PULL_FROM_END:
                        pullUp();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Measures with no size limits, so the result is the view's own wanted height; the view's
     * measured size changes as a side effect.
     */
    public int getHeight(View mView) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mView.measure(w, h);
        return mView.getMeasuredHeight();
    }

    /**
     * Clears both copies of the rows so the reload replaces them rather than adding to them.
     */
    public void pullDown() {
        indexPage = 1;
        myCourseTypeList.clear();
        adapter.removeAllData();
        getData();
    }

    public void pullUp() {
        if (isLoadFlag) {
            return;
        }
        // The increment only steers onSuccess and connetServiceFail; the request that follows is
        // identical to the first one.
        indexPage++;
        getData();
    }

    public void getData() {
        isLoadFlag = true;
        // The answer arrives in onSuccess or onError.
        dataService.CourseTypeList(CaochCourseTypeActvity.this, this, coachBuy);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        connetServiceFail();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(AccountCourseTypeResponse result) {
        loadProgressManager.end();
        refreshListView.onRefreshComplete();
        isLoadFlag = false;
        status = result.getStatus();
        result.getMsg();
        // Any non-zero status is treated like a lost connection.
        if (status != 0) {
            connetServiceFail();
            return;
        }
        List<AccountCourseTypeResponse.DatasBean> courselist = result.getDatas();
        if (courselist == null) {
            connetServiceFail();
            return;
        }

        if (courselist.size() == 0) {
            if (indexPage == 1) {
                loadProgressManager.showEmpty("亲，暂时还没有约课信息!");
            } else {
                refreshListView.setPullToRefreshEnabled(false);
                refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                ToolBox.showToast(this, "没有更多数据了");
            }
            return;
        }
        // The request carries no page, so page 1 is the whole list and pull-up is turned off; a
        // pull-up would only append the same entries again.
        if (indexPage == 1) {
            refreshListView.setPullToRefreshEnabled(false);
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // Added to the running list, after which the adapter copies the full list.
        myCourseTypeList.addAll(courselist);
        adapter.updateAdapter(myCourseTypeList);
    }

    /**
     * On page 1, the overlay is replaced by a retry message. Otherwise, a toast shows and
     * indexPage drops by one to undo pullUp.
     */
    public void connetServiceFail() {
        refreshListView.onRefreshComplete();
        if (indexPage == 1) {
            loadProgressManager.showRefresh("服务器连接失败,请重试");
        } else {
            ToolBox.showToast(this, "服务器连接失败,请重试");
            indexPage--;
        }
        isLoadFlag = false;
    }

    /**
     * The injected fields are scratch slots filled for each newly inflated row and copied into its
     * ViewHoler at once.
     */
    public class MyAdaper extends BaseAdapter {
        @ViewInject(R.id.rb_course_select)
        private RadioButton rb_course_select;
        @ViewInject(R.id.tv_course_buy_time)
        private TextView tv_course_buy_time;
        @ViewInject(R.id.tv_course_info)
        private TextView tv_course_info;
        private List<AccountCourseTypeResponse.DatasBean> listCourseList = new ArrayList<AccountCourseTypeResponse.DatasBean>();

        /**
         * Expects a non-empty list; onSuccess returns early on an empty response, so it never
         * calls this with zero rows. The first element is flagged on the caller's list before
         * copying, because both lists hold the same row objects.
         */
        public void updateAdapter(List<AccountCourseTypeResponse.DatasBean> listCourse) {
            if (listCourse != null) {
                listCourse.get(0).isChecked = true;
                listCourseList.clear();
                listCourseList.addAll(listCourse);
                notifyDataSetChanged();
            }
        }

        public void removeAllData() {
            listCourseList.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return listCourseList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHoler holer;
            if (convertView == null) {
                convertView = LayoutInflater.from(CaochCourseTypeActvity.this).inflate(R.layout.item_courseinfo_layout, null);
                ViewUtils.inject(this, convertView);
                holer = new ViewHoler();
                holer.rb_check = rb_course_select;
                holer.tv_course_info = tv_course_info;
                holer.tv_course_buy_time = tv_course_buy_time;
                convertView.setTag(holer);
            } else {
                holer = (ViewHoler) convertView.getTag();
            }

            final AccountCourseTypeResponse.DatasBean mode = listCourseList.get(position);
            // Both branches are needed because a recycled row can still show the check from the
            // row it held before.
            if (mode.isChecked) {
                holer.rb_check.setChecked(true);
            }else {
                holer.rb_check.setChecked(false);
            }
            // buyType 0, 1 and 2 choose the label for bought, gifted and free credit.
            if (mode.buyType == 0) {//用户买的课
                holer.tv_course_info.setText("使用购买课");
            }else if (mode.buyType == 1) {//赠送的课
                holer.tv_course_info.setText("使用赠送课");
            }else if (mode.buyType == 2) {//免费的课
                holer.tv_course_info.setText("使用免费课");
            }
            // surplusNum is turned into a string and placed into the tv_course_info format string;
            // a surplusNum of 5 fills in "5".
            holer.tv_course_buy_time.setText(String.format(getResources().getString(R.string.tv_course_info),mode.surplusNum+""));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps a single selection: only the tapped row stays checked and every other
                    // row is cleared.
                    for (int i = 0 ;i<listCourseList.size();i++) {
                        if (i == position) {
                            listCourseList.get(i).isChecked = true;
                        }else {
                            listCourseList.get(i).isChecked = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.putExtra("id",mode.id);
                    intent.putExtra("buyType",mode.buyType);
                    // Result code 101 carries the chosen row's id and buyType back to the screen
                    // that launched this one for a result.
                    setResult(101,intent);
                    finish();
                }
            });
            return convertView;
        }

        public class ViewHoler {
            RadioButton rb_check;
            TextView tv_course_info;
            TextView tv_course_buy_time;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to YouMengSTA under this activity's class name.
        YouMengSTA.getInstance().FragmentActivity_onResume(this, this.getClass().getName());

    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this, this.getClass().getName());
    }
}
