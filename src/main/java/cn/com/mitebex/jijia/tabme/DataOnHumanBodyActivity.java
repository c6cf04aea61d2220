/*
 * Shows one body-composition test result and lets the user share it. onCreate resolves a
 * measurement id from the launching intent, looks up the header, basal-metabolism row and six
 * section list views, then calls RequestDate, which starts the test-data GET and a separate share
 * lookup. The test-data callback copies the response's scalar fields into string fields, formats
 * them into the header through setHeadViewValueFw, and binds each non-empty section list to its
 * own adapter. While the screen is open it is registered on the default EventBus and sets
 * ApplicationInfo.pollingPush to "yes". A PollingEvent whose ismMsg() is true reloads the data
 * behind a progress dialog.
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
import android.widget.TextView;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.PollingEvent;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.entity.ShareEntity;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.net.CommonUtil;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.net.URLtransformParams_GET;
import cn.com.mitebex.jijia.response.BodyMeasurementMode;
import cn.com.mitebex.jijia.response.BodyMeasurementModeRe;
import cn.com.mitebex.jijia.response.BodyMeasurementResponse;
import cn.com.mitebex.jijia.response.clubMode;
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

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 人体数据 指控等等
 */
public class DataOnHumanBodyActivity extends SuperActivity {

    private static final String TAG = "DataOnHumanBodyActivity";
    private View body_data_include_top;
    private MyListView BasicInformation_lv;
    private BasicInformationAdapter basicInformationAdapter;

    private MyListView TiZzhongDJ_lv;
    private TiZzhongDJAdapter tiZzhongDJAdapter;

    private MyListView ZhiFang_lv;
    private ZhiFangAdapter zhiFangAdapter;

    private MyListView ShuiFen_lv;
    private ShuiFenAdapter shuiFenAdapter;

    private MyListView DanBaiZhi_lv;
    private DanBaiZhiAdapter danBaiZhiAdapter;
    private MyListView GuZhi_lv;
    private TextView JiChuDaiXie_name;
    private TextView JiChuDaiXie_num;
    private TextView JiChuDaiXie_unit;
    private GuZhiAdapter guZhiAdapter;
    private View jichudaixie_include;
    private LoadProgressManager loadProgressManager;
    private DataService dataService;
    private TextView gradeText;
    private TextView bodytypeText;
    private TextView fatText;
    private TextView unitaText;
    private TextView sclerotinText;
    private TextView unitbText;
    private TextView proteinText;
    private TextView unitcText;
    private TextView moistureText;
    private TextView unitdText;
    private TextView tv_name;

    private String grade;
    /**
     * Measurement id sent to both the test-data request and the share lookup; onCreate turns a
     * missing, empty or "0" id into "" before either call.
     */
    private String bodyId;
    private String bodytype;
    private String fatpor;
    private String fatratio;
    private String sclerotinpor;
    private String sclerotinratio;
    private String proteinpor;
    private String proteinratio;
    private String moisturepor;
    private String moistureratio;
    private String basicmetabolism;
    private String fatpor_units;
    private String fatratio_units;
    private String sclerotinpor_units;
    private String sclerotinratio_units;
    private String proteinpor_units;
    private String proteinratio_units;
    private String moisturepor_units;
    private String moistureratio_units;
    private String grade_units;
    /**
     * Share details from the last successful getShare call; it stays null until one arrives, and
     * onClick ignores the share icon while it is null.
     */
    ShareEntity shareEntity;
    private String type;

    /**
     * Default EventBus instance, registered in onCreate and unregistered in onDestroy, so
     * PollingEvent posts reach onEventMainThread only between those two calls.
     */
    private EventBus eventBus;
    private int pollingNoDate = 0;

    /**
     * Dialog created for each polling-triggered reload; the first load shows none, which is why
     * every dismiss in the callback checks for null.
     */
    private ProgressDialog pd;
    AccountModel accountModel;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_databody_main);
        ApplicationInfo.addActivity(this);
        // The plain "id" extra is read first, and a non-empty "qhid" extra below overrides it: id
        // "12" with qhid "34" requests measurement "34".
        bodyId = getIntent().getStringExtra("id");
        //点击详情的过后的清华同方
        String Id = getIntent().getStringExtra("qhid");
        if(! StringUtil.isEmpty(Id)){
            bodyId = Id;
            Log.d("点击详情过后清华同方",bodyId);
        }

        type = getIntent().getStringExtra("type");
        Logger.i(TAG,"bodyId=="+bodyId+"type=="+type);
        // TextUtils.isEmpty treats null as empty, so after this step bodyId is never null and the
        // equals call below cannot throw.
        if (TextUtils.isEmpty(bodyId)) {
            bodyId = "";
        }


        // An id of "0" is handled like no id at all: the request goes out with an empty id.
        if  (bodyId.equals("0")) {
            bodyId = "";
        }


        //注册推送
        eventBus = EventBus.getDefault();
        // Pairs with the unregister in onDestroy; from here on each PollingEvent posted to the
        // default bus reaches onEventMainThread.
        eventBus.register(this);
        // pollingPush is a shared flag on ApplicationInfo; this screen sets it to "yes" here, and
        // only the title's left control in onClick and the back key in onKeyDown set it back to
        // "no".
        ApplicationInfo.pollingPush = "yes";



        // setUpViews must run before RequestDate, because the request's callback writes into the
        // views that setUpViews looks up and ends the LoadProgressManager that setUpViews starts.
        setUpViews();
        RequestDate();


    }

    /**
     * EventBus calls this on the main thread for each PollingEvent. It first cancels notification
     * id 1, the same id that setUpViews clears, and reloads only when ismMsg() is true, so a false
     * event only clears the notification.
     */
    @Subscribe
    public void onEventMainThread(PollingEvent pollingEvent) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(1);
        Logger.e("`````````````````", "数据来了" + pollingEvent.ismMsg());
        if (pollingEvent.ismMsg()) {
            // The dialog is cancelable so the user can close it early; the callback's own dismiss
            // calls close it when the request ends.
            pd = ProgressDialog.show(this, "", "加载中...");
            pd.setCancelable(true);
            RequestDate();
        }
    }


    /**
     * 清空列表并获取分享信息
     */

    private void RequestDate() {

        // The lists are replaced by empty ones because setData appends to them. Filling them again
        // without that would duplicate every row; the adapters keep the old lists unchanged.
        if (basisdata != null && !basisdata.isEmpty()) {
            basisdata = new ArrayList<BodyMeasurementMode>();
        }
        if (bodyfat != null && !bodyfat.isEmpty()) {
            bodyfat = new ArrayList<BodyMeasurementMode>();
        }
        if (fatcontent != null && !fatcontent.isEmpty()) {
            fatcontent = new ArrayList<BodyMeasurementMode>();
        }

        if (moisturecontent != null && !moisturecontent.isEmpty()) {
            moisturecontent = new ArrayList<BodyMeasurementMode>();
        }
        if (proteincontent != null && !proteincontent.isEmpty()) {
            proteincontent = new ArrayList<BodyMeasurementMode>();
        }
        if (humanbodycontent != null && !humanbodycontent.isEmpty()){
            humanbodycontent = new ArrayList<BodyMeasurementModeRe>();
        }
        // The club id for the share lookup comes from the first entry of the store list held by
        // ApplicationInfo; with an empty list it stays "" and clubMode stays null.
        clubMode clubMode = null;
        String Clubid = "";
        if (ApplicationInfo.getInstance().getGoStorelist().size() > 0) {
            clubMode = ApplicationInfo.getInstance().getGoStorelist().get(0);
            Clubid = clubMode.getClubid();
        }
        // Asynchronous GET for the test data, with the URL built by URLtransformParams_GET from
        // the endpoint and bodyId; its result arrives in humanBodycallback.
        x.http().get(URLtransformParams_GET.HumanBodyDetection("http://api.gym-service.example:7075/guigong/account/getIngredientTestData", bodyId), humanBodycallback);
        accountModel = new AccountModel(DataOnHumanBodyActivity.this);
        // A new AccountModel is made on each reload. The share lookup runs independently of the
        // data request, so either may finish first; only onSuccess stores anything, and on error
        // or cancel shareEntity keeps its previous value.
        accountModel.getShare("2", Clubid, bodyId, "", "", new CommonCallback<ShareEntity>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {


            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(ShareEntity arg1) {

                // Kept for onClick, which reads its share URL, picture URL, title and content into
                // the popup.
                shareEntity = arg1;

            }
        });

    }


    /**
     * TimerTask runs on a Timer thread, which must not touch views, so it only posts message 0 to
     * the handler.
     */
    private class initPopupWindow extends TimerTask {

        @Override
        public void run() {
            handler.sendEmptyMessage(0);

        }
    }

    /**
     * Bound to the looper of the thread that constructs the activity; it only logs and passes the
     * message to the base Handler, so it changes no state.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Log.e("TL","体测数据");
            super.handleMessage(msg);
        }
    };

    /**
     * 列表集合
     */
    private List<BodyMeasurementMode> basisdata = new ArrayList<BodyMeasurementMode>();//身体基础数据
    private List<BodyMeasurementMode> bodyfat = new ArrayList<BodyMeasurementMode>();//体重等级(BMI)
    private List<BodyMeasurementMode> fatcontent = new ArrayList<BodyMeasurementMode>();//脂肪含量
    private List<BodyMeasurementMode> moisturecontent = new ArrayList<BodyMeasurementMode>();//水分含量
    private List<BodyMeasurementMode> proteincontent = new ArrayList<BodyMeasurementMode>();//蛋白质含量
    private List<BodyMeasurementModeRe> humanbodycontent = new ArrayList<BodyMeasurementModeRe>();//骨质

    /**
     * Looks up every view that the callbacks later write to and starts the loading indicator,
     * which the callback later ends or turns into the empty state. Notification id 1 is cancelled
     * here as well as in onEventMainThread, so opening the screen clears it.
     */
    private void setUpViews() {
        NotificationManager manager = (NotificationManager) DataOnHumanBodyActivity.this.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(1);
        loadProgressManager = new LoadProgressManager(this, this);
        loadProgressManager.start();
        dataService = new DataService();
        tv_name = (TextView) findViewById(R.id.tv_mearsure_name);
        body_data_include_top = findViewById(R.id.body_data_include_top);
        initHeadView(body_data_include_top);
        BasicInformation_lv = (MyListView) findViewById(R.id.BasicInformation_lv);
        jichudaixie_include = findViewById(R.id.jichudaixie_include);
        // The basal-metabolism row is an included layout, so initJiChuDaiXie finds its three
        // TextViews inside that view rather than in the activity.
        initJiChuDaiXie(jichudaixie_include);
        TiZzhongDJ_lv = (MyListView) findViewById(R.id.TiZzhongDJ_lv);
        ZhiFang_lv = (MyListView) findViewById(R.id.ZhiFang_lv);
        ShuiFen_lv = (MyListView) findViewById(R.id.ShuiFen_lv);
        DanBaiZhi_lv = (MyListView) findViewById(R.id.DanBaiZhi_lv);
        GuZhi_lv = (MyListView) findViewById(R.id.GuZhi_lv);

    }

    /**
     * Fills the basal-metabolism row with a fixed label, sample value and unit. onSuccess replaces
     * the value and unit only for a status-0 response, so these show until then and stay after a
     * failed load.
     */
    private void initJiChuDaiXie(View head) {
        JiChuDaiXie_name = (TextView) head.findViewById(R.id.databody_nameage__item_tv);
        JiChuDaiXie_num = (TextView) head.findViewById(R.id.databody_age_item_tv);
        JiChuDaiXie_unit = (TextView) head.findViewById(R.id.databody_age_zh_item_tv);
        JiChuDaiXie_name.setText("基础代谢(BMR)");
        JiChuDaiXie_num.setText("1495.2");
        JiChuDaiXie_unit.setText("kcal");
    }

    /**
     * Finds the header TextViews and gives every one except bodytypeText the shared typeface from
     * ApplicationInfo; bodytypeText keeps the layout's font.
     */
    private void initHeadView(View head) {
        gradeText = (TextView) head.findViewById(R.id.gradeText);
        gradeText.setTypeface(ApplicationInfo.getInstance().gettf());
        bodytypeText = (TextView) head.findViewById(R.id.bodytypeText);
        fatText = (TextView) head.findViewById(R.id.fatText);
        fatText.setTypeface(ApplicationInfo.getInstance().gettf());
        unitaText = (TextView) head.findViewById(R.id.unitaText);
        unitaText.setTypeface(ApplicationInfo.getInstance().gettf());
        sclerotinText = (TextView) head.findViewById(R.id.sclerotinText);
        sclerotinText.setTypeface(ApplicationInfo.getInstance().gettf());
        unitbText = (TextView) head.findViewById(R.id.unitbText);
        unitbText.setTypeface(ApplicationInfo.getInstance().gettf());
        proteinText = (TextView) head.findViewById(R.id.proteinText);
        proteinText.setTypeface(ApplicationInfo.getInstance().gettf());
        unitcText = (TextView) head.findViewById(R.id.unitcText);
        unitcText.setTypeface(ApplicationInfo.getInstance().gettf());
        moistureText = (TextView) head.findViewById(R.id.moistureText);
        moistureText.setTypeface(ApplicationInfo.getInstance().gettf());
        unitdText = (TextView) head.findViewById(R.id.unitdText);
        unitdText.setTypeface(ApplicationInfo.getInstance().gettf());
    }

    /**
     * Writes fixed sample values into the header; unlike setHeadViewValueFw it reads none of the
     * response fields.
     */
    private void setHeadViewValue() {
        gradeText.setText("94");
        bodytypeText.setText("健康均匀型");
        fatText.setText("8.3");
        unitaText.setText(" kg [15.1%]");
        sclerotinText.setText("3.0");
        unitbText.setText(" kg [5.6%]");
        proteinText.setText("9.6");
        unitcText.setText(" kg [17.4%]");
        moistureText.setText("34.2");
        unitdText.setText(" kg [61.8%]");
    }


    /**
     * 身体数据设置
     */
    private void setHeadViewValueFw() {

        /**
         * 分数小于90大于80 橙色
         */
        if ((int)Double.parseDouble(grade) >= 90) {
            // Colour bands use the integer part of grade, so "89.6" truncates to 89 and takes the
            // 80 to 89 colour while the text below still shows "89.6". The bands are at least 90,
            // at least 80, at least 70, at least 60 and below 60, and the last test matches every
            // remaining value. grade and every por and ratio field must be numeric strings,
            // because Double.parseDouble throws on null or non-numeric text.
            gradeText.setTextColor(Color.parseColor("#98DD59"));
            bodytypeText.setTextColor(Color.parseColor("#98DD59"));
        } else if ((int)Double.parseDouble(grade) >= 80) {
            gradeText.setTextColor(Color.parseColor("#F5A623"));
            bodytypeText.setTextColor(Color.parseColor("#F5A623"));
        } else if ((int)Double.parseDouble(grade) >= 70) {
            gradeText.setTextColor(Color.parseColor("#FF6E7B"));
            bodytypeText.setTextColor(Color.parseColor("#FF6E7B"));
        } else if ((int)Double.parseDouble(grade) >= 60) {
            gradeText.setTextColor(Color.parseColor("#F24556"));
            bodytypeText.setTextColor(Color.parseColor("#F24556"));
        } else if ((int)Double.parseDouble(grade) < 60) {
            gradeText.setTextColor(Color.parseColor("#D0021B"));
            bodytypeText.setTextColor(Color.parseColor("#D0021B"));
        }

        // persistOne keeps one decimal, so a grade of "94" is shown as "94.0".
        gradeText.setText(persistOne(Double.parseDouble(grade)));
        bodytypeText.setText(" " + bodytype);
        fatText.setText(persistOne(Double.parseDouble(fatpor)));
        // Ratios arrive as fractions and are scaled by 100 before formatting. With fatpor_units
        // "kg", fatratio "0.151" and fatratio_units "%", this line shows " kg [15.1%]". Units are
        // concatenated as they are, so a null unit prints "null".
        unitaText.setText(" " + fatpor_units + " [" + persistOne(Double.parseDouble(fatratio) * 100) + fatratio_units + "]");
        sclerotinText.setText(persistOne(Double.parseDouble(sclerotinpor)));
        unitbText.setText(" " + sclerotinpor_units + " [" + persistOne(Double.parseDouble(sclerotinratio) * 100) + sclerotinratio_units + "]");
        proteinText.setText(persistOne(Double.parseDouble(proteinpor)));
        unitcText.setText(" " + proteinpor_units + " [" + persistOne(Double.parseDouble(proteinratio) * 100) + proteinratio_units + "]");
        moistureText.setText(persistOne(Double.parseDouble(moisturepor)));
        unitdText.setText(" " + moisturepor_units + " [" + persistOne(Double.parseDouble(moistureratio) * 100) + moistureratio_units + "]");
    }

    /**
     * Always prints at least one integer digit and exactly one decimal: 3 gives "3.0" and 0.5
     * gives "0.5". DecimalFormat rounds half-even and uses the default locale's decimal separator.
     */
    private String persistOne(Double value) {
        return new DecimalFormat("0.0").format(value);
    }

    /**
     * Two-decimal version of persistOne: 1495.2 gives "1495.20".
     */
    private String persistTwo(Double value) {
        return new DecimalFormat("0.00").format(value);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        // The title's left control resets pollingPush before finishing, in the same way as the
        // back key in onKeyDown; onDestroy leaves the flag alone.
        if (v.getId() == R.id.title_left_text) {
            ApplicationInfo.pollingPush = "no";
            finish();
        } else if (v.getId() == R.id.right_image) {
            // The popup is built only after getShare has succeeded, so a tap before then does
            // nothing. It drops below the title bar, and BaseUtil.addScreenBg is applied to it
            // together with this activity.
            if(shareEntity!=null){
                SharePopupWindow sharePopupWindow = new SharePopupWindow("");
                sharePopupWindow.initViews(this);
                sharePopupWindow.setUrl(shareEntity.getShareurl());
                sharePopupWindow.setImgUrl(shareEntity.getPictureurl());
                sharePopupWindow.setTitle(shareEntity.getTitle());
                sharePopupWindow.setContent(shareEntity.getContent());
                sharePopupWindow.showAsDropDown(findViewById(R.id.top_title));
                BaseUtil.addScreenBg(sharePopupWindow, DataOnHumanBodyActivity.this);
            }


        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that pollingPush is reset before finishing. Every other
        // key returns false, which reports it as unhandled without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ApplicationInfo.pollingPush = "no";
            finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-tracking call keyed by this class's name, paired with the matching call in onPause.
        YouMengSTA.getInstance().Activity_onResume(this, DataOnHumanBodyActivity.class.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops PollingEvent delivery to a destroyed activity; the null check covers a destroy
        // that happens before eventBus was assigned.
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().Activity_onPause(this, DataOnHumanBodyActivity.class.getName());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @SuppressWarnings("deprecation")
    @Override
    public void initTitle() {
        // This activity is passed in as listener; onClick handles R.id.title_left_text and
        // R.id.right_image. The share icon is shown only when the user's isblue value equals
        // "yes", so getIsblue() must not return null here.
        TitleManager tm = new TitleManager(this, "人体成分检测", this);
        if (UserConfig.getInstance().getUserinfo().getIsblue().equals("yes")) {
            tm.right_image.setImageResource(R.drawable.share_img);
            tm.right_image.setVisibility(View.VISIBLE);
            tm.right_image.setOnClickListener(this);
        }
    }

    /**
     * Fills all six section lists with fixed sample rows and binds a new adapter to each list
     * view, ending the loading indicator first. Rows are appended to whatever the lists already
     * hold. Each loop index matches exactly one case (5, 3, 6, 9, 3 and 8 rows), so no default
     * branch is reached.
     */
    private void setData() {
        loadProgressManager.end();
        try {
            for (int i = 0; i < 5; i++) {
                BodyMeasurementMode model = new BodyMeasurementMode();
                switch (i) {
                    case 0:
                        model.setItems("身体年龄");
                        model.setNvalue("31");
                        model.setNvalue_units("岁");
                        break;
                    case 1:
                        model.setItems("标准体重");
                        model.setNvalue("66.1");
                        model.setNvalue_units("kg");
                        break;
                    case 2:
                        model.setItems("体重控制");
                        model.setNvalue("+5.8");
                        model.setNvalue_units("kg");
                        break;
                    case 3:
                        model.setItems("脂肪控制");
                        model.setNvalue("-0.1");
                        model.setNvalue_units("kg");
                        break;
                    case 4:
                        model.setItems("肌肉控制");
                        model.setNvalue("5.9");
                        model.setNvalue_units("kg");
                        break;
                    default:
                        break;
                }

                basisdata.add(model);
            }
            // A new adapter is bound rather than refreshing the old one, so the list view shows
            // exactly the list passed here.
            basicInformationAdapter = new BasicInformationAdapter(this, basisdata);
            BasicInformation_lv.setAdapter(basicInformationAdapter);


            for (int i = 0; i < 3; i++) {
                BodyMeasurementMode model = new BodyMeasurementMode();
                switch (i) {
                    case 0:
                        model.setItems("体重等级(BMI)");
                        model.setNvalue("超重");
                        break;
                    case 1:
                        model.setItems("体脂百分比");
                        model.setNvalue("正常");
                        model.setNorm("kg");
                        break;
                    case 2:
                        model.setItems("腰臀比");
                        model.setNvalue("正常");
                        model.setNorm("kg");
                        break;
                    default:
                        break;
                }

                bodyfat.add(model);
            }
            tiZzhongDJAdapter = new TiZzhongDJAdapter(this, bodyfat);
            TiZzhongDJ_lv.setAdapter(tiZzhongDJAdapter);


            for (int i = 0; i < 6; i++) {
                BodyMeasurementMode model = new BodyMeasurementMode();
                switch (i) {
                    case 0:
                        model.setItems("左上肢脂肪");
                        model.setNvalue("0.6");
                        model.setNvalue_units("kg");
                        break;
                    case 1:
                        model.setItems("右上肢脂肪");
                        model.setNvalue("0.6");
                        model.setNvalue_units("kg");
                        break;
                    case 2:
                        model.setItems("左下肢脂肪");
                        model.setNvalue("1.5");
                        model.setNvalue_units("kg");
                        break;
                    case 3:
                        model.setItems("右下肢脂肪");
                        model.setNvalue("1.5");
                        model.setNvalue_units("kg");
                        break;
                    case 4:
                        model.setItems("内脏脂肪指数");
                        model.setNvalue("6.07");
                        model.setNvalue_units("");
                        break;
                    case 5:
                        model.setItems("内脏脂肪分析结果");
                        model.setNvalue("正常");
                        model.setNvalue_units("");
                        break;
                    default:
                        break;
                }
                fatcontent.add(model);
            }
            zhiFangAdapter = new ZhiFangAdapter(this, fatcontent);
            ZhiFang_lv.setAdapter(zhiFangAdapter);


            for (int i = 0; i < 9; i++) {
                BodyMeasurementMode model = new BodyMeasurementMode();
                switch (i) {
                    case 0:
                        model.setItems("身体水分率");
                        model.setNvalue("61.8");
                        model.setNvalue_units("%");
                        break;
                    case 1:
                        model.setItems("细胞内液");
                        model.setNvalue("21.7");
                        model.setNvalue_units("kg");
                        break;
                    case 2:
                        model.setItems("细胞外液");
                        model.setNvalue("12.5");
                        model.setNvalue_units("kg");
                        break;
                    case 3:
                        model.setItems("左上肢水分");
                        model.setNvalue("2.5");
                        model.setNvalue_units("kg");
                        break;
                    case 4:
                        model.setItems("右上肢水分");
                        model.setNvalue("2.4");
                        model.setNvalue_units("");
                        break;
                    case 5:
                        model.setItems("左下肢水分");
                        model.setNvalue("6");
                        model.setNvalue_units("kg");
                        break;
                    case 6:
                        model.setItems("右下肢水分");
                        model.setNvalue("6.2");
                        model.setNvalue_units("kg");
                        break;
                    case 7:
                        model.setItems("水肿系数");
                        model.setNvalue("0.37");
                        model.setNvalue_units("");
                        break;
                    case 8:
                        model.setItems("水肿系数分析结果");
                        model.setNvalue("水肿");
                        model.setNvalue_units("");
                        break;
                    default:
                        break;
                }
                moisturecontent.add(model);
            }
            shuiFenAdapter = new ShuiFenAdapter(this, moisturecontent);
            ShuiFen_lv.setAdapter(shuiFenAdapter);


            for (int i = 0; i < 3; i++) {
                BodyMeasurementMode model = new BodyMeasurementMode();
                switch (i) {
                    case 0:
                        model.setItems("蛋白质营养");
                        model.setNvalue("正常");
                        model.setNvalue_units("");
                        break;
                    case 1:
                        model.setItems("脂肪营养");
                        model.setNvalue("过量");
                        model.setNvalue_units("");
                        break;
                    case 2:
                        model.setItems("无机盐营养");
                        model.setNvalue("正常");
                        model.setNvalue_units("");
                        break;
                    default:
                        break;
                }
                proteincontent.add(model);
            }
            danBaiZhiAdapter = new DanBaiZhiAdapter(this, proteincontent);
            DanBaiZhi_lv.setAdapter(danBaiZhiAdapter);

            // This section uses BodyMeasurementModeRe, which also holds a percent and a status
            // label for each row; the sample percents here run from 0.31 to 0.76.
            for (int i = 0; i < 8; i++) {
                BodyMeasurementModeRe model = new BodyMeasurementModeRe();
                switch (i) {
                    case 0:
                        model.setItems("骨质");
                        model.setNvalue("3.09");
                        model.setPercent(0.76);
                        model.setRsstatus("超标");
                        model.setNvalue_units("%");
                        break;
                    case 1:
                        model.setItems("肌肉");
                        model.setNvalue("43.9");
                        model.setPercent(0.46);
                        model.setRsstatus("偏低");
                        model.setNvalue_units("%");
                        break;
                    case 2:
                        model.setItems("骨骼肌");
                        model.setNvalue("31.3");
                        model.setPercent(0.31);
                        model.setRsstatus("偏低");
                        model.setNvalue_units("%");
                        break;
                    case 3:
                        model.setItems("体重");
                        model.setNvalue("55.3");
                        model.setPercent(0.55);
                        model.setRsstatus("正常");
                        model.setNvalue_units("%");
                        break;
                    case 4:
                        model.setItems("体脂百分比");
                        model.setNvalue("15.1");
                        model.setPercent(0.5);
                        model.setRsstatus("正常");
                        model.setNvalue_units("%");
                        break;
                    case 5:
                        model.setItems("总水分");
                        model.setNvalue("34.2");
                        model.setPercent(0.65);
                        model.setRsstatus("正常");
                        model.setNvalue_units("%");
                        break;
                    case 6:
                        model.setItems("体质指数");
                        model.setNvalue("19.1");
                        model.setPercent(0.5);
                        model.setRsstatus("正常");
                        model.setNvalue_units("%");
                        break;
                    case 7:
                        model.setItems("腰臀比");
                        model.setNvalue("0.9");
                        model.setPercent(0.55);
                        model.setRsstatus("正常");
                        model.setNvalue_units("%");
                        break;
                    default:
                        break;
                }
                humanbodycontent.add(model);
            }
            guZhiAdapter = new GuZhiAdapter(this, humanbodycontent);
            GuZhi_lv.setAdapter(guZhiAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Receives the test-data response. Status 0 copies every field, redraws the header and rebinds
     * each section; any other status shows the empty state, plus a toast for status 100. Errors
     * also show the empty state, and each outcome dismisses the reload dialog.
     */
    private CommonCallback<BodyMeasurementResponse> humanBodycallback = new CommonCallback<BodyMeasurementResponse>() {
        @Override
        public void onSuccess(BodyMeasurementResponse result) {
            // The reload dialog is dismissed before the status check, so it closes whether or not
            // data came back.
            if (pd != null) {
                pd.dismiss();
            }
            // Only status 0 ends the loading indicator; every other status hands it to showEmpty
            // instead.
            if (result.getStatus() == 0) {
                loadProgressManager.end();
                // The scalar values are stored before setHeadViewValueFw runs, because that method
                // reads these fields rather than the response.
                grade = result.getGrade();
                bodytype = result.getBodytype();
                fatpor = result.getFatpor();
                fatratio = result.getFatratio();
                sclerotinpor = result.getSclerotinpor();
                sclerotinratio = result.getSclerotinratio();
                proteinpor = result.getProteinpor();
                proteinratio = result.getProteinratio();
                moisturepor = result.getMoisturepor();
                moistureratio = result.getMoistureratio();
                basicmetabolism = result.getBasicmetabolism();
                fatpor_units = result.getFatpor_units();
                fatratio_units = result.getFatratio_units();
                sclerotinpor_units = result.getSclerotinpor_units();
                sclerotinratio_units = result.getSclerotinratio_units();
                proteinpor_units = result.getProteinpor_units();
                proteinratio_units = result.getProteinratio_units();
                moisturepor_units = result.getMoisturepor_units();
                moistureratio_units = result.getMoistureratio_units();
                grade_units = result.getGrade_units();
                // These assignments replace the list fields with the response's own lists. The
                // previous instances are dropped, and the next RequestDate replaces these in turn.
                // Any of them may be null, hence the null checks before each adapter is built.
                basisdata = result.getBasisdata();
                bodyfat = result.getBodyfat();
                fatcontent = result.getFatcontent();
                moisturecontent = result.getMoisturecontent();
                proteincontent = result.getProteincontent();
                humanbodycontent = result.getHumanbodycontent();

                /**
                 * 身体数据的设置
                 */
                setHeadViewValueFw();

                /**
                 * 身体基础数据
                 */

                if (basisdata != null && basisdata.size() > 0) {
                    // A section is rebound only when its list is non-null and non-empty; otherwise
                    // its list view keeps the adapter it had, such as the rows from an earlier
                    // load.
                    basicInformationAdapter = new BasicInformationAdapter(DataOnHumanBodyActivity.this, basisdata);
                    BasicInformation_lv.setAdapter(basicInformationAdapter);
                }


                /**
                 * 基础代谢的设置
                 */
                JiChuDaiXie_name.setText("基础代谢(BMR)");
                // basicmetabolism goes to CommonUtil.persistTwo as a string, not to this class's
                // persistTwo, which takes a Double; the unit is taken from the response as it is.
                JiChuDaiXie_num.setText(CommonUtil.persistTwo(basicmetabolism));
                JiChuDaiXie_unit.setText(result.getBasicmetabolism_units());


                /**
                 * 体重等级(BMI)
                 */
                if (bodyfat != null && bodyfat.size() > 0) {
                    tiZzhongDJAdapter = new TiZzhongDJAdapter(DataOnHumanBodyActivity.this, bodyfat);
                    TiZzhongDJ_lv.setAdapter(tiZzhongDJAdapter);
                }

                /**
                 * 脂肪含量
                 */
                if (fatcontent != null && fatcontent.size() > 0) {
                    zhiFangAdapter = new ZhiFangAdapter(DataOnHumanBodyActivity.this, fatcontent);
                    ZhiFang_lv.setAdapter(zhiFangAdapter);
                }

                /**
                 * 水分分析
                 */
                if (moisturecontent != null && moisturecontent.size() > 0) {
                    shuiFenAdapter = new ShuiFenAdapter(DataOnHumanBodyActivity.this, moisturecontent);
                    ShuiFen_lv.setAdapter(shuiFenAdapter);
                }

                /**
                 * 蛋白质分析
                 */
                if (proteincontent != null && proteincontent.size() > 0) {
                    danBaiZhiAdapter = new DanBaiZhiAdapter(DataOnHumanBodyActivity.this, proteincontent);
                    DanBaiZhi_lv.setAdapter(danBaiZhiAdapter);
                }

                /**
                 * 骨质分析
                 */
                if (humanbodycontent != null && humanbodycontent.size() > 0) {
                    guZhiAdapter = new GuZhiAdapter(DataOnHumanBodyActivity.this, humanbodycontent);
                    GuZhi_lv.setAdapter(guZhiAdapter);
                }

                // Set only for status-0 responses; every other outcome leaves the label as the
                // layout or an earlier load left it.
                tv_name.setText("本次测量器械为清华同方");

            } else {
                // showEmpty runs for every non-zero status. Status 100 also shows the server
                // message as a toast, and appending "" turns a null message into the text "null".
                loadProgressManager.showEmpty("暂时没有人体成分检测");
                if (result.getStatus() == 100) {
                    ToolBox.showToast(DataOnHumanBodyActivity.this, result.getMsg() + "");
                }

            }
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

            // A failed request logs the throwable and shows the same empty state as a non-zero
            // status; the header and lists keep what they showed.
            Logger.e("ticeshuju;;;;", ex.toString());
            loadProgressManager.showEmpty("暂时没有人体成分检测");
            if (pd != null) {
                pd.dismiss();
            }
        }

        @Override
        public void onFinished() {
            // xUtils calls onFinished after success, error or cancel, so this dismiss also covers
            // a cancelled request, whose onCancelled does nothing.
            if (pd != null) {
                pd.dismiss();
            }
        }
    };
}
