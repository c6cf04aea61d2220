/*
 * Shows the signed-in user's private-coach courses as a paged, pull-to-refresh list and opens a
 * detail screen for the row tapped. onCreate starts the loading overlay and requests page 1.
 * initView wires the list so that a pull from the top goes to pullDown (clear and reload page 1)
 * and a pull from the bottom goes to pullUp (next page). Both end in getData, whose answer arrives
 * in onSuccess or onError. indexPage and isLoadFlag are shared across these paths: a failed later
 * page rolls indexPage back, and isLoadFlag blocks a second pull-up while a request is still out.
 */
package cn.com.mitebex.jijia.tabhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.request.AccountCourseRequest;
import cn.com.mitebex.jijia.response.CourseMode;
import cn.com.mitebex.jijia.response.CourseType;
import cn.com.mitebex.jijia.response.NewAccountCourseResponse;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity passes itself to DataService as the callback, so every response to getData lands in
 * onSuccess or onError here.
 */
public class CaochCourseActvity extends SuperActivity implements Callback.CommonCallback<NewAccountCourseResponse> {

    /**
     * Filled by ViewUtils.inject in initView and null before it, so anything touching the list
     * must run after initView.
     */
    @ViewInject(R.id.listview)
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private MyAdaper adapter;
    private DataService dataService;
    private ImageView click_image;
    private View title_click_view;
    private LoadProgressManager loadProgressManager;
    private TitleManager titleManger;
    @ViewInject(R.id.ll_coach_list_btn)
    private LinearLayout ll_coach_list_btn;

    /**
     * True from getData until onSuccess or connetServiceFail clears it; only pullUp checks it,
     * while pullDown always sends a request.
     */
    boolean isLoadFlag = false;
    /**
     * One-based page sent with each request: pullDown sets it to 1, pullUp adds one, and a failed
     * page above 1 takes one off again.
     */
    int indexPage = 1;
    /**
     * Page size sent to the server; a first page shorter than this is taken to mean there are no
     * further pages.
     */
    int numOfpage = 10;
    String isgroup = "0";
    String time = "";
    String clubid = "";
    String typeId = "";

    private List<CourseType> myCourseTypeList = new ArrayList<>();
    private List<CourseMode> myCourseList = new ArrayList<>();
    /**
     * Status of the last response, -200 until the first one arrives; onSuccess accepts only 0.
     */
    int status = -200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oppintmentcourse_layout);
        // The overlay stays up until onSuccess calls end, or until connetServiceFail replaces it
        // with a retry message on page 1.
        loadProgressManager = new LoadProgressManager(this,this);
        loadProgressManager.start();
        dataService = new DataService();
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_image:
                // Reloads from page 1, the same as a pull from the top.
                pullDown();
                break;
            case R.id.title_left_text:
                finish();
                break;
            case R.id.title_right_text:
                Intent intent = CreateIntent(CompletePrivateOppintmentCourseActivity.class);
                intent.putExtra("intentFlag", true);
                startActivity(intent);
                break;
            case R.id.ll_coach_list_btn:
                startActivity(CreateIntent(CoachListActvity.class));
                break;
        }
    }

    @Override
    public void initTitle() {
        titleManger = new TitleManager(this, "", this);
        titleManger.setTitleText("预约私教课");
        title_click_view = titleManger.title_click_view;
        click_image = titleManger.click_image;
        titleManger.showTextView(1, "预约记录");
    }

    @Override
    public void initView() {
        ViewUtils.inject(this, this);
        listView = refreshListView.getRefreshableView();
        // BOTH allows pulls from top and bottom; onSuccess narrows this to PULL_FROM_START once no
        // further pages are expected.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MyAdaper();
        listView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                switch (refreshView.getCurrentMode()) {
                    case PULL_FROM_START:
                        // Restores bottom pulls, which onSuccess may have switched off, because a
                        // reload from page 1 can make more pages available again.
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
     * Measures with UNSPECIFIED width and height, so the result is the height the view asks for
     * without any parent limit. As a side effect, the view's measured size is updated.
     */
    public int getHeight(View mView){
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mView.measure(w, h);
        return mView.getMeasuredHeight();
    }

    /**
     * Clears the activity's list and the adapter's copy before the request, so page 1 replaces the
     * rows instead of being appended to them.
     */
    public void pullDown(){
        indexPage = 1;
        myCourseTypeList.clear();
        myCourseList.clear();
        adapter.removeAllData();
        getData();
    }

    public void pullUp(){
        if(isLoadFlag){
            return;
        }
        // Raised before the request; connetServiceFail lowers it again if this page fails.
        indexPage++;
        getData();
    }

    public void getData(){
        isLoadFlag = true;
        AccountCourseRequest ar = new AccountCourseRequest();
        // Every request from this screen uses type "0"; only page and size change between calls.
        ar.type = "0";
        ar.setPage(indexPage);
        ar.setNum(numOfpage);
        dataService.CourseAccount_GP(CaochCourseActvity.this, this, ar);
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
    public void onSuccess(NewAccountCourseResponse result) {
        loadProgressManager.end();
        refreshListView.onRefreshComplete();
        isLoadFlag = false;
        status  = result.getStatus();
        result.getMsg();
        // A non-zero status is handled the same way as a network error: a retry screen on page 1,
        // or a toast and a page rollback later.
        if (status != 0) {
            connetServiceFail();
            return ;
        }
        List<CourseMode> courselist = result.getCourselist();
        if(courselist == null){
            connetServiceFail();
            return ;
        }

        // An empty page 1 shows the empty-state text. An empty later page only ends paging and
        // keeps the rows already shown; indexPage stays on that page number.
        if(courselist.size() == 0){
            if(indexPage == 1){
                loadProgressManager.showEmpty("亲，暂时还没有约课信息!");
            }else{
                refreshListView.setPullToRefreshEnabled(false);
                refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                ToolBox.showToast(this,"没有更多数据了");
            }
            return ;
        }
        if(courselist.size() < numOfpage && indexPage == 1){
            refreshListView.setPullToRefreshEnabled(false);
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // The new page is appended to the running list, and the whole list is then copied into the
        // adapter, which clears its old rows first.
        myCourseList.addAll(courselist);
        adapter.updateAdapter(myCourseList);
    }

    /**
     * The decrement undoes pullUp's increment. For example, if page 3 fails, indexPage goes back
     * to 2, so the next pull-up asks for page 3 again.
     */
    public void connetServiceFail(){
        refreshListView.onRefreshComplete();
        if(indexPage == 1){
            loadProgressManager.showRefresh("服务器连接失败,请重试");
        }else{
            ToolBox.showToast(this, "服务器连接失败,请重试");
            indexPage--;
        }
        isLoadFlag = false;
    }

    /**
     * The injected fields are only scratch slots. ViewUtils.inject fills them from each newly
     * inflated row, and getView copies them into that row's ViewHoler right away, so they hold
     * only the last inflated row's views.
     */
    public class MyAdaper extends BaseAdapter {
        @ViewInject(R.id.iv_title_head)
        private ImageView iv_title_head;
        @ViewInject(R.id.room_ratingbar)
        private RatingBar room_ratingbar;
        @ViewInject(R.id.tv_club_name)
        private TextView tv_club_name;
        @ViewInject(R.id.tv_coach_name)
        private TextView tv_coach_name;
        @ViewInject(R.id.tv_course_name)
        private TextView tv_course_name;
        @ViewInject(R.id.tv_course_number)
        private TextView tv_course_number;
        @ViewInject(R.id.tv_room)
        private TextView tv_room;
        private List<CourseMode> listCourseList = new ArrayList<CourseMode>();

        /**
         * Replaces the rows with a copy of the given list; a null list leaves the current rows and
         * the display unchanged.
         */
        public void updateAdapter(List<CourseMode> listCourse) {
            if (listCourse != null) {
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
            // A recycled row already carries its ViewHoler in its tag, so inflation and injection
            // run only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(CaochCourseActvity.this).inflate(R.layout.private_list_item, null);
                ViewUtils.inject(this, convertView);
                holer = new ViewHoler();
                holer.tv_coach_name = tv_coach_name;
                holer.tv_club_name = tv_club_name;
                holer.tv_course_name = tv_course_name;
                holer.tv_room = tv_room;
                holer.tv_course_number = tv_course_number;
                holer.iv_title_head = iv_title_head;
                holer.room_ratingbar = room_ratingbar;
                convertView.setTag(holer);
            } else {
                holer = (ViewHoler) convertView.getTag();
            }

            final CourseMode mode = listCourseList.get(position);
            holer.tv_coach_name.setText(mode.coachName);
            holer.tv_course_name.setText("(" + mode.courseName + ")");
            holer.tv_club_name.setText(mode.storeName);
            // The grade is passed through String.valueOf and Float.parseFloat to become the star
            // rating; a grade of 4 becomes 4.0f.
            holer.room_ratingbar.setRating(Float.parseFloat(String.valueOf(mode.getGrade())));
            // Shows the grade as a float followed by the comment count in brackets; a grade of 4
            // with 12 comments reads "4.0(12)".
            holer.tv_room.setText((float) mode.getGrade() + "(" + mode.getCommentnum() + ")");
            holer.tv_course_number.setText(mode.coachCourseNum + "");

            // Set again on every bind because rows are recycled; the click reads the row at the
            // captured position from the list at click time.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Intent intent = CreateIntent(CourseDetailsActivity.class);
                CourseMode mode = listCourseList.get(position);
                String courseid = mode.courseId;
                String clubname = mode.storeName;
                intent.putExtra("courseid", courseid);
                intent.putExtra("coursetype", mode.courseType);
                intent.putExtra("coursename", mode.courseName);
                intent.putExtra("coachid", mode.coachId);
                intent.putExtra("clubid", mode.storeId);
                intent.putExtra("clubname", clubname);
                intent.putExtra("isintentflag", true);
                intent.putExtra("isPrivateCourse", true);
                intent.putExtra("coachBuy", mode.coachBuy);
                intent.putExtra("picurl", mode.coursePic);
                intent.putExtra("priceId", mode.priceId);
                intent.putExtra("expendCourseType", mode.expendCourseType);
                intent.putExtra("type", "private");
                // This screen always sends isfree 3 and type "private", together with the course,
                // coach, store and time fields of the row.
                intent.putExtra("isfree", 3);
                intent.putExtra("residuecourse", mode.surplusNum);
                intent.putExtra("maxOrderNum", mode.maxOrderNum);
                intent.putExtra("grade", mode.getGrade());
                intent.putExtra("coachname", mode.coachName);
                intent.putExtra("commentnum", mode.commentnum);
                intent.putExtra("introduce", mode.description);
                intent.putExtra("starttime", mode.getStarttime());
                intent.putExtra("endtime", mode.getEndtime());
                startActivity(intent);
                }
            });

            // Glide loads the course picture into the row and shows jldef if loading fails.
            Glide.with(CaochCourseActvity.this).load(mode.coursePic).error(R.drawable.jldef).into(holer.iv_title_head);
            return convertView;
        }

        public class ViewHoler {
            TextView tv_coach_name;
            TextView tv_club_name;
            TextView tv_room;
            TextView tv_course_name;
            TextView tv_course_number;
            ImageView iv_title_head;
            RatingBar room_ratingbar;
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
