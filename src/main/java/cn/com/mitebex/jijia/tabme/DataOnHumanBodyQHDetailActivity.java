/*
 * Shows the detail of one body composition measurement. initView takes the record id from the
 * intent, with masterId overriding id. It binds six list adapters to the empty lists held in
 * fields, then requests the detail through DataService and a share record through AccountModel.
 * When the detail arrives with status 0, humanBodycallback copies values and units into fields and
 * swaps in any lists the response carries. It then fills the header texts, moves the body age row
 * out of basisdata into the right-hand header, and pushes the lists into the adapters. The share
 * popup works only once shareEntity has arrived.
 */
package cn.com.mitebex.jijia.tabme;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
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
import cn.com.mitebex.jijia.response.BodyMeasurementMode;
import cn.com.mitebex.jijia.response.clubMode;
import cn.com.mitebex.jijia.share.SharePopupWindow;
import cn.com.mitebex.jijia.tabme.adapter.AxungeAdapter;
import cn.com.mitebex.jijia.tabme.adapter.BodyPercentAdapter;
import cn.com.mitebex.jijia.tabme.adapter.CommenBodyAdapter;
import cn.com.mitebex.jijia.tabme.adapter.ProteincontentAdapter;
import cn.com.mitebex.jijia.tabme.adapter.WeaterAdapter;
import cn.com.mitebex.jijia.tabme.adapter.WeightAdapter;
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

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;

public class DataOnHumanBodyQHDetailActivity extends SuperActivity {

    AccountModel accountModel;
    private String ageValue;
    private LoadProgressManager loadProgressManager;
    TitleManager tm;
    ImageView check_image;
    @ViewInject(R.id.lv_weight_data)
    private ListView lv_weight_data;//身高等
    @ViewInject(R.id.lv_nutritional_data)
    private ListView lv_nutritional_data;
    @ViewInject(R.id.lv_fat)
    private ListView lv_fat;//身体部位脂肪分析
    @ViewInject(R.id.lv_Axunge_data)
    private ListView lv_Axunge_data;
    @ViewInject(R.id.lv_warter_data)
    private ListView lv_warter_data;
    @ViewInject(R.id.lv_base_data)
    private ListView lv_base_data;
    @ViewInject(R.id.sl_layout)
    private ScrollView sl_layout;
    ShareEntity shareEntity;
    @ViewInject(R.id.iv_club_logo)
    private ImageView iv_club_logo;
    @ViewInject(R.id.tv_measure_time)
    private TextView tv_measure_time;
    @ViewInject(R.id.tv_body_grade)
    private TextView tv_body_grade;
    @ViewInject(R.id.tv_body_type)
    private TextView tv_body_type;
    @ViewInject(R.id.tv_fat_value)
    private TextView tv_fat_value;
    @ViewInject(R.id.tv_warter_value)
    private TextView tv_warter_value;
    @ViewInject(R.id.tv_bone_value)
    private TextView tv_bone_value;
    @ViewInject(R.id.tv_protein_value)
    private TextView tv_protein_value;
    @ViewInject(R.id.tv_mearsure_name)
    private TextView tv_mearsure_name;
    @ViewInject(R.id.tv_old)
    private TextView tv_old;
    @ViewInject(R.id.tv_nutrition)
    private TextView tv_nutrition;
    @ViewInject(R.id.tv_weight)
    private TextView tv_weight;
    @ViewInject(R.id.tv_fat)
    private TextView tv_fat;
    @ViewInject(R.id.tv_axunge)
    private TextView tv_axunge;
    @ViewInject(R.id.tv_warter)
    private TextView tv_warter;
    @ViewInject(R.id.tv_left_title)
    private TextView tv_left_title;
    @ViewInject(R.id.tv_right_value)
    private TextView tv_right_value;
    @ViewInject(R.id.tv_right_units)
    private TextView tv_right_unit;
    private static final String TAG = "DataOnHumanBodyQHDetailActivity";
    private String time;
    /**********变量*****/
    private String grade;
    private String bodytype;
    private double fatpor;
    private double fatratio;
    private double sclerotinpor;
    private double sclerotinratio;
    private double proteinpor;
    private double proteinratio;
    private double moisturepor;
    private double moistureratio;
    private double basicmetabolism;
    /*****单位*****/
    private String fatpor_units;
    private String fatratio_units;
    private String sclerotinpor_units;
    private String sclerotinratio_units;
    private String proteinpor_units;
    private String proteinratio_units;
    private String moisturepor_units;
    private String moistureratio_units;
    private String grade_units;
    private DataService dataService;
    private String bodyId;
    private String type;
    private String clubLogo;
    private String age;
    /**
     * While true, neither the title's left text nor the back key finishes the activity; in the
     * shown code it stays false.
     */
    boolean flag = false;
    /*******Adapter****/
    private WeightAdapter mWeightAdapter;
    private BodyPercentAdapter mBodyBaseDataAdapter;
    private WeaterAdapter mWeaterAdapter;
    private ProteincontentAdapter mNutritionAdapter;
    private CommenBodyAdapter mFatAdapter;
    private AxungeAdapter mAxungeAdapter;
    /***********返回的数据集合****/
    private List<BodyDetailQHEntity.BasisdataBean> basisdata = new ArrayList<>();
    private List<BodyDetailQHEntity.BodyfatBean> bodyfat = new ArrayList<>();
    private List<BodyMeasurementMode> fatcontent = new ArrayList<>();
    private List<BodyDetailQHEntity.MoisturecontentBean> moisturecontent = new ArrayList<>();
    private List<BodyDetailQHEntity.ProteincontentBean> proteincontent = new ArrayList<>();
    private List<BodyDetailQHEntity.HumanbodycontentBean> humanbodycontent = new ArrayList<>();
    // Colors used for the value and the bracketed ratio text
    private int firstColor = R.color.tv_body_right_left;
    private int secondColor = R.color.tv_body_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_humanbody_data_qh_detail);
    }

    @Override
    public void initTitle() {
        tm = new TitleManager(this, "人体成分检测", this);
        tm.setTitleBg(getResources().getColor(R.color.c_schedule_event_light));
    }

    /**
     * Only a status of 0 changes the screen; any other status, or an error, leaves the empty lists
     * and blank texts from initView in place, and onError only logs.
     */
    private CommonCallback<BodyDetailQHEntity> humanBodycallback = new CommonCallback<BodyDetailQHEntity>() {
        @Override
        public void onSuccess(BodyDetailQHEntity result) {
            if (result.getStatus() == 0) {
                grade = result.getGrade();
                bodytype = result.getBodytype();
                time = result.getTestdate();
                fatpor = result.getFatpor();
                fatratio = result.getFatratio();
                sclerotinpor = result.getSclerotinpor();
                sclerotinratio = result.getSclerotinratio();
                proteinpor = result.getProteinpor();
                proteinratio = result.getProteinratio();
                moisturepor = result.getMoisturepor();
                moistureratio = result.getMoistureratio();
                basicmetabolism = result.getBasicmetabolism();
                /***单位**/
                fatpor_units = result.getFatpor_units();
                fatratio_units = result.getFatratio_units();
                sclerotinpor_units = result.getSclerotinpor_units();
                sclerotinratio_units = result.getSclerotinratio_units();
                proteinpor_units = result.getProteinpor_units();
                proteinratio_units = result.getProteinratio_units();
                moisturepor_units = result.getMoisturepor_units();
                moistureratio_units = result.getMoistureratio_units();
                grade_units = result.getGrade_units();
                // When humanbodycontent is absent, the field keeps the empty list it already
                // holds, which the adapter was built with.
                if (result.getHumanbodycontent() != null) {
                    humanbodycontent = result.getHumanbodycontent();
                }
                /*****身高等左侧************/
                if (result.getBasisdata() != null) {
                    basisdata = result.getBasisdata();
                }
                if (result.getBodyfat() != null) {
                    bodyfat = result.getBodyfat();
                }
                // Each list is replaced only when the response has it, so it keeps the non-null
                // list that setTitleIsVisible and the adapters call size() on.
                if (result.getFatcontent() != null) {
                    fatcontent = result.getFatcontent();
                }
                if (result.getMoisturecontent() != null) {
                    moisturecontent = result.getMoisturecontent();
                }
                // Basal metabolism is shown as the first row of the nutrition list
                BodyDetailQHEntity.ProteincontentBean proteincontentBean = new BodyDetailQHEntity.ProteincontentBean();
                proteincontentBean.setItems("基础代谢");
                proteincontentBean.setNvalue(String.valueOf(result.getBasicmetabolism()));
                proteincontentBean.nvalue_units = result.getBasicmetabolism_units();
                proteincontent.add(proteincontentBean);
                if (result.getProteincontent() != null) {
                    proteincontent.addAll(result.getProteincontent());
                }
                /****设置数据*****/
                setData();
                if (basisdata != null && basisdata.size() > 0) {
                    setAge();
                }
                setBodyListData();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Logger.e("ticeshuju;;;;", ex.toString());
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * Sends bodyId from initView with humanBodycallback, so the detail request must come after
     * bodyId and dataService are set.
     */
    private void getData() {
        dataService.HumanBodyDetection_GG(this, null, 0, humanBodycallback, bodyId);
    }

    @Override
    public void initView() {
        // The font is loaded from assets before FontsManager.changeFonts applies it to
        // tv_body_grade after injection.
        FontsManager.initFormAssets(this, "fonts/alternategothicno2btregular.ttf");
        bodyId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // A non-empty masterId extra takes precedence over the id extra as the record to load and
        // share.
        String bId = getIntent().getStringExtra("masterId");
        if (!StringUtil.isEmpty(bId)) {
            bodyId = bId;
        }
        Logger.i(TAG, "bodyId==" + bodyId + "type==" + type);
        // Injection fills every @ViewInject field, so it must run before setClubMsg, setAdapter or
        // any other access to those views below.
        ViewUtils.inject(this, this);
        FontsManager.changeFonts(tv_body_grade);
        dataService = new DataService();
        setClubMsg();
        // Each adapter gets the current list object; because the callback may replace these list
        // references, setBodyListData also assigns the adapters' list fields again.
        mBodyBaseDataAdapter = new BodyPercentAdapter(this, humanbodycontent);
        mFatAdapter = new CommenBodyAdapter(this, bodyfat);
        mAxungeAdapter = new AxungeAdapter(this, fatcontent);
        mNutritionAdapter = new ProteincontentAdapter(this, proteincontent);
        mWeightAdapter = new WeightAdapter(this, basisdata);
        mWeaterAdapter = new WeaterAdapter(this, moisturecontent);
        check_image = (ImageView) findViewById(R.id.check_image);
        // The water heading starts visible, and setTitleIsVisible hides it later if
        // moisturecontent has no rows.
        tv_warter.setVisibility(View.VISIBLE);
        lv_weight_data.setAdapter(mWeightAdapter);
        lv_fat.setAdapter(mFatAdapter);
        lv_Axunge_data.setAdapter(mAxungeAdapter);
        lv_nutritional_data.setAdapter(mNutritionAdapter);
        lv_warter_data.setAdapter(mWeaterAdapter);
        lv_base_data.setAdapter(mBodyBaseDataAdapter);
        // Scrolls the ScrollView back to the top.
        sl_layout.smoothScrollTo(0, 0);
        getData();
        String cId = "";
        // Uses the first stored club's id for the share request, or an empty string when no club
        // is stored.
        if (!ApplicationInfo.getInstance().getGoStorelist().isEmpty() && ApplicationInfo.getInstance().getGoStorelist().size() > 0) {
            clubMode item = ApplicationInfo.getInstance().getGoStorelist().get(0);
            cId = item.getClubid();
        }
        accountModel = new AccountModel(this);
        // The share record is requested alongside the detail. Until onSuccess stores it, or if the
        // request fails, tapping the share image does nothing because shareEntity stays null.
        accountModel.getShare("2", cId, bodyId, "", "", new Callback.CommonCallback<ShareEntity>() {
            @Override
            public void onSuccess(ShareEntity shareEntity) {
                DataOnHumanBodyQHDetailActivity.this.shareEntity = shareEntity;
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

    private void setClubMsg() {
        tv_mearsure_name.setText("数据来源：清华同方");
        // The club logo is loaded with Glide and center-cropped only when a logo URL is set;
        // otherwise iv_club_logo keeps its layout content.
        if (!StringUtil.isEmpty(ApplicationInfo.getApplication().cluLogo)) {
            clubLogo = ApplicationInfo.getApplication().cluLogo;
            Glide.with(this).load(clubLogo).centerCrop().into(iv_club_logo);
        }
    }

    /**
     * Fills the header texts, the four value-and-ratio fields, then the lists; all of it reads
     * fields set by humanBodycallback.
     */
    private void setData() {
        setGrade();
        setBodyBaseData();
        setBodyListData();
    }

    private void setGrade() {
        tv_measure_time.setText(time);
        tv_body_type.setText(bodytype);
        tv_body_grade.setText(grade);
    }

    private void setBodyBaseData() {
        tv_fat_value.setText(getValue(fatpor, fatratio, fatpor_units, fatratio_units));
        tv_bone_value.setText(getValue(sclerotinpor, sclerotinratio, sclerotinpor_units, sclerotinratio_units));
        tv_protein_value.setText(getValue(proteinpor, proteinratio, proteinpor_units, proteinratio_units));
        tv_warter_value.setText(getValue(moisturepor, moistureratio, moisturepor_units, moistureratio_units));
    }

    /**
     * Builds styled text from the value and its ratio: the value is formatted by persistOne, and
     * the ratio is multiplied by 100 before formatting. For example, a ratio of 0.25 with unit "%"
     * becomes persistOne(25.0) inside brackets after the first unit. The two parts get firstColor
     * and secondColor through StringUtil.handleStyle.
     */
    private SpannableStringBuilder getValue(double firstvalue, double secondvalue, String firstunit, String secondunit) {
        Log.e(TAG, "secondvalue: " + secondvalue);
        return StringUtil.handleStyle(this, StringUtil.persistOne(firstvalue), firstunit + "(" + StringUtil.persistOne(secondvalue * 100) + secondunit + ")", 16, 10, firstColor, secondColor);
    }
    /******左侧属性******/
    private void setAge() {
        // Scans for the row whose items is "身体年龄", copies its value and units into the right-hand
        // header, and removes it from basisdata so the weight list does not show it again.
        for (int i = 0; i < basisdata.size(); i++) {
            if (basisdata.get(i).getItems().equals("身体年龄")) {
                tv_left_title.setText("身体年龄");
                age = basisdata.get(i).getNvalue() + "";
                ageValue = basisdata.get(i).getNvalue_units();
                tv_right_value.setText(age);
                tv_right_unit.setText(ageValue);
                basisdata.remove(i);
            }
        }
    }

    /**
     * Each adapter's list field is assigned the activity's current list and then invalidated, so
     * its ListView rebuilds from the lists that humanBodycallback may have replaced.
     */
    private void setBodyListData() {
        setTitleIsVisible();
        mBodyBaseDataAdapter.humanbodycontent = humanbodycontent;
        mBodyBaseDataAdapter.notifyDataSetInvalidated();
        mNutritionAdapter.bodydata = proteincontent;
        mNutritionAdapter.notifyDataSetInvalidated();
        mWeightAdapter.bodydata = basisdata;
        mWeightAdapter.notifyDataSetInvalidated();
        mFatAdapter.bodyfat = bodyfat;
        mFatAdapter.notifyDataSetInvalidated();
        mAxungeAdapter.bodydata = fatcontent;
        mAxungeAdapter.notifyDataSetInvalidated();
        mWeaterAdapter.bodydata = moisturecontent;
        mWeaterAdapter.notifyDataSetInvalidated();
    }

    /**
     * Only hides headings whose list is empty and never shows them again. After a successful
     * response, proteincontent holds at least the basal row, so the nutrition heading stays
     * visible.
     */
    private void setTitleIsVisible() {
        if (proteincontent.size() == 0) {
            tv_nutrition.setVisibility(View.GONE);
        }
        if (moisturecontent.size() == 0) {
            tv_warter.setVisibility(View.GONE);
        }
        if (fatcontent.size() == 0) {
            tv_axunge.setVisibility(View.GONE);
        }
        if (bodyfat.size() == 0) {
            tv_fat.setVisibility(View.GONE);
        }
        if (basisdata.size() == 0) {
            tv_weight.setVisibility(View.GONE);
        }
    }

    boolean normal = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_image:
                if (shareEntity != null) {
                    SharePopupWindow sharePopupWindow = new SharePopupWindow("");
                    sharePopupWindow.initViews(this);
                    sharePopupWindow.setUrl(shareEntity.getShareurl());
                    Logger.i(TAG, "体测分享链接=" + shareEntity.getShareurl());
                    sharePopupWindow.setImgUrl(shareEntity.getPictureurl());
                    sharePopupWindow.setTitle(shareEntity.getTitle());
                    sharePopupWindow.setContent(shareEntity.getContent());
                    sharePopupWindow.showAsDropDown(findViewById(R.id.header_title));
                    BaseUtil.addScreenBg(sharePopupWindow, this);
                }
                break;
            case R.id.title_left_text:
                if (!flag) {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ApplicationInfo.pollingPush = "no";
            if (!flag)
                finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        YouMengSTA.getInstance().Activity_onResume(this, DataOnHumanBodyQHDetailActivity.class.getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().Activity_onPause(this, DataOnHumanBodyQHDetailActivity.class.getName());
    }
}
