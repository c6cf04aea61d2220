/*
 * Shows one body-composition measurement: it reads a record id from the launching intent, asks the
 * data service for that record and fills a header plus five list views with the returned score,
 * body type, time and data groups. At setup each adapter gets an empty list, and the success
 * callback later swaps in the server's lists and refreshes the adapters. In parallel it requests
 * share metadata for the same id, which the title bar's right image uses to open a share popup.
 * Back-key and title-left taps close the screen only while flag is false, and resume/pause report
 * the page to an analytics helper.
 */
package cn.com.mitebex.jijia.tabme;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.entity.BodyDetailQHEntity;
import cn.com.mitebex.jijia.entity.ShareEntity;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.InbodyDetailResponse;
import cn.com.mitebex.jijia.share.SharePopupWindow;
import cn.com.mitebex.jijia.tabme.adapter.CataDataAdapter;
import cn.com.mitebex.jijia.tabme.adapter.InBodyPercentAdapter;
import cn.com.mitebex.jijia.tabme.adapter.Inbody230FatAdapter;
import cn.com.mitebex.jijia.tabme.adapter.Inbody230WeightAdapter;
import cn.com.mitebex.jijia.tabme.adapter.MuscleAdapter;
import cn.com.mitebex.jijia.tabme.adapter.WeaterAdapter;
import cn.com.mitebex.jijia.utils.BaseUtil;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sloop.utils.fonts.FontsManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 230inbody人体成分检测
 */

public class DataOnHumanBodyInbody230DetailActivity extends SuperActivity {
    private static final String TAG = DataOnHumanBodyInbody230DetailActivity.class.getSimpleName();
    @ViewInject(R.id.iv_club_logo)
    private ImageView iv_club_logo;
    @ViewInject(R.id.tv_measure_time)
    private TextView tv_measure_time;
    @ViewInject(R.id.tv_body_type)
    private TextView tv_body_type;
    @ViewInject(R.id.tv_body_grade)
    private TextView tv_body_grade;
    @ViewInject(R.id.lv_weight_data)
    private ListView lv_weight_data;
    @ViewInject(R.id.lv_base_data)
    private ListView lv_base_data;
    @ViewInject(R.id.lv_nutritional_data)
    private ListView lv_nutritional_data;
    @ViewInject(R.id.sl_layout)
    private ScrollView sl_layout;
    @ViewInject(R.id.lv_Axunge_data)
    private ListView lv_Axunge_data;
    private Inbody230WeightAdapter mWeightAdapter;
    private InBodyPercentAdapter mBodyBaseDataAdapter;
    private CataDataAdapter mCataDataAdapter;
    private Inbody230FatAdapter mFatAdapter;
    private MuscleAdapter mAxungeAdapter;
    /**
     * Guards both exit paths: onClick and onKeyDown call finish() only when this is false, and
     * nothing in this class sets it to true.
     */
    boolean flag = false;
    private String basicmetabolism, sclerotinpor,
            fatpor, moisturepor, proteinpor, sclerotinpor_units, fatpor_units, moisturepor_units,
            proteinpor_units, grade;
    private String sclerotinratio, fatratio, moistureratio, proteinratio,
            sclerotinratio_units, fatratio_units, moistureratio_units,
            proteinratio_units, grade_units;
    private String bodytype;
    private String clubLogo;
    private String time;
    private String bodyId;
    private LoadProgressManager loadProgressManager;
    /**
     * These lists start empty so the adapters built in initView have something to show before the
     * response arrives; the success callback replaces these references with the server's lists
     * rather than filling them.
     */
    private List<InbodyDetailResponse.GoaldataBean> goaldata = new ArrayList<>();
    private List<InbodyDetailResponse.FatdataBean> fatdata = new ArrayList<>();
    private List<InbodyDetailResponse.MuscledataBean> muscledata = new ArrayList<>();
    private List<InbodyDetailResponse.PercentdataBean> humanbodycontent = new ArrayList<>();
    private List<BodyDetailQHEntity.ProteincontentBean> proteincontent = new ArrayList<>();
    private List<InbodyDetailResponse.CatadataBean> catadataBean = new ArrayList<>();
    private WeaterAdapter mWeaterAdapter;
    private String type;
    TitleManager tm;
    @ViewInject(R.id.lv_warter_data)
    private ListView lv_warter_data;
    @ViewInject(R.id.lv_fat)
    private ListView lv_fat;
    @ViewInject(R.id.tv_left_title)
    private TextView tv_left_title;
    @ViewInject(R.id.tv_analysis)
    private TextView tv_analysis;
    @ViewInject(R.id.tv_bone_value)
    private TextView tv_bone_value;
    @ViewInject(R.id.tv_fat_value)
    private TextView tv_fat_value;
    @ViewInject(R.id.tv_protein_value)
    private TextView tv_protein_value;
    @ViewInject(R.id.tv_warter_value)
    private TextView tv_warter_value;
    @ViewInject(R.id.tv_right_value)
    private TextView tv_right_value;
    @ViewInject(R.id.tv_right_units)
    private TextView tv_right_unit;
    @ViewInject(R.id.tv_fatcontent)
    private TextView tv_fatcontent;
    @ViewInject(R.id.tv_mucscle)
    private TextView tv_mucscle;
    @ViewInject(R.id.tv_mearsure_name)
    private TextView tv_mearsure_name;
    AccountModel accountModel;
    /**
     * Null until the share request succeeds; onClick opens the share popup only once this has been
     * set.
     */
    ShareEntity shareEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout; the view fields are bound and filled in initView, not here.
        setContentView(R.layout.activity_humanbody_data_inbody230_detail);

    }

    @Override
    public void initView() {
        FontsManager.initFormAssets(this, "fonts/alternategothicno2btregular.ttf");
        FontsManager.changeFonts(tv_body_grade);
        // The record id comes from up to three extras, and later ones win: "inid" beats
        // "masterId", which beats "id". For example, id="5", masterId="7" and an empty inid leave
        // bodyId as "7"; a non-empty inid="9" would make it "9".
        bodyId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        String inboday230 = getIntent().getStringExtra("inid");
        Logger.i(TAG, "bodyId==" + bodyId + "type==" + type);
        String masterId = getIntent().getStringExtra("masterId");
        if (!StringUtil.isEmpty(masterId)) {
            bodyId = masterId;
        }
        //加上inbody230的bodyId  分享的bodyId
        if (!StringUtil.isEmpty(inboday230)) {
            bodyId = inboday230;
        }
        // Binds the @ViewInject fields; the setText, setAdapter and scroll calls below need these
        // fields bound, so they must stay after this call.
        ViewUtils.inject(this, this);

        // Must be created before getData(), which calls through this service.
        dataService = new DataService();
        tv_analysis.setText("基础代谢(BMR)");
        tv_fatcontent.setText("脂肪含量");
        tv_mucscle.setText("肌肉含量");

        setClubMsg();
        // Each adapter starts with the empty list fields; setBodyListData later points the
        // adapters at the response lists, because the callback replaces these list fields with new
        // objects.
        mBodyBaseDataAdapter = new InBodyPercentAdapter(this, humanbodycontent);
        mFatAdapter = new Inbody230FatAdapter(this, fatdata);

        mAxungeAdapter = new MuscleAdapter(this, muscledata);
        mCataDataAdapter = new CataDataAdapter(this, catadataBean);
        mWeightAdapter = new Inbody230WeightAdapter(this, goaldata);
        lv_weight_data.setAdapter(mWeightAdapter);
        lv_fat.setAdapter(mFatAdapter);

        lv_Axunge_data.setAdapter(mAxungeAdapter);
        lv_nutritional_data.setAdapter(mCataDataAdapter);

        lv_base_data.setAdapter(mBodyBaseDataAdapter);

        // Resets the scroll view to the top so the header with the score shows first.
        sl_layout.smoothScrollTo(0, 0);
        // Fires the detail request; the UI is filled asynchronously in
        // humanBodycallback.onSuccess.
        getData();

        //Share
        String clubid = ApplicationInfo.getInstance().getGoStorelist().size() > 0 ? ApplicationInfo.getInstance().getGoStorelist().get(0).getClubid() : "";
        accountModel = new AccountModel(this);
        // Requests share data for the same bodyId the detail request used, including any override
        // from masterId or inid.
        accountModel.getShare("2", clubid, bodyId, "", "inbody", new Callback.CommonCallback<ShareEntity>() {
            @Override
            public void onSuccess(ShareEntity shareEntity) {

                // Stores the result in the activity field; the parameter shadows it, hence the
                // qualified this.
                DataOnHumanBodyInbody230DetailActivity.this.shareEntity = shareEntity;
                Log.d("DataOnHumanBodyInbody230DetailActivity+inboday230分享", shareEntity.toString());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Sets the fixed data-source label and loads the club logo with Glide, center-cropped; an
     * empty logo value leaves the image view as the layout defines it.
     */
    private void setClubMsg() {
        tv_mearsure_name.setText("数据来源：inbody230");
        if (!StringUtil.isEmpty(ApplicationInfo.getApplication().cluLogo)) {
            clubLogo = ApplicationInfo.getApplication().cluLogo;
            Glide.with(this).load(clubLogo).centerCrop().into(iv_club_logo);
        }
    }

    @Override
    public void initTitle() {
        // The activity passes itself as listener, so title bar taps arrive in onClick below.
        tm = new TitleManager(this, "人体成分检测", this);
        tm.setTitleBg(getResources().getColor(R.color.c_schedule_event_light));
    }

    private DataService dataService;//数据Service

    /**
     * Sends the resolved bodyId along with the shared callback; the null and 0 arguments are
     * passed as given.
     */
    private void getData() {
        dataService.HumanBodyDetection_GG_K3(this, null, 0, humanBodycallback, bodyId);
    }

    /**
     * Handles the detail response on success: status 0 copies score, body type, time and the five
     * data lists into fields, then redraws; any other status leaves the screen showing the empty
     * initial lists.
     */
    private CommonCallback<InbodyDetailResponse> humanBodycallback = new CommonCallback<InbodyDetailResponse>() {
        @Override
        public void onSuccess(InbodyDetailResponse inbodyDetailResponse) {
            if (inbodyDetailResponse.getStatus() == 0) {
                grade = inbodyDetailResponse.getScore();
                bodytype = inbodyDetailResponse.getBodytype();
                time = inbodyDetailResponse.getBodytime();
                humanbodycontent = inbodyDetailResponse.getPercentdata();
                goaldata = inbodyDetailResponse.getGoaldata();
                fatdata = inbodyDetailResponse.getFatdata();
                muscledata = inbodyDetailResponse.getMuscledata();
                catadataBean = inbodyDetailResponse.getCatadata();
                setData();
            } else {
                inbodyDetailResponse.getStatus();
            }

        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // Errors are only logged; the lists stay empty and no message is shown.
            Logger.e("ticeshuju;;;;", throwable.toString());
        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * Header text first, then the lists; both read only the fields set by the success callback.
     */
    private void setData() {
        setGrade();
        setBodyListData();
    }

    private void setGrade() {
        tv_measure_time.setText(time);
        tv_body_type.setText(bodytype);
        tv_body_grade.setText(grade);
    }

    /**
     * Each adapter still holds the list it was built with, so its public list field is reassigned
     * to the new response list before notifying; notifying alone would redraw the old empty list.
     */
    private void setBodyListData() {
        mBodyBaseDataAdapter.humanbodycontent = humanbodycontent;
        mBodyBaseDataAdapter.notifyDataSetInvalidated();
        mCataDataAdapter.bodydata = catadataBean;
        mCataDataAdapter.notifyDataSetInvalidated();
        mWeightAdapter.bodydata = goaldata;
        mWeightAdapter.notifyDataSetInvalidated();

        mFatAdapter.bodyfat = fatdata;
        mFatAdapter.notifyDataSetInvalidated();
        mAxungeAdapter.bodydata = muscledata;
        mAxungeAdapter.notifyDataSetInvalidated();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                // Leaving depends on flag, the same as the hardware back key.
                if (!flag) {
                    finish();
                }
                break;
            case R.id.right_image:
                // A tap before the share request succeeds does nothing, because shareEntity is
                // still null.
                if (shareEntity != null) {
                    SharePopupWindow popWindow = new SharePopupWindow("");
                    popWindow.initViews(this);
                    popWindow.setUrl(shareEntity.getShareurl());
                    popWindow.setImgUrl(shareEntity.getPictureurl());
                    popWindow.setTitle(shareEntity.getTitle());
                    popWindow.setContent(shareEntity.getContent());
                    // Anchored under the header title view; BaseUtil.addScreenBg then changes the
                    // screen background while the popup is shown.
                    popWindow.showAsDropDown(findViewById(R.id.header_title));
                    BaseUtil.addScreenBg(popWindow, this);

                }
                break;

        }
    }

    /**
     * Share outcome listener that only logs success with the platform and failure with the error
     * message; cancel and start do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.d("分享成功", platform + "");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d("分享失败", t.getMessage() + "");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed by returning true, even when flag keeps the screen open;
        // pollingPush is set to "no" before any finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ApplicationInfo.pollingPush = "no";
            if (!flag) {
                finish();
            }
            return true;
        }
        // Any other key returns false without calling super, so this activity does not handle it.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this page by its full class name; the onPause call uses the same name so each
        // visit opens and closes with the same key.
        YouMengSTA.getInstance().Activity_onResume(DataOnHumanBodyInbody230DetailActivity.this, DataOnHumanBodyInbody230DetailActivity.class.getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().Activity_onPause(DataOnHumanBodyInbody230DetailActivity.this, DataOnHumanBodyInbody230DetailActivity.class.getName());
    }
}
