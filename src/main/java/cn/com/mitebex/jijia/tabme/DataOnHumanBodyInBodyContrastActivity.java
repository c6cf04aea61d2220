/*
 * Shows a side-by-side comparison of two body-composition measurements passed in through the
 * intent, fetches their detailed data through AccountModel with this activity as the callback, and
 * fills four list views (percent, goal, fat, muscle) through their adapters. onSuccess builds the
 * four live lists by pairing the entries of the two returned records by index, then copies them
 * into the temp lists. Tapping check_image alternates between hiding rows whose two values are
 * equal and restoring that copy, and both paths repoint the adapters through handlerRefresh. Share
 * data is fetched separately in onCreate and used by the title's share button.
 */
package cn.com.mitebex.jijia.tabme;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.adapter.FatAdapter;
import cn.com.mitebex.jijia.adapter.GoalAdapter;
import cn.com.mitebex.jijia.adapter.MuscleAdapter;
import cn.com.mitebex.jijia.entity.ComdataBean;
import cn.com.mitebex.jijia.entity.MeasureListEntity;
import cn.com.mitebex.jijia.entity.PercentdataBean;
import cn.com.mitebex.jijia.entity.ShareEntity;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.response.ContractInBodyResponse;
import cn.com.mitebex.jijia.share.SharePopupWindow;
import cn.com.mitebex.jijia.utils.BaseUtil;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.MyListView;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.widget.RoundImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 人体成分检测-inbody230对比
 */
public class DataOnHumanBodyInBodyContrastActivity extends SuperActivity implements CommonCallback<ContractInBodyResponse> {

    private static final String TAG = "<<<<<<<<<<<<<<DataOnHumanBodyInBodyContrastActivity>>>>>>>>>>>>>>>";

    TitleManager tm;
    private LoadProgressManager loadProgressManager;

    String ids = "";

    private String type;

    /**
     * True while every row is shown; each tap on check_image flips it after choosing between
     * hiding and restoring.
     */
    boolean normal = true;

    @ViewInject(R.id.sv_layout)
    ScrollView sl_layout;

    /**
     * The two selected measures from the intent; index 0 fills the left column and index 1 the
     * right.
     */
    ArrayList<MeasureListEntity.Measure> checkList = null;

    AccountModel accountModel;
    ContractInBodyResponse result;

    @ViewInject(R.id.tv_mearsure_name)
    private TextView tv_mearsure_name;

    @ViewInject(R.id.iv_club_logo)
    private ImageView iv_club_logo;

    private String clubLogo;
    LinearLayout data_ln;

    ImageView check_image;

    private TextView body_left_arrt_value_tv, body_right_arrt_value_tv;

    private MyListView lv_percent, lv_weight, lv_fat, lv_muscle;

    private cn.com.mitebex.jijia.adapter.PercentAdapter peAdapter;
    private GoalAdapter goalAdapter;
    private FatAdapter fatAdapter;
    private MuscleAdapter muscleAdapter;

    /**
     * Chooses what the back key and the title's left text do: while false both finish the
     * activity, while true the back key restores the list layout instead.
     */
    boolean flag = false;

    /**
     * Live lists shown by the adapters; hintData removes rows from them and recoverList refills
     * them from the temp lists.
     */
    List<PercentdataBean> percents = new ArrayList<PercentdataBean>();
    List<ComdataBean> goaldataBeans = new ArrayList<ComdataBean>();
    List<ComdataBean> fatList = new ArrayList<ComdataBean>();
    List<ComdataBean> muscleList = new ArrayList<ComdataBean>();

    ShareEntity shareEntity;

    /**
     * -----------------------------分享------------------------------
     */
    RelativeLayout header_title;

    LinearLayout ll_run_share, ll_inboday_one, ll_gang_inboday_one;

    TextView inboday_weixin_one, inboday_penyouquan_one, inboday_qq_one, inboday_qqkongjian_one;

    ImageView iv_inboday_one;

    RoundImageView iv_fenxiang_pic_inboday;

    /**
     * Only logs the outcome of a share, tagged with the platform on success or the error message
     * on failure.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("分享成功", "" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d("分享失败", "" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    /**
     * Copy of every row taken at the end of resetData; hintData never touches these, so they can
     * restore the full view and can themselves be handed to the adapters.
     */
    List<PercentdataBean> tempPeList = new ArrayList<PercentdataBean>();
    List<ComdataBean> tempGoList = new ArrayList<ComdataBean>();
    List<ComdataBean> tempfatList = new ArrayList<ComdataBean>();
    List<ComdataBean> tempmusList = new ArrayList<ComdataBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_inbody230contrast);
        // The ids string is passed unchanged to both the comparison request and the share request.
        ids = getIntent().getStringExtra("ids");
        // Must be assigned before setClubMsg, which prints it in the source label.
        type = "inbody230";
        checkList = (ArrayList<MeasureListEntity.Measure>) getIntent().getExtras().getSerializable("list");
        Logger.i(TAG, "ids==" + ids + "type==" + type);
        setClubMsg();
        if (TextUtils.isEmpty(ids)) {
            Toast.makeText(DataOnHumanBodyInBodyContrastActivity.this, "参数错误，请重试", Toast.LENGTH_LONG).show();
        }
        if (checkList != null) {
            // A space in each measure time becomes a line break, so a date and a time stack on two
            // lines in the header cell.
            body_left_arrt_value_tv.setText(checkList.get(0).getBodytime().replace(" ", "\n"));
            body_right_arrt_value_tv.setText(checkList.get(1).getBodytime().replace(" ", "\n"));
        }

        // Seeds percents with two text rows, score and conclusion, taken from the intent's
        // measures; resetData later appends the server rows after them, so these stay first.
        for (int i = 0; i < 2; i++) {
            PercentdataBean percentdataBean = new PercentdataBean();
            if (i == 0) {
                percentdataBean.setItems("体测评分");

                percentdataBean.setLeftnvalue(checkList.get(0).getScore());
                percentdataBean.setNvalue(checkList.get(1).getScore());
            } else {
                percentdataBean.setItems("体测结论");
                percentdataBean.setLeftnvalue(checkList.get(0).getBodytype());
                percentdataBean.setNvalue(checkList.get(1).getBodytype());
            }
            percents.add(percentdataBean);
            Logger.i(TAG, percents.get(i).toString());
        }
        accountModel = new AccountModel(this);
        // This activity is the callback, so the result arrives in onSuccess, or in onError or
        // onCancelled, and every path ends the progress indicator.
        accountModel.getContrastInBody(ids, this, type);

		/* 分享 */
        String clubid="";
        // The club id comes from the first stored entry, or stays empty when the store list has
        // none.
        if(ApplicationInfo.getInstance().getGoStorelist().size()>0){
            clubid=ApplicationInfo.getInstance().getGoStorelist().get(0).getClubid();
        }
        accountModel.getShare("7", clubid, ids, "", "inbody", new
                CommonCallback<ShareEntity>() {
                    @Override
                    public void onSuccess(ShareEntity result) {
                        // Kept for the share button; until this arrives, tapping the button does
                        // nothing.
                        shareEntity = result;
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

    @Override
    public void initView() {
        // Binds the @ViewInject fields; onCreate and setClubMsg dereference views, so this binding
        // has to be done before they run.
        ViewUtils.inject(this, this);
        loadProgressManager = new LoadProgressManager(this, this);

        data_ln = (LinearLayout) findViewById(R.id.data_ln);
        check_image = (ImageView) findViewById(R.id.check_image);
        body_left_arrt_value_tv = (TextView) findViewById(R.id.body_left_arrt_value_tv);
        body_right_arrt_value_tv = (TextView) findViewById(R.id.body_right_arrt_value_tv);
        lv_percent = (MyListView) findViewById(R.id.lv_percent);
        lv_muscle = (MyListView) findViewById(R.id.lv_muscle);
        lv_weight = (MyListView) findViewById(R.id.lv_weight);
        lv_fat = (MyListView) findViewById(R.id.lv_fat);
        lv_percent.setFocusable(false);

        // Starts the scroll view at the top rather than wherever a focused child might move it.
        sl_layout.smoothScrollTo(0, 0);
    }

    private void setClubMsg() {
        tv_mearsure_name.setText("数据来源：" + type);

        // The club logo is copied only when the application holds a non-empty one, so clubLogo
        // otherwise stays null.
        if (!StringUtil.isEmpty(ApplicationInfo.getApplication().cluLogo))
            clubLogo = ApplicationInfo.getApplication().cluLogo;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            if (!flag) {
                finish();
            }
        }

        if (v.getId() == R.id.right_image) {
            // Without share data from the request in onCreate the tap is ignored.
            if (shareEntity != null) {
                SharePopupWindow sharePopupWindow = new SharePopupWindow("");
                sharePopupWindow.initViews(this);
                sharePopupWindow.setUrl(shareEntity.getShareurl());
                sharePopupWindow.setImgUrl(shareEntity.getPictureurl());
                sharePopupWindow.setTitle(shareEntity.getTitle());
                sharePopupWindow.setContent(shareEntity.getContent());
                // The popup is anchored below the title bar, and addScreenBg is applied to the
                // screen behind it.
                sharePopupWindow.showAsDropDown(findViewById(R.id.header_title));

                BaseUtil.addScreenBg(sharePopupWindow, this);
            }
        }
        if (v.getId() == R.id.check_image) {
            // In the normal state the tap hides unchanged rows; otherwise it restores the live
            // lists from the copies and posts message 1, which points the adapters at the temp
            // lists.
            if (normal) {
                check_image.setImageResource(R.drawable.body_title_checked);
                // Hiding runs on the UI thread, and the adapters are refreshed through
                // handlerRefresh message 0.
                removeData();
            } else {
                check_image.setImageResource(R.drawable.body_title_check);
                recoverList();
                Message message = handlerRefresh.obtainMessage();
                message.what = 1;
                handlerRefresh.sendMessage(message);
            }
            // Flipped after the branch, so the next tap takes the other path.
            normal = !normal;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按手机返回键，退出该界面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With flag clear, back leaves the activity; otherwise it resets the title, shows the
            // list layout, hides the share row and picture, scrolls to the top and clears flag,
            // staying on this screen.
            if (!flag) {
                finish();
            } else {
                tm.setTitleText("体测对比");
                tm.showImageView(0, R.drawable.title_back_image_bg);
                tm.showImageView(1, R.drawable.fenxiang);

                // 显示列表内容
                ll_inboday_one.setVisibility(View.VISIBLE);
                // 隐藏
                iv_inboday_one.setVisibility(View.GONE);
                // 隐藏分享按钮
                ll_run_share.setVisibility(View.GONE);
                header_title.setBackground(getDrawable(R.drawable.bg));
                // 隐藏图片
                iv_fenxiang_pic_inboday.setVisibility(View.GONE);
                sl_layout.smoothScrollTo(0, 0);
                check_image.setVisibility(View.VISIBLE);
                flag = false;
            }
            // The back key is consumed on both branches, so the default back handling never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void initTitle() {
        // The right image becomes the share button and routes its taps to onClick with this
        // activity as listener.
        tm = new TitleManager(this, "人体成分检测", this);
        tm.right_image.setImageResource(R.drawable.share_img);
        tm.right_image.setVisibility(View.VISIBLE);
        tm.right_image.setOnClickListener(this);
    }

    @Override
    public void onCancelled(CancelledException arg0) {
        loadProgressManager.end();
    }

    @Override
    public void onError(Throwable arg0, boolean arg1) {
        // Failures only end the loading indicator; no message is shown and the lists stay as they
        // were.
        loadProgressManager.end();
    }

    @Override
    public void onFinished() {
        loadProgressManager.end();
    }

    @Override
    public void onSuccess(ContractInBodyResponse result) {
        this.result = result;
        // Data is built only for a success status with exactly two records; otherwise check_image
        // gets no listener, so the hide toggle cannot run against empty or missing adapters.
        if (result.getStatus() == 0 && result.getInbodys().size() == 2) {
            check_image.setOnClickListener(this);
            resetData();
            fillData();
            Logger.i(TAG, "....." + result.getInbodys().get(0).getGoaldata().toString());
        }
        loadProgressManager.end();
    }

    private void resetData() {
        // Rows pair by index: entry i of record 0 gives the item name, left value and unit, and
        // entry i of record 1 gives the right value, so record 1 needs at least as many entries as
        // record 0. Percent values become strings here for the string comparison in hintData.
        for (int i = 0; i < result.getInbodys().get(0).getPercentdata().size(); i++) {
            PercentdataBean percentdataBean = new PercentdataBean();
            percentdataBean.setItems(result.getInbodys().get(0).getPercentdata().get(i).getItems());
            percentdataBean.setLeftnvalue(result.getInbodys().get(0).getPercentdata().get(i).getNvalue() + "");
            percentdataBean.setNvalue(result.getInbodys().get(1).getPercentdata().get(i).getNvalue() + "");
            percentdataBean.setNvalue_units(result.getInbodys().get(0).getPercentdata().get(i).getNvalue_units());
            percents.add(percentdataBean);
        }
        // One extra percent row comes from the first catadata entry of each record. For example,
        // three percentdata entries leave percents with 2 + 3 + 1 = 6 rows.
        PercentdataBean percentdataBean = new PercentdataBean();
        percentdataBean.setItems(result.getInbodys().get(0).getCatadata().get(0).getItems());
        percentdataBean.setLeftnvalue(result.getInbodys().get(0).getCatadata().get(0).getNvalue() + "");
        percentdataBean.setNvalue(result.getInbodys().get(1).getCatadata().get(0).getNvalue() + "");
        percentdataBean.setNvalue_units(result.getInbodys().get(0).getCatadata().get(0).getNvalue_units());
        percents.add(percentdataBean);
        Logger.i(TAG, percents.toString());
        // Goal, fat and muscle rows keep their numeric values, and hintData compares them with ==
        // on numbers.
        for (int i = 0; i < result.getInbodys().get(0).getGoaldata().size(); i++) {
            ComdataBean comdataBean = new ComdataBean();
            comdataBean.setItems(result.getInbodys().get(0).getGoaldata().get(i).getItems());
            comdataBean.setLeftnvalue(result.getInbodys().get(0).getGoaldata().get(i).getNvalue());
            comdataBean.setNvalue(result.getInbodys().get(1).getGoaldata().get(i).getNvalue());
            comdataBean.setNvalue_units(result.getInbodys().get(0).getGoaldata().get(i).getNvalue_units());
            goaldataBeans.add(comdataBean);
        }
        for (ComdataBean comdataBean : goaldataBeans) {
            Logger.i(TAG, "目标数据" + comdataBean.toString());
        }
        for (int i = 0; i < result.getInbodys().get(0).getFatdata().size(); i++) {
            ComdataBean comdataBean = new ComdataBean();
            comdataBean.setItems(result.getInbodys().get(0).getFatdata().get(i).getItems());
            comdataBean.setLeftnvalue(result.getInbodys().get(0).getFatdata().get(i).getNvalue());
            comdataBean.setNvalue(result.getInbodys().get(1).getFatdata().get(i).getNvalue());
            comdataBean.setNvalue_units(result.getInbodys().get(0).getFatdata().get(i).getNvalue_units());
            fatList.add(comdataBean);
        }
        for (int i = 0; i < result.getInbodys().get(0).getMuscledata().size(); i++) {
            ComdataBean comdataBean = new ComdataBean();
            comdataBean.setItems(result.getInbodys().get(0).getMuscledata().get(i).getItems());
            comdataBean.setLeftnvalue(result.getInbodys().get(0).getMuscledata().get(i).getNvalue());
            comdataBean.setNvalue(result.getInbodys().get(1).getMuscledata().get(i).getNvalue());
            comdataBean.setNvalue_units(result.getInbodys().get(0).getMuscledata().get(i).getNvalue_units());
            muscleList.add(comdataBean);
        }
        // Copies the finished rows into the temp lists; as resetData only appends, these copies
        // reflect everything added so far.
        tempSaveList(percents, goaldataBeans, fatList, muscleList);
    }

    private void fillData() {
        // Adapters are created once and reused; later calls only swap in the list and notify. The
        // percent adapter also receives the current normal flag when it is built.
        if (peAdapter == null) {
            peAdapter = new cn.com.mitebex.jijia.adapter.PercentAdapter(this, percents, normal);
            lv_percent.setAdapter(peAdapter);
        } else {
            peAdapter.moisturecontent = percents;
            peAdapter.notifyDataSetChanged();
        }
        if (goalAdapter == null) {
            goalAdapter = new GoalAdapter(this, goaldataBeans);
            lv_weight.setAdapter(goalAdapter);
        } else {
            goalAdapter.moisturecontent = goaldataBeans;
            goalAdapter.notifyDataSetChanged();
        }

        if (fatAdapter == null) {
            fatAdapter = new FatAdapter(this, fatList);
            lv_fat.setAdapter(fatAdapter);
        } else {
            fatAdapter.moisturecontent = fatList;
            fatAdapter.notifyDataSetChanged();
        }

        if (muscleAdapter == null) {
            muscleAdapter = new MuscleAdapter(this, muscleList);
            lv_muscle.setAdapter(muscleAdapter);
        } else {
            muscleAdapter.moisturecontent = muscleList;
            muscleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * addAll copies the row references into the separate temp lists, so removing rows from the
     * live lists leaves these copies whole.
     */
    private void tempSaveList(List<PercentdataBean> percents, List<ComdataBean> goaldataBeans,
                              List<ComdataBean> fatList, List<ComdataBean> muscleList) {
        tempPeList.addAll(percents);
        tempGoList.addAll(goaldataBeans);
        tempfatList.addAll(fatList);
        tempmusList.addAll(muscleList);

    }

    private void recoverList() {
        // Clearing before addAll stops rows from doubling; after this each live list matches its
        // copy again.
        percents.clear();
        goaldataBeans.clear();
        fatList.clear();
        muscleList.clear();
        percents.addAll(tempPeList);
        goaldataBeans.addAll(tempGoList);
        fatList.addAll(tempfatList);
        muscleList.addAll(tempmusList);
    }

    private void removeData() {
        // A tap calls this on the UI thread, so the runnable runs at once rather than being
        // queued.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hintData();
            }
        });

    }

    // 去掉两次测量结果相同的数据项
    private void hintData() {
        // Percent rows are compared as strings, for example "72.5" against "72.5" removes the row
        // and "72.5" against "73.0" keeps it; the left value must be non-null for equals.
        Iterator<PercentdataBean> iPercent = percents.iterator();
        while (iPercent.hasNext()) {
            PercentdataBean percentdataBean = iPercent.next();
            if (percentdataBean.getLeftnvalue().equals(percentdataBean.getNvalue())) {
                iPercent.remove();
            }
        }
        Iterator<ComdataBean> iGoal = goaldataBeans.iterator();
        while (iGoal.hasNext()) {
            ComdataBean comdataBean = iGoal.next();
            // Rows whose right value is NaN are kept, and the rest are removed only on exact
            // equality: 30.2 against 30.2 goes, 30.2 against 30.3 stays.
            if (!Double.isNaN(comdataBean.getNvalue())) {

                if (comdataBean.getLeftnvalue() == comdataBean.getNvalue()) {
                    iGoal.remove();
                }
            }
        }
        // Inside this method fatAdapter and muscleAdapter name these iterators, not the adapter
        // fields.
        Iterator<ComdataBean> fatAdapter = fatList.iterator();
        while (fatAdapter.hasNext()) {
            ComdataBean comdataBean = fatAdapter.next();
            if (!Double.isNaN(comdataBean.getNvalue())) {
                if (comdataBean.getLeftnvalue() == comdataBean.getNvalue()) {
                    fatAdapter.remove();
                }
            }
        }
        Iterator<ComdataBean> muscleAdapter = muscleList.iterator();
        while (muscleAdapter.hasNext()) {
            ComdataBean comdataBean = muscleAdapter.next();
            if (!Double.isNaN(comdataBean.getNvalue())) {
                if (comdataBean.getLeftnvalue() == comdataBean.getNvalue()) {
                    muscleAdapter.remove();
                }
            }
        }
        // Runs on the UI thread (runOnUiThread from a tap runs at once); the adapters are
        // refreshed through the handler, as after recoverList.
        Message message = handlerRefresh.obtainMessage();
        message.what = 0;
        handlerRefresh.sendMessage(message);

    }

    /**
     * Made with the no-argument constructor while the activity is being built, so messages are
     * handled on the main thread. Message 0 points the adapters at the filtered live lists and
     * message 1 at the full temp lists.
     */
    Handler handlerRefresh = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    notyAdapter(percents, goaldataBeans, fatList, muscleList);
                    break;
                case 1:
                    notyAdapter(tempPeList, tempGoList, tempfatList, tempmusList);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * All four adapters must exist; fillData creates them in onSuccess, which is also where the
     * only path leading here, the check_image listener, is set.
     */
    private void notyAdapter(List<PercentdataBean> duch, List<ComdataBean> tc, List<ComdataBean> fl,
                             List<ComdataBean> ml) {
        // Each adapter takes the given list object as its own data before being notified, so later
        // changes to that list show on its next refresh.
        peAdapter.moisturecontent = duch;
        peAdapter.notifyDataSetChanged();
        goalAdapter.moisturecontent = tc;
        goalAdapter.notifyDataSetChanged();
        fatAdapter.moisturecontent = fl;
        fatAdapter.notifyDataSetChanged();
        muscleAdapter.moisturecontent = ml;
        muscleAdapter.notifyDataSetChanged();
    }

}
