/*
 * Shows one body-composition measurement fetched by id and lets the user share a screenshot of it.
 * initView reads the record id from the launching intent, binds five list adapters to empty lists,
 * and asks DataService for the record. humanBodycallback stores the response, then setBodyData,
 * setBodyBaseData and setData push the values into text views and adapters. The share button
 * renders the scroll view into a bitmap, switches the screen to a preview with four platform
 * buttons, and sets flag. The title's left button and the back key read flag to either close the
 * activity or restore the normal layout.
 */
package cn.com.mitebex.jijia.tabme;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.entity.BodyDetailQHEntity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.InbodyDetailResponse;
import cn.com.mitebex.jijia.screenview.BitmapView;
import cn.com.mitebex.jijia.tabme.adapter.InBodyPercentAdapter;
import cn.com.mitebex.jijia.tabme.adapter.Inbody230FatAdapter;
import cn.com.mitebex.jijia.tabme.adapter.Inbody230WeightAdapter;
import cn.com.mitebex.jijia.tabme.adapter.Inbody570CataDataAdapter;
import cn.com.mitebex.jijia.tabme.adapter.MuscleAdapter;
import cn.com.mitebex.jijia.tabme.adapter.WeaterAdapter;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;
import cn.com.mitebex.jijia.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sloop.utils.fonts.FontsManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * @类描述：体测数据详情页
 */

public class DataOnHumanBodyInbody570DetailActivity extends SuperActivity {
    /**
     * Tag used by initView's log line and by getValue's debug output.
     */
    private static final String TAG = DataOnHumanBodyInbody570DetailActivity.class.getSimpleName();
    @ViewInject(R.id.tv_left_title)
    private TextView tv_left_title;

    @ViewInject(R.id.tv_right_units)
    private TextView tv_right_unit;

    @ViewInject(R.id.tv_right_value)
    private TextView tv_right_value;

    /**
     * Injected from ll_inboday_one, the same id that initView also looks up into the
     * ll_inboday_one field.
     */
    @ViewInject(R.id.ll_inboday_one)
    private LinearLayout ll_inboday;

    @ViewInject(R.id.lv_base_data)
    private ListView lv_base_data;

    @ViewInject(R.id.lv_weight_data)
    private ListView lv_weight_data;

    @ViewInject(R.id.lv_fat)
    private ListView lv_fat;

    @ViewInject(R.id.lv_Axunge_data)
    private ListView lv_Axunge_data;

    @ViewInject(R.id.lv_nutritional_data)
    private ListView lv_nutritional_data;
    @ViewInject(R.id.lv_warter_data)
    private ListView lv_warter_data;
    @ViewInject(R.id.tv_body_type)
    private TextView tv_body_type;

    @ViewInject(R.id.tv_body_grade)
    private TextView tv_body_grade;

    @ViewInject(R.id.tv_measure_time)
    private TextView tv_measure_time;

    @ViewInject(R.id.tv_water)
    private TextView tv_water;

    @ViewInject(R.id.tv_weight)
    private TextView tv_weight;

    @ViewInject(R.id.tv_mearsure_name)
    private TextView tv_mearsure_name;

    @ViewInject(R.id.tv_fat_value)
    private TextView tv_fat_value;

    @ViewInject(R.id.tv_warter_value)
    private TextView tv_warter_value;

    @ViewInject(R.id.tv_protein_value)
    private TextView tv_protein_value;

    @ViewInject(R.id.tv_bone_value)
    private TextView tv_bone_value;

    @ViewInject(R.id.tv_fatcontent)
    private TextView tv_fatcontent;

    @ViewInject(R.id.tv_mucscle)
    private TextView tv_mucscle;

    @ViewInject(R.id.tv_analysis)
    private TextView tv_analysis;

    @ViewInject(R.id.body_mid_layout)
    private LinearLayout body_mid_layout;
    @ViewInject(R.id.iv_club_logo)
    private ImageView iv_club_logo;
    /**
     * The scroll view that is rendered into the share bitmap, and that is scrolled back to the top
     * when the preview is closed.
     */
    @ViewInject(R.id.sl_layout)
    private ScrollView sl_layout;


    //微信 朋友圈 分享
    RoundImageView iv_fenxiang_pic_inboday;
    ImageView iv_inboday_one;
    TextView inboday_qq_one, inboday_qqkongjian_one, inboday_weixin_one, inboday_penyouquan_one;
    /**
     * These share-preview views are found with findViewById at the end of initView, not injected.
     */
    LinearLayout ll_inboday_one, ll_gang_inboday_one, ll_run_share, ll_neirong;
    LinearLayout header_title;
    private DataService dataService;
    private UMShareListener shareListener;
    /**
     * True while the share preview is showing. The delayed capture runnable sets it, and onClick
     * and onKeyDown clear it when they restore the normal layout.
     */
    boolean flag = false;
    /**
     * Built in initView over the initial empty lists. setBodyListData later points each one at the
     * list that came with the response.
     */
    private InBodyPercentAdapter mBodyBaseDataAdapter;
    private Inbody230FatAdapter mFatAdapter;
    private Inbody230WeightAdapter mWeightAdapter;
    private Inbody570CataDataAdapter mCataDataAdapter;
    private MuscleAdapter mAxungeAdapter;
    private WeaterAdapter mWeaterAdapter;

    /**
     * Builds the one listener that all four share buttons pass to ShareAction. Success logs the
     * platform, failure logs the throwable's message, and cancel and start do nothing.
     * Concatenating with "" turns a null message into the text "null" instead of throwing.
     */
    public DataOnHumanBodyInbody570DetailActivity() {
        shareListener = new UMShareListener() {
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
    }

    /**
     * Record id sent to HumanBodyDetail570. It comes from the "id" extra, but a non-empty "inid"
     * extra replaces it.
     */
    private String bodyId;
    /**
     * The lists start empty so the adapters created in initView have a non-null list before the
     * response arrives. onSuccess assigns the response's lists to these fields, replacing the
     * references, not the contents.
     */
    private List<InbodyDetailResponse.GoaldataBean> goaldata = new ArrayList<>();
    private List<InbodyDetailResponse.FatdataBean> fatdata = new ArrayList<>();
    private List<InbodyDetailResponse.MuscledataBean> muscledata = new ArrayList<>();
    private List<InbodyDetailResponse.PercentdataBean> humanbodycontent = new ArrayList<>();
    private List<BodyDetailQHEntity.ProteincontentBean> proteincontent = new ArrayList<>();
    private List<InbodyDetailResponse.CatadataBean> catadataBean = new ArrayList<>();
    private List<InbodyDetailResponse.NutritionalanalysisBean> nutritionalanalysisBean = new ArrayList<>();
    /**
     * Headline values from the response, written to the text views by setGrade.
     */
    private String grade;
    private String bodytype;
    private String time;
    /**
     * Filled by setBodyData from the catadata entry of the matching category: the *por field holds
     * the amount, the *ratio field holds a fraction, and the *_units field holds the unit text.
     * getValue multiplies the fraction by 100. A category missing from the response leaves its
     * fields at 0.0 and null.
     */
    private double moisturepor;
    private String moisturepor_units;
    private double moistureratio;
    private String moistureratio_units;
    private double fatpor;
    private String fatpor_units;
    private double fatratio;
    private String fatratio_units;
    private double proteinpor;
    private String proteinpor_units;
    private double proteinratio;
    private String proteinratio_units;
    private double sclerotinpor;
    private String sclerotinpor_units;
    private double sclerotinratio;
    private String sclerotinratio_units;

    private double basicmetabolism;
    private String grade_units;
    /**
     * Read from the "type" extra and only logged here.
     */
    private String type;
    TitleManager tm;
    /**
     * Copied from ApplicationInfo in setClubMsg when non-empty, then loaded into iv_club_logo.
     */
    private String clubLogo;
    private LoadProgressManager loadProgressManager;

    /**
     * Passed to DataService by getData; the request's result arrives here.
     */
    private org.xutils.common.Callback.CommonCallback<InbodyDetailResponse> humanBodycallback = new org.xutils.common.Callback.CommonCallback<InbodyDetailResponse>() {
        @Override
        public void onCancelled(CancelledException e) {
        }

        // Errors are only logged, so the screen keeps its empty lists and whatever text the layout
        // supplies.
        @Override
        public void onError(Throwable e, boolean isOnCallback) {
            Logger.e("ticeshuju;;;;", e.toString());
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onSuccess(InbodyDetailResponse response) {
            // Status 0 means success; any other status leaves every field and view as it was.
            if (response.getStatus() == 0) {
                grade = response.getScore();
                bodytype = response.getBodytype();
                time = response.getBodytime();
                humanbodycontent = response.getPercentdata();
                goaldata = response.getGoaldata();
                fatdata = response.getFatdata();
                muscledata = response.getMuscledata();
                catadataBean = response.getCatadata();
                nutritionalanalysisBean = response.getNutritionalanalysis();
                // Order matters: setBodyData fills the amount and ratio fields that
                // setBodyBaseData formats, and setData hands the new lists to the adapters.
                setBodyData();
                setBodyBaseData();
                setData();
            } else {
                response.getStatus();
            }

        }
    };

    /**
     * setClubMsg runs after setContentView so that the source label and the logo view exist in the
     * inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_humanbody_data_inbody570_detail);
        setClubMsg();
    }

    @Override
    public void initView() {
        // Loads the font from assets once and applies it only to the grade text.
        FontsManager.initFormAssets(this, "fonts/alternategothicno2btregular.ttf");
        FontsManager.changeFonts(tv_body_grade);
        bodyId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        Logger.i(TAG, "bodyId==" + bodyId + "type==" + type);
        // A non-empty "inid" extra takes precedence over "id". When it is absent or empty, the
        // "id" value stays.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("inid"))) {
            String intent = getIntent().getStringExtra("inid");
            Log.d("inid+激光推送", intent + "");
            bodyId = intent;

        }
        ViewUtils.inject(this, this);
        dataService = new DataService();
        tv_analysis.setText("基础代谢(BMR)");
        tv_fatcontent.setText("脂肪含量");
        tv_mucscle.setText("肌肉含量");
        body_mid_layout.setVisibility(View.VISIBLE);
        // Each adapter receives the current list reference. Because onSuccess later swaps the
        // field references, setBodyListData must reassign the adapter fields as well as notify
        // them.
        mBodyBaseDataAdapter = new InBodyPercentAdapter(this, humanbodycontent);
        mFatAdapter = new Inbody230FatAdapter(this, fatdata);
        mAxungeAdapter = new MuscleAdapter(this, muscledata);
        mCataDataAdapter = new Inbody570CataDataAdapter(this, nutritionalanalysisBean);
        mWeightAdapter = new Inbody230WeightAdapter(this, goaldata);
        lv_weight_data.setAdapter(mWeightAdapter);
        lv_fat.setAdapter(mFatAdapter);
        lv_Axunge_data.setAdapter(mAxungeAdapter);
        lv_nutritional_data.setAdapter(mCataDataAdapter);
        lv_base_data.setAdapter(mBodyBaseDataAdapter);
       // Starts at the top of the content before the data loads.
       sl_layout.smoothScrollTo(0,0);
        // Asynchronous request. The views are only filled when humanBodycallback.onSuccess runs.
        getData();

        //微信 朋友圈 分享
        ll_neirong = (LinearLayout) findViewById(R.id.ll_neirong);
        header_title = (LinearLayout) findViewById(R.id.header_title);
        iv_fenxiang_pic_inboday = (RoundImageView) findViewById(R.id.iv_fenxiang_pic_inboday);
        ll_inboday_one = (LinearLayout) findViewById(R.id.ll_inboday_one);
        iv_inboday_one = (ImageView) findViewById(R.id.iv_inboday_one);
        ll_gang_inboday_one = (LinearLayout) findViewById(R.id.ll_gang_inboday_one);
        ll_run_share = (LinearLayout) findViewById(R.id.ll_run_share);
        inboday_weixin_one = (TextView) findViewById(R.id.run_weixin);
        inboday_penyouquan_one = (TextView) findViewById(R.id.run_penyouquan);
        inboday_qq_one = (TextView) findViewById(R.id.run_qq);
        inboday_qqkongjian_one = (TextView) findViewById(R.id.run_qqkongjian);
        // Share button. It loads the user's avatar into the header, moves the scroll view to a
        // fixed offset, then captures the view on the next handler turn and switches to the
        // preview.
        findViewById(R.id.right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_fenxiang_pic_inboday.setType(1);
                ImageOptions imageOptions = new ImageOptions.Builder()
                        .setIgnoreGif(false)
                        .setFailureDrawable(getResources().getDrawable(R.drawable.defheadpic))
                        .setImageScaleType(ImageView.ScaleType.MATRIX)
                        .build();
                // If loading the head URL fails, the defheadpic drawable is shown instead, so the
                // screenshot still has an avatar slot.
                x.image().bind(iv_fenxiang_pic_inboday, UserConfig.getInstance().getUserinfo().getHeadurl(), imageOptions);
                sl_layout.setScrollY(170);
                iv_fenxiang_pic_inboday.setVisibility(View.VISIBLE);
                // Capture the scroll view after the avatar has been laid out
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The same bitmap is shown in the preview image and wrapped in the
                        // UMImage, so every platform button shares exactly what the user sees.
                        Bitmap bitmap = BitmapView.getBitmapByView(sl_layout);
                        final UMImage image = new UMImage(DataOnHumanBodyInbody570DetailActivity.this, bitmap);
                        iv_inboday_one.setImageBitmap(bitmap);
                        iv_inboday_one.setVisibility(View.VISIBLE);
                        // Switches the title to "分享" with a close icon and hides the second title
                        // image. onClick and onKeyDown undo these title changes.
                        tm.setTitleText("分享");
                        tm.showImageView(0, R.drawable.guanbi);
                        tm.hideImageView(1);
                        header_title.setBackgroundColor(Color.BLACK);
                        ll_neirong.setBackgroundColor(Color.BLACK);
                        // Hides the normal content and shows the preview and the share bar;
                        // onClick and onKeyDown reverse each of these visibility changes.
                        ll_inboday_one.setVisibility(View.GONE);
                        ll_gang_inboday_one.setVisibility(View.VISIBLE);
                        ll_run_share.setVisibility(View.VISIBLE);
                        // Once set, the back key and the left title button close the preview
                        // instead of finishing the activity.
                        flag = true;

                        // The four button listeners are replaced on every share press, so each
                        // listener holds the image captured by the latest press.
                        inboday_qq_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(DataOnHumanBodyInbody570DetailActivity.this).withMedia(image)
                                        .setCallback(shareListener).setPlatform(SHARE_MEDIA.QQ).share();
                            }
                        });
                        inboday_qqkongjian_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(DataOnHumanBodyInbody570DetailActivity.this)
                                        .setPlatform(SHARE_MEDIA.QZONE)
                                        .withMedia(image)
                                        .setCallback(shareListener).share();
                            }
                        });
                        inboday_weixin_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(DataOnHumanBodyInbody570DetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(image)
                                        .setCallback(shareListener).share();
                            }
                        });
                        inboday_penyouquan_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(DataOnHumanBodyInbody570DetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(image)
                                        .setCallback(shareListener).share();
                            }
                        });

                    }
                }, 1);


            }

        });

    }

    /**
     * Creates the title bar with this activity as its listener and sets its background colour. The
     * tm field is used later by the share flow and by the restore code.
     */
    @Override
    public void initTitle() {
        tm = new TitleManager(this, "人体成分检测", this);
        tm.setTitleBg(getResources().getColor(R.color.c_schedule_event_light));
    }

    /**
     * Sets the fixed data-source label. It loads the club logo with centerCrop only when
     * ApplicationInfo holds a non-empty logo URL; otherwise the logo view keeps its layout
     * content.
     */
    private void setClubMsg() {
        tv_mearsure_name.setText("数据来源：inbody570");
        if (!StringUtil.isEmpty(ApplicationInfo.getApplication().cluLogo)) {
            clubLogo = ApplicationInfo.getApplication().cluLogo;
            Glide.with(this).load(clubLogo).centerCrop().into(iv_club_logo);
        }
    }

    /**
     * Fetches the record named by bodyId. getData must run after initView has created dataService,
     * since it calls that service directly.
     */
    private void getData() {
        dataService.HumanBodyDetail570(this, humanBodycallback, bodyId);
    }

    /**
     * Walks catadata and copies each known category's amount, fraction and unit into its fields.
     * For example, an entry with items "脂肪", nvalue 12.3, percent 0.186 and unit "kg" sets
     * fatpor=12.3, fatratio=0.186 and fatpor_units="kg". Unknown items are skipped. A repeated
     * category overwrites the earlier one, so the last entry wins. A null items value throws in
     * the String switch.
     */
    private void setBodyData() {
        for (int i = 0; i < catadataBean.size(); i++) {
            switch (catadataBean.get(i).getItems()) {
                case "水分":
                    moisturepor = catadataBean.get(i).getNvalue();
                    moistureratio = catadataBean.get(i).percent;
                    moisturepor_units =  catadataBean.get(i).getNvalue_units();
                    break;
                case "蛋白质":
                    proteinpor = catadataBean.get(i).getNvalue();
                    proteinratio = catadataBean.get(i).percent;
                    proteinpor_units =  catadataBean.get(i).getNvalue_units();
                    break;
                case "骨质":
                    sclerotinpor = catadataBean.get(i).getNvalue();
                    sclerotinratio = catadataBean.get(i).percent;
                    sclerotinpor_units =  catadataBean.get(i).getNvalue_units();
                    break;
                case "脂肪":
                    fatpor = catadataBean.get(i).getNvalue();
                    fatratio = catadataBean.get(i).percent;
                    fatpor_units =  catadataBean.get(i).getNvalue_units();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills the headline text, then refreshes every list adapter.
     */
    private void setData() {
        setGrade();
        setBodyListData();
    }

    /**
     * Writes the measurement time, body type and score exactly as the response gave them.
     */
    private void setGrade() {
        tv_measure_time.setText(time);
        tv_body_type.setText(bodytype);
        tv_body_grade.setText(grade);
    }

    /**
     * Writes the four component texts. Each pairs the amount with its percentage, using "%" as the
     * suffix.
     */
    private void setBodyBaseData() {
        tv_fat_value.setText(getValue(fatpor, fatratio, fatpor_units, "%"));
        tv_bone_value.setText(getValue(sclerotinpor, sclerotinratio, sclerotinpor_units, "%"));
        tv_protein_value.setText(getValue(proteinpor, proteinratio, proteinpor_units, "%"));
        tv_warter_value.setText(getValue(moisturepor, moistureratio, moisturepor_units, "%"));
    }

    /**
     * Colour resource ids handed to StringUtil.handleStyle for the two parts of each component
     * text.
     */
    private int firstColor = R.color.tv_body_right_left;
    private int secondColor = R.color.tv_body_next;

    /**
     * Builds a two-part styled string. The first part is persistOne(firstvalue). The second part
     * is the unit text, then persistOne(secondvalue*100) with the suffix inside parentheses. For
     * example, 12.3, 0.186, "kg", "%" gives a first part from 12.3 and a second part "kg(" +
     * persistOne(18.6) + "%)". The parameter named type holds the unit text and hides the field of
     * the same name.
     */
    private SpannableStringBuilder getValue(double firstvalue, double secondvalue, String type, String units) {
        Log.e(TAG, "secondvalue: " + secondvalue);
        SpannableStringBuilder style = StringUtil.handleStyle(this, StringUtil.persistOne(firstvalue), type + "(" + StringUtil.persistOne(secondvalue * 100) + units + ")", 16, 10, firstColor, secondColor);
        return style;
    }

    /**
     * The adapters are given the new list references because onSuccess replaced the lists they
     * were built with. notifyDataSetInvalidated then makes each ListView rebuild its rows from the
     * new data.
     */
    private void setBodyListData() {
        mBodyBaseDataAdapter.humanbodycontent = humanbodycontent;
        mBodyBaseDataAdapter.notifyDataSetInvalidated();
        mCataDataAdapter.bodydata = nutritionalanalysisBean;
        mCataDataAdapter.notifyDataSetInvalidated();
        mWeightAdapter.bodydata = goaldata;
        mWeightAdapter.notifyDataSetInvalidated();
        mFatAdapter.bodyfat = fatdata;
        mFatAdapter.notifyDataSetInvalidated();
        mAxungeAdapter.bodydata = muscledata;
        mAxungeAdapter.notifyDataSetInvalidated();
    }

    /**
     * Only the title_left_text id is handled. Without a share preview it finishes the activity;
     * with one it restores the normal title, backgrounds and content, hides the avatar, scrolls to
     * the top and clears flag.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            if (!flag) {
                this.finish();
            } else {
                tm.setTitleText("人体成分检测");
                tm.showImageView(0, R.drawable.title_back_image_bg);
                tm.showImageView(1, R.drawable.fenxiang);
                ll_inboday_one.setVisibility(View.VISIBLE);
                iv_inboday_one.setVisibility(View.GONE);
                ll_run_share.setVisibility(View.GONE);
                header_title.setBackground(getDrawable(R.drawable.bg));
                ll_neirong.setBackground(getDrawable(R.drawable.bg));
                iv_fenxiang_pic_inboday.setVisibility(View.GONE);
                sl_layout.smoothScrollTo(0, 0);
                flag = false;
            }
        }
    }

    /**
     * The back key is always consumed by returning true, and it behaves like the left title
     * button. Every other key returns false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Set on every back press, whether or not the share preview is showing.
            ApplicationInfo.pollingPush = "no";
            if (!flag) {
                this.finish();
            } else {
                tm.setTitleText("人体成分检测");
                tm.showImageView(0, R.drawable.title_back_image_bg);
                tm.showImageView(1, R.drawable.fenxiang);
                ll_inboday_one.setVisibility(View.VISIBLE);
                iv_inboday_one.setVisibility(View.GONE);
                ll_run_share.setVisibility(View.GONE);
                header_title.setBackground(getDrawable(R.drawable.bg));
                ll_neirong.setBackground(getDrawable(R.drawable.bg));
                iv_fenxiang_pic_inboday.setVisibility(View.GONE);
                sl_layout.smoothScrollTo(0, 0);
                flag = false;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports this page to YouMengSTA by its class name on resume. onPause pairs this with the
     * same key.
     */
    @Override
    protected void onResume() {
        super.onResume();
        YouMengSTA.getInstance().Activity_onResume(this, DataOnHumanBodyInbody570DetailActivity.class.getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().Activity_onPause(this, DataOnHumanBodyInbody570DetailActivity.class.getName());
    }

}
