/*
 * Shows the result of one body-composition measurement, fetched from the server for a record id
 * passed in the intent. onCreate resolves that id, builds the views, then calls RequestDate, which
 * starts the detail request and a separate request for share data. The detail response drives the
 * score header, the BMR row and four lists: the percent list is bound at once, and the other three
 * are bound by checkMoreData. Each PollingEvent whose flag is set repeats the whole request with a
 * progress dialog. ApplicationInfo.pollingPush is "yes" while the screen is open and is set back
 * to "no" by both ways out: the title back button and the Back key.
 */
package cn.com.mitebex.jijia.tabme;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.PollingEvent;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.entity.ShareEntity;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.net.CommonUtil;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.InbodyDetailResponse;
import cn.com.mitebex.jijia.share.SharePopupWindow;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.BaseUtil;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.MyListView;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.xutils.common.Callback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DataOnHumanBodyActivityK3 extends SuperActivity implements
        View.OnClickListener {

    private static final String TAG = "DataOnHumanBodyActivityK3";
    private String bodytype;
    private String time;
    private Timer timer;
    private int pollingNoDate = 0;

    /**
     * Timer task that only posts an empty message to handler, so the fetch it causes runs on the
     * main thread where handler was created, not on the timer thread.
     */
    private class initPopupWindow extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    }

    private TextView gradeText;
    private TextView bodytypeText;
    private TextView fatText;
    private TextView unitaText;
    private TextView proteinText;
    private TextView unitcText;
    private TextView moistureText;
    private TextView unitdText;
    private TextView sclerotinText;
    private TextView unitbText;
    private TextView JiChuDaiXie_name, JiChuDaiXie_num, JiChuDaiXie_unit;
    private TextView tv_name;// 本次测量所用器械是InBody
    private TextView tv_time;// 时间
    private MyListView GuZhi_lv, BasicInformation_lv, FatDJ_lv,
            ShuiFen_lv;
    private LoadProgressManager loadProgressManager;
    private DataService dataService;
    private ProgressDialog pd;
    private String bodyId;
    private EventBus eventBus;
    private ScrollView slv;
    private String fatpor;
    private String fatratio;
    private String moisturepor;
    private String moistureratio;
    private String sclerotinpor;
    private String sclerotinratio;
    private String proteinpor;
    private String proteinratio;
    private String fatpor_units;
    private String fatratio_units;
    private String moisturepor_units;
    private String moistureratio_units;
    private String sclerotinpor_units;
    private String sclerotinratio_units;
    private String proteinpor_units;
    private String proteinratio_units;
    private String grade_units;
    private String grade;
    private String basicmetabolism;
    /**
     * The message contents are ignored. Any message repeats the detail request for the current
     * bodyId with humanBodycallback, but unlike RequestDate it neither clears the lists nor
     * refreshes the share data.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            dataService.HumanBodyDetection_GG_K3(DataOnHumanBodyActivityK3.this, null, 0, humanBodycallback,bodyId);
            Log.e("TL", "体测数据");
            super.handleMessage(msg);
        }

    };
    private String stringExtra;
    private Button btnCheck;
    AccountModel accountModel;
    ShareEntity shareEntity;
    private String type;
    private View jichudaixie_include;
    private View body_data_include_top;
    private List<InbodyDetailResponse.GoaldataBean> goaldata = new ArrayList<>();
    private BasicInformationAdapterInbody basicInformationAdapter;
    private List<InbodyDetailResponse.FatdataBean> fatdata = new ArrayList<>();
    private FatInbodyAdapter fatInbodyAdapter;
    private List<InbodyDetailResponse.MuscledataBean> muscledata = new ArrayList<>();
    private MuscleInbodyAdapter shuiFenAdapter;
    private List<InbodyDetailResponse.PercentdataBean> humanbodycontent = new ArrayList<>();
    private K3GuZhiAdapter guZhiAdapter;
    /**
     * Shared by every detail request, from RequestDate and from handler. A failed or
     * non-zero-status response leaves the lists and header from the previous success in the fields
     * and views.
     */
    private Callback.CommonCallback<InbodyDetailResponse> humanBodycallback = new Callback.CommonCallback<InbodyDetailResponse>() {
        private PercentAdapter cataAdapter;

        @Override
        public void onSuccess(InbodyDetailResponse model) {

            // pd exists only after a push event has shown it, so it stays null for the first load.
            if (pd != null) {
                pd.dismiss();
            }
            Logger.i(TAG, model.getStatus() + "<<<<<<<<<>>>>>>>>>>>");
            // Only status 0 counts as data; any other status shows the empty state.
            if (model.getStatus() == 0) {

                //画表盘
                loadProgressManager.end();
                // These three fields must be set before setHeadViewValueFw, which reads all of
                // them.
                grade=model.getScore();
                bodytype=model.getBodytype();
                time=model.getBodytime();
                setHeadViewValueFw();
                //常数1数据及列表
                JiChuDaiXie_name.setText("基础代谢(BMR)");
                // Assumes catadata holds at least one entry, since get(0) throws on an empty list.
                JiChuDaiXie_num.setText(CommonUtil.persistTwo(String.valueOf(model.getCatadata().get(0).getNvalue())));
                JiChuDaiXie_unit.setText(model.getCatadata().get(0).getNvalue_units());
                // These fields now point at the response's own lists (null when a list is
                // missing); RequestDate replaces them with empty lists before the next fetch.
                humanbodycontent = model.getPercentdata();
                goaldata = model.getGoaldata();
                fatdata = model.getFatdata();
                muscledata = model.getMuscledata();
                GuZhi_lv.setFocusable(false);
                // Only the percent list is bound right away; the other three lists wait until
                // btn_check is pressed, or are bound again at once when it already was.
                if (humanbodycontent != null && humanbodycontent.size() > 0) {
                    cataAdapter = new PercentAdapter(DataOnHumanBodyActivityK3.this, humanbodycontent);
                    GuZhi_lv.setAdapter(cataAdapter);
                }
                if (btnCheck.getVisibility() == View.GONE) {
                    checkMoreData();
                }
                // Returns to the top after each successful load, so a refresh triggered by a push
                // starts again at the header.
                slv.smoothScrollTo(0, 0);
            } else {
                loadProgressManager.showEmpty("暂时没有人体成分检测");
                // Status 100 also shows the server message. The + "" turns a null message into the
                // text "null" instead of passing null.
                if (model.getStatus() == 100) {
                    ToolBox.showToast(DataOnHumanBodyActivityK3.this, model.getMsg() + "");
                }
            }
        }


        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable e, boolean arg1) {
            // A network or parse failure ends in the same empty state as a non-zero status.
            Logger.e("ticeshuju;;;;", e.toString());
            loadProgressManager.showEmpty("暂时没有人体成分检测");
            if (pd != null) {
                pd.dismiss();
            }
        }

        @Override
        public void onFinished() {
            // Dismissing here as well closes the dialog after a cancelled request. Dismissing a
            // dialog that is already closed has no effect.
            if (pd != null) {
                pd.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_databody_main_k3);
        ApplicationInfo.addActivity(this);
        // An "inid" extra wins over "id". For example, id "0" with no inid becomes "", while inid
        // "57" gives "57" whatever id holds.
        bodyId = getIntent().getStringExtra("id");
        // 判断是否是从列表点击进来的
        stringExtra = getIntent().getStringExtra("inid");
        if (!StringUtil.isEmpty(stringExtra)) {
            bodyId = stringExtra;
            Log.d("点击详情过后inboday", bodyId);
        }
        type = "inbody";
        Logger.i(TAG, "bodyId====" + bodyId);
        if (TextUtils.isEmpty(bodyId)) {
            bodyId = "";
        }
        // bodyId is non-null by this point, so equals cannot throw.
        if (bodyId.equals("0")) {
            bodyId = "";
        }
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        // Stays "yes" until the title back button or the Back key sets it to "no".
        ApplicationInfo.pollingPush = "yes";
        // setUpViews must run before RequestDate, because it creates dataService and
        // loadProgressManager, which the request and its callback use.
        setUpViews();
        RequestDate();
    }

    // 监听推送事件
    @Subscribe
    public void onEventMainThread(PollingEvent event) {
        // Clears notification id 1 on every event, even when the event carries no data flag.
        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
        Logger.e("`````````````````", "数据来了" + event.ismMsg());
        if (event.ismMsg()) {
            // Cancelable, so the user can close it. Otherwise it is closed by the callback.
            pd = ProgressDialog.show(this, "", "加载中...");
            pd.setCancelable(true);
            RequestDate();
        }
    }

    private void RequestDate() {
        // Drops the lists from the previous response, so checkMoreData binds nothing until the
        // new one arrives; the adapters keep showing the old lists, which are not changed.
        if (goaldata != null && !goaldata.isEmpty()) {
            goaldata = new ArrayList<>();
        }
        if (fatdata != null && !fatdata.isEmpty()) {
            fatdata = new ArrayList<>();
        }
        if (muscledata != null && !muscledata.isEmpty()) {
            muscledata = new ArrayList<>();
        }
        if (humanbodycontent != null && !humanbodycontent.isEmpty()) {
            humanbodycontent = new ArrayList<>();
        }
        // Uses the club of the first store in the list, or "" when the list is empty.
        String clubid = "";
        if (ApplicationInfo.getInstance().getGoStorelist().size() > 0) {
            clubid = ApplicationInfo.getInstance().getGoStorelist().get(0)
                    .getClubid();
        }
        dataService.HumanBodyDetection_GG_K3(this, null, 0, humanBodycallback,bodyId);

        accountModel = new AccountModel(this);
        // Runs alongside the detail request. shareEntity is replaced only on success, so after an
        // error the previous share data, or null, remains.
        accountModel.getShare("2", clubid, bodyId, "", type,
                new Callback.CommonCallback<ShareEntity>() {

                    @Override
                    public void onSuccess(ShareEntity result) {
                        shareEntity = result;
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void setUpViews() {
        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
        // Puts the screen into its loading state. The detail callback later ends it on success or
        // switches it to the empty state.
        loadProgressManager = new LoadProgressManager(this, this);
        loadProgressManager.start();
        dataService = new DataService();
        slv = (ScrollView) findViewById(R.id.sl_layout);
        body_data_include_top = findViewById(R.id.body_data_include_top);
        initHeadView(body_data_include_top);

        BasicInformation_lv = (MyListView) findViewById(R.id.BasicInformation_lv);

        jichudaixie_include = findViewById(R.id.jichudaixie_include);
        initJiChuDaiXie(jichudaixie_include);

        GuZhi_lv = (MyListView) findViewById(R.id.GuZhi_lv);

        FatDJ_lv = (MyListView) findViewById(R.id.TiZzhongDJ_lv);

        ShuiFen_lv = (MyListView) findViewById(R.id.ShuiFen_lv);

        tv_name = (TextView) findViewById(R.id.tv_mearsure_name);
        btnCheck = (Button) findViewById(R.id.btn_check);
        btnCheck.setOnClickListener(this);
    }

    private void initJiChuDaiXie(View jichudaixie_include) {
        JiChuDaiXie_name = (TextView) jichudaixie_include.findViewById(R.id.databody_nameage__item_tv);
        JiChuDaiXie_num = (TextView) jichudaixie_include.findViewById(R.id.databody_age_item_tv);
        JiChuDaiXie_unit = (TextView) jichudaixie_include.findViewById(R.id.databody_age_zh_item_tv);
        //fake suju
        JiChuDaiXie_name.setText("基础代谢(BMR)");
        // These values stay on screen until a response with status 0 overwrites them in onSuccess.
        JiChuDaiXie_num.setText("1495.2");
        JiChuDaiXie_unit.setText("kcal");
    }

    private void initHeadView(View body_data_include_top) {
        // Looks up the header views inside the included top layout. They must be found here before
        // setHeadViewValueFw writes to them.
        tv_time = (TextView) body_data_include_top.findViewById(R.id.tv_time);
        gradeText = (TextView) body_data_include_top
                .findViewById(R.id.gradeText);
        bodytypeText = (TextView) body_data_include_top
                .findViewById(R.id.bodytypeText);
        fatText = (TextView) body_data_include_top.findViewById(R.id.fatText);
        unitaText = (TextView) body_data_include_top
                .findViewById(R.id.unitaText);
        sclerotinText = (TextView) body_data_include_top
                .findViewById(R.id.sclerotinText);
        unitbText = (TextView) body_data_include_top
                .findViewById(R.id.unitbText);
        proteinText = (TextView) body_data_include_top
                .findViewById(R.id.proteinText);
        unitcText = (TextView) body_data_include_top
                .findViewById(R.id.unitcText);
        moistureText = (TextView) body_data_include_top
                .findViewById(R.id.moistureText);
        unitdText = (TextView) body_data_include_top
                .findViewById(R.id.unitdText);

    }

    /**
     * Colours score and body type by bodytype: red for the first two listed types, orange for the
     * next three, green for all others. bodytype must be non-null.
     */
    private void setHeadViewValueFw() {

        if (bodytype.equals("肥胖体型") || bodytype.equals("消瘦型")){
            gradeText.setTextColor(Color.parseColor("#D0021B"));
            bodytypeText.setTextColor(Color.parseColor("#D0021B"));
        }else if (bodytype.equals("偏胖体型") || bodytype.equals("隐形肥胖") || bodytype.equals("偏瘦型")){
            gradeText.setTextColor(Color.parseColor("#F6A623"));
            bodytypeText.setTextColor(Color.parseColor("#F6A623"));
        }else {
            gradeText.setTextColor(Color.parseColor("#2FF623"));
            bodytypeText.setTextColor(Color.parseColor("#2FF623"));
        }
        // grade must parse as a number: parseDouble throws for null or non-numeric text. For
        // example, "82.36" is shown as "82.4".
        gradeText.setText(persistOne(Double.parseDouble(grade)));
        bodytypeText.setText(" " + bodytype);
        tv_time.setText(time);
    }

    /**
     * Formats with at most and at least one decimal, using the default locale's symbols. For
     * example, 7 gives "7.0" and 82.36 gives "82.4".
     */
    private String persistOne(Double amount) {
        DecimalFormat formater = new DecimalFormat("0.0");
        String persisAmount = formater.format(amount);
        return persisAmount;
    }

    /**
     * Same as persistOne with two decimals. For example, 3.456 gives "3.46" and 5 gives "5.00".
     */
    private String persistTwo(Double amount) {
        DecimalFormat formater = new DecimalFormat("0.00");
        String persisAmount = formater.format(amount);
        return persisAmount;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_image://分享

                // Tapping share does nothing until the share request has succeeded. The popup is
                // filled from shareEntity and anchored below the title bar.
                if (shareEntity != null) {
                    SharePopupWindow sharePop = new SharePopupWindow("");
                    sharePop.initViews(this);
                    sharePop.setUrl(shareEntity.getShareurl());
                    sharePop.setImgUrl(shareEntity.getPictureurl());
                    sharePop.setTitle(shareEntity.getTitle());
                    sharePop.setContent(shareEntity.getContent());
                    sharePop.showAsDropDown(findViewById(R.id.top_title));
                    BaseUtil.addScreenBg(sharePop, this);
                }
                break;
            case R.id.title_left_text:
                // Clears the polling flag before leaving, the same as the Back key path.
                ApplicationInfo.pollingPush = "no";
                finish();
                break;
            case R.id.btn_check:
                checkMoreData();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here so the flag is reset before finish. Other keys return false
            // without reaching super.onKeyDown.
            case KeyEvent.KEYCODE_BACK:
                ApplicationInfo.pollingPush = "no";
                finish();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计
        YouMengSTA.getInstance().Activity_onResume(this,
                DataOnHumanBodyActivityK3.class.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops push events from reaching this finished activity.
        if (eventBus != null)
            eventBus.unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        YouMengSTA.getInstance().Activity_onPause(this,
                DataOnHumanBodyActivityK3.class.getName());
    }

    @Override
    public void initTitle() {
        TitleManager titleManager = new TitleManager(this, "人体成分检测", this);
        // The share icon and its click handler exist only when the user's isblue value is "yes".
        // Otherwise the right_image branch of onClick is never reached. getUserinfo must not
        // return null here.
        if (UserConfig.getInstance().getUserinfo().getIsblue().equals("yes")) {
            titleManager.right_image.setImageResource(R.drawable.share_img);
            titleManager.right_image.setVisibility(View.VISIBLE);
            titleManager.right_image.setOnClickListener(this);
        }

    }

    @Override
    public void initView() {

    }

    private void checkMoreData() {
        // Hiding the button makes a tap run this once; after that each successful load runs it
        // again. Lists that are empty at that moment stay as they were bound.
        btnCheck.setVisibility(View.GONE);
        if (goaldata != null && goaldata.size() > 0) {
            basicInformationAdapter = new BasicInformationAdapterInbody(DataOnHumanBodyActivityK3.this, goaldata);
            BasicInformation_lv.setAdapter(basicInformationAdapter);
        }
        if (fatdata != null && fatdata.size() > 0) {
            fatInbodyAdapter = new FatInbodyAdapter(DataOnHumanBodyActivityK3.this, fatdata);
            FatDJ_lv.setAdapter(fatInbodyAdapter);
        }
        if (muscledata != null && muscledata.size() > 0) {
            shuiFenAdapter = new MuscleInbodyAdapter(DataOnHumanBodyActivityK3.this, muscledata);
            ShuiFen_lv.setAdapter(shuiFenAdapter);
        }
        // The device label is written only here, so it appears once the extra lists have been
        // requested.
        tv_name.setText("本次测量所用器械为InBody");
    }

}
