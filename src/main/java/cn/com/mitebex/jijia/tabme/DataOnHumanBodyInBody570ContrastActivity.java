/*
 * Compares two body measurements side by side. The records passed in the intent fill the date
 * header and the score and conclusion rows, and the ids go to the backend. A valid two-record
 * response fills six lists, and each row pairs the first record's value (left) with the second's
 * (right). After a good response, resetData builds the working lists and copies them into backup
 * lists, and fillData binds them to adapters. The check image switches between hiding rows whose
 * two values match (hintData) and restoring the backups (recoverList); both paths end in a
 * handlerRefresh message that rebinds the adapters and shows or hides section titles. The share
 * button captures the scroll view as a bitmap and puts the page into a share mode tracked by flag,
 * during which the title back button and the back key leave share mode instead of finishing.
 */
package cn.com.mitebex.jijia.tabme;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import cn.com.mitebex.jijia.adapter.NutritionAdapter;
import cn.com.mitebex.jijia.adapter.PercentAdapter;
import cn.com.mitebex.jijia.entity.BodyDataBean;
import cn.com.mitebex.jijia.entity.ComdataBean;
import cn.com.mitebex.jijia.entity.MeasureListEntity;
import cn.com.mitebex.jijia.entity.PercentdataBean;
import cn.com.mitebex.jijia.entity.ShareEntity;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.response.ContractInBody570Response;
import cn.com.mitebex.jijia.screenview.BitmapView;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.MyListView;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.widget.RoundImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Serves as its own callback for the comparison request: onSuccess, onError, onCancelled and
 * onFinished below receive the result of getContrastInBody570.
 */
public class DataOnHumanBodyInBody570ContrastActivity extends SuperActivity implements CommonCallback<ContractInBody570Response> {
	private final static String TAG = DataOnHumanBodyInBody570ContrastActivity.class.getSimpleName();
	TitleManager tm;
	AccountModel accountModel;
	LinearLayout data_ln;
	ImageView check_image;//刪除正常項
	/**
	 * Also passed to getShare. An empty value only triggers the toast in onCreate; both requests
	 * are still sent with it.
	 */
	String ids = "";//用于传参给接口的数据列表
	/**
	 * Assigned in initView, and onCreate writes to them right after setContentView, so they must
	 * already be bound by then.
	 */
	private TextView body_attr_name_tv, body_left_arrt_value_tv, body_right_arrt_value_tv;//两条测试时间
	private MyListView lv_percent;
	private MyListView lv_muscle;
	private MyListView lv_weight;
	private MyListView lv_fat;
	private ScrollView sv_layout;

	private PercentAdapter peAdapter;
	private GoalAdapter goalAdapter;
	private FatAdapter fatAdapter;
	private MuscleAdapter muscleAdapter;
	private PercentAdapter mCataDataAdapter;
	private NutritionAdapter mNutritionAdapter;

	@ViewInject(R.id.tv_basedata_title)
	private TextView tv_basedata_title;//基础信息
	@ViewInject(R.id.lv_base_data)
	private ListView lv_base_data;//基础信息数据显示

	@ViewInject(R.id.tv_weight_title)
	private TextView tv_weight_title;//目标体重
	@ViewInject(R.id.tv_fat_title)
	private TextView tv_fat_title;//脂肪分析
	@ViewInject(R.id.tv_muscle_title)
	private TextView tv_muscle_title;//肌肉分析
	@ViewInject(R.id.tv_nutrition_title)
	private TextView tv_nutrition_title;//营养素
	@ViewInject(R.id.lv_nutrition)
	private ListView lv_nutrition;//营养素数据
	@ViewInject(R.id.tv_mearsure_name)
	private TextView tv_mearsure_name;//设备来源

	/**
	 * Set on every onSuccess call, before the code and size check, so resetData can read both
	 * records from it.
	 */
	ContractInBody570Response result;//获取后台数据
	/**
	 * true means all rows are shown and the next check-image tap filters; false means equal rows
	 * are hidden and the next tap restores. onClick flips it after each tap.
	 */
	boolean normal = true;//判断删除项和未删除项
	/**
	 * Set only by the delayed share runnable and cleared by onClick and onKeyDown; while it is
	 * true, the back actions restore the normal layout instead of finishing.
	 */
	boolean flag = false;//是否处于分享状态

	private LoadProgressManager loadProgressManager;// 进度条
	private String type;//数据来源
	ShareEntity shareEntity;

	//分享
	RoundImageView iv_fenxiang_pic_inboday;
	LinearLayout ll_inboday_one;
	LinearLayout ll_gang_inboday_one;
	LinearLayout ll_run_share;
	TextView inboday_weixin_one, inboday_penyouquan_one,
			inboday_qq_one, inboday_qqkongjian_one;

	ImageView iv_inboday_one;// 分享截图
	LinearLayout ll_duibi;
	RelativeLayout top_title;
	@ViewInject(R.id.iv_club_logo)
	private ImageView iv_club_logo;//俱乐部logo
	private String clubLogo;
	/**
	 * Index 0 feeds the left column and index 1 the right, so at least two entries are needed.
	 */
	ArrayList<MeasureListEntity.Measure> checkList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body_inbody570contrast);
		ids = getIntent().getStringExtra("ids");   //上个页面接收多个打开的测量id
		type = "inbody570";//体测数据来源固定

		checkList = (ArrayList<MeasureListEntity.Measure>) getIntent().getExtras().getSerializable("list");
		Logger.i(TAG,"ids=="+ids+"type=="+type);
		// Must come after type is assigned, because the source label is built from it.
		setClubMsg();//设置数据来源和俱乐部logo
		// Only warns; execution continues and both requests below are sent with the empty ids.
		if(TextUtils.isEmpty(ids)){//如果没有参数传递过来
			Toast.makeText(this,"参数错误，请重试",Toast.LENGTH_LONG).show();
		}
		//赋值对比项
		if(checkList != null){
			// Each space becomes a line break, so a date and time separated by a space are shown
			// on two lines.
			body_left_arrt_value_tv.setText(checkList.get(0).getBodytime().replace(" ", "\n"));//第一条测试时间
			body_right_arrt_value_tv.setText(checkList.get(1).getBodytime().replace(" ", "\n"));
			body_attr_name_tv.setText("测试日期");
		}
		//体测评分和体测结论
		for (int i = 0; i < 2; i++) {//有两条数据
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
			catadataList.add(percentdataBean);
			Logger.i(TAG,catadataList.get(i).toString());
		}
		accountModel = new AccountModel(this);//实例化后台访问类
		// The answer arrives in this activity's onSuccess or onError, which build and bind the
		// comparison lists.
		accountModel.getContrastInBody570(ids, DataOnHumanBodyInBody570ContrastActivity.this,type);//网络访问
		String clubId = "";
		// The first store's club id is used when any store exists; otherwise the share request
		// gets an empty club id.
		if (ApplicationInfo.getInstance().getGoStorelist().size() > 0) {
			clubId = ApplicationInfo.getInstance().getGoStorelist().get(0).getClubid();
		}
		// Only stores the returned entity; errors and cancellation are ignored, which leaves
		// shareEntity null.
		accountModel.getShare("7",clubId,ids,"",type,new CommonCallback<ShareEntity>() {
			@Override
			public void onSuccess(ShareEntity shareEntity) {
				DataOnHumanBodyInBody570ContrastActivity.this.shareEntity = shareEntity;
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
	 * Binds every view field, including the ViewInject ones that setClubMsg and onSuccess
	 * dereference, and wires the share button.
	 */
	@Override
	public void initView() {
		//XUtils注解框架，初始化所有具有ViewInject标签的控件
		ViewUtils.inject(this, this);
		loadProgressManager = new LoadProgressManager(DataOnHumanBodyInBody570ContrastActivity.this,this);
		data_ln = (LinearLayout) findViewById(R.id.data_ln);
		check_image = (ImageView) findViewById(R.id.check_image);
		body_attr_name_tv = (TextView) findViewById(R.id.body_attr_name_tv);
		body_left_arrt_value_tv = (TextView) findViewById(R.id.body_left_arrt_value_tv);
		body_right_arrt_value_tv = (TextView) findViewById(R.id.body_right_arrt_value_tv);
		lv_percent = (MyListView) findViewById(R.id.lv_percent);
		lv_muscle = (MyListView) findViewById(R.id.lv_muscle);
		lv_weight = (MyListView) findViewById(R.id.lv_weight);
		lv_fat = (MyListView) findViewById(R.id.lv_fat);
		sv_layout = (ScrollView) findViewById(R.id.sv_layout);
		lv_percent.setFocusable(false);//设置listview不获得焦点，直接跳转在scrollview的开始处
		sv_layout.smoothScrollTo(0, 0);
		//分享相关控件
		ll_duibi = (LinearLayout) findViewById(R.id.ll_duibi);
		top_title = (RelativeLayout) findViewById(R.id.top_title);
		iv_fenxiang_pic_inboday = (RoundImageView) findViewById(R.id.iv_fenxiang_pic_inboday);
		ll_inboday_one = (LinearLayout) findViewById(R.id.ll_inboday_one);
		iv_inboday_one = (ImageView) findViewById(R.id.iv_inboday_one);
		ll_gang_inboday_one = (LinearLayout) findViewById(R.id.ll_gang_inboday_one);
		ll_run_share = (LinearLayout) findViewById(R.id.ll_run_share);
		inboday_weixin_one = (TextView) findViewById(R.id.run_weixin);
		inboday_penyouquan_one = (TextView) findViewById(R.id.run_penyouquan);
		inboday_qq_one = (TextView) findViewById(R.id.run_qq);
		inboday_qqkongjian_one = (TextView) findViewById(R.id.run_qqkongjian);
		// Enters share mode: loads the user's avatar, scrolls to a fixed offset and shows the
		// avatar, then captures and swaps the layout in a posted runnable.
		findViewById(R.id.right_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_fenxiang_pic_inboday.setType(1);
				// If the avatar URL fails to load, the default head picture is shown in its place.
				ImageOptions options = new ImageOptions.Builder().setIgnoreGif(
						false)
						.setFailureDrawable(
								getResources().getDrawable(R.drawable.defheadpic))
						.setImageScaleType(ImageView.ScaleType.MATRIX).build();
				x.image().bind(iv_fenxiang_pic_inboday, UserConfig.getInstance()
						.getUserinfo().getHeadurl(), options);
				//将页面滚动到固定位置
				sv_layout.setScrollY(170);
				iv_fenxiang_pic_inboday.setVisibility(View.VISIBLE);
				// Posting defers the capture to a later main-thread message, after this click
				// handler returns, instead of drawing inside it while the scroll and avatar
				// changes are still being applied.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						// The one capture is both previewed in iv_inboday_one and wrapped in the
						// UMImage that all four share buttons send, so every platform gets the
						// same picture.
						Bitmap bitmap = BitmapView.getBitmapByView(sv_layout);
						final UMImage image = new UMImage(DataOnHumanBodyInBody570ContrastActivity.this, bitmap);
						iv_inboday_one.setImageBitmap(bitmap);
						iv_inboday_one.setVisibility(View.VISIBLE);
						tm.setTitleText("分享");
						tm.showImageView(0, R.drawable.guanbi);
						tm.hideImageView(1);
						ll_duibi.setBackgroundColor(Color.BLACK);
						top_title.setBackgroundColor(Color.BLACK);
						check_image.setVisibility(View.GONE);
						ll_inboday_one.setVisibility(View.GONE);
						ll_gang_inboday_one.setVisibility(View.VISIBLE);
						ll_run_share.setVisibility(View.VISIBLE);
						flag = true;
						// These listeners are replaced on each share tap, so each button always
						// sends the latest capture.
						inboday_qq_one.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								new ShareAction(DataOnHumanBodyInBody570ContrastActivity.this)
										.withMedia(image)
										.setCallback(shareListener)
										.setPlatform(SHARE_MEDIA.QQ).share();
							}
						});
						inboday_qqkongjian_one.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								new ShareAction(DataOnHumanBodyInBody570ContrastActivity.this)
										.setPlatform(SHARE_MEDIA.QZONE)
										.withMedia(image)
										.setCallback(shareListener)
										.share();
							}
						});
						inboday_weixin_one.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								new ShareAction(DataOnHumanBodyInBody570ContrastActivity.this)
										.setPlatform(SHARE_MEDIA.WEIXIN)
										.withMedia(image)
										.setCallback(shareListener)
										.share();
							}
						});
						inboday_penyouquan_one.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								new ShareAction(DataOnHumanBodyInBody570ContrastActivity.this)
										.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
										.withMedia(image)
										.setCallback(shareListener)
										.share();
							}
						});
					}
				}, 1);
			}
		});
	}
	/**
	 *设置数据来源和俱乐部logo
	 */
	private void setClubMsg() {
		// With the fixed type this shows "数据来源：inbody570"; clubLogo is taken only when the
		// application value is non-empty and otherwise stays null.
		tv_mearsure_name.setText("数据来源："+type);
		if (!StringUtil.isEmpty(ApplicationInfo.getApplication().cluLogo)) {
			clubLogo = ApplicationInfo.getApplication().cluLogo;
		}
	}

	@Override
	public void onClick(View v) {
		// Outside share mode this closes the page; inside it, it undoes each view change made by
		// the share runnable and clears flag.
		if (v.getId() == R.id.title_left_text) {
			if (!flag) {
				finish();
			}else{
				tm.setTitleText("体测对比");
				tm.showImageView(0, R.drawable.title_back_image_bg);
				tm.showImageView(1, R.drawable.fenxiang);
				ll_inboday_one.setVisibility(View.VISIBLE);
				iv_inboday_one.setVisibility(View.GONE);
				ll_run_share.setVisibility(View.GONE);
				// Share mode painted these two views black; here their drawable backgrounds come
				// back.
				ll_duibi.setBackground(getDrawable(R.drawable.bg));
				top_title.setBackground(getDrawable(R.drawable.bg));
				iv_fenxiang_pic_inboday.setVisibility(View.GONE);
				check_image.setVisibility(View.VISIBLE);
				flag = false;
			}
		}else if(v.getId() == R.id.check_image){
			//图片的变换
			if (normal) {
				check_image.setImageResource(R.drawable.body_title_checked);
				removeData();
			} else {
				check_image.setImageResource(R.drawable.body_title_check);
				recoverList();
				Message message = handlerRefresh.obtainMessage();
				message.what = 1;
				handlerRefresh.sendMessage(message);
			}
			//取反
			normal = !normal;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed in both cases, so the system never handles it here; in share
		// mode it only restores the normal layout.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(!flag){
				finish();
			}else{
				tm.setTitleText("体测对比");
				tm.showImageView(0, R.drawable.webview_back);
				tm.showImageView(1, R.drawable.fenxiang);
				ll_inboday_one.setVisibility(View.VISIBLE);
				iv_inboday_one.setVisibility(View.GONE);
				ll_run_share.setVisibility(View.GONE);
				top_title.setBackground(getDrawable(R.drawable.bg));
				ll_duibi.setBackground(getDrawable(R.drawable.bg));
				iv_fenxiang_pic_inboday.setVisibility(View.GONE);
				check_image.setVisibility(View.VISIBLE);
				flag = false;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initTitle() {
		// The right title image gets the share icon and this activity as its listener; onClick
		// below handles only the title-left text and the check image.
		tm = new TitleManager(this,"体测对比",this);
		tm.right_image.setImageResource(R.drawable.share_img);
		tm.right_image.setVisibility(View.VISIBLE);
		tm.right_image.setOnClickListener(this);
	}
	/**
	 * Results are only logged; cancel and start are ignored.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Log.d("分享成功",""+platform);
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Log.d("分享失败",""+t.getMessage());
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}

		@Override
		public void onStart(SHARE_MEDIA platform) {
		}
	};
	@Override
	public void onCancelled(CancelledException arg0) {
		loadProgressManager.end();
	}
	@Override
	public void onError(Throwable arg0, boolean arg1) {
		// A failed request shows the same empty message as a response that does not hold two
		// records.
		loadProgressManager.showEmpty("没有体测数据");
	}
	@Override
	public void onFinished() {
		loadProgressManager.end();
	}
	/**
	 * 网络访问回调
	 */
	@Override
	public void onSuccess(ContractInBody570Response result) {
		this.result = result;
		// Needs code "200" and exactly two records; a response with one record, for example, shows
		// the empty state and leaves the lists untouched.
		if (result.getCode().equals("200") && result.getDatas().size() == 2) {//加载项两项
			Logger.i(TAG, "....." + result.getDatas().get(0).getGoaldata().toString());
			// The filter toggle is wired only here, so it cannot run before the lists and adapters
			// exist.
			check_image.setOnClickListener(this);
			// resetData must run before fillData, because fillData binds the lists that resetData
			// fills.
			resetData();//整理后台返回的对比数据
			fillData();
		} else {
			loadProgressManager.showEmpty("没有体测数据");
		}
		loadProgressManager.end();
	}
	/**
	 * Working lists shown by the adapters; hintData removes rows from them and recoverList refills
	 * them. catadataList already holds the two rows built in onCreate.
	 */
	List<PercentdataBean> percents = new ArrayList<>();
	List<ComdataBean> goaldataBeans = new ArrayList<>();
	List<ComdataBean> fatList = new ArrayList<>();
	List<ComdataBean> muscleList = new ArrayList<>();
	List<PercentdataBean> catadataList = new ArrayList<>();
	List<BodyDataBean> nutritionList = new ArrayList<>();

	/**
	 * 整理后台返回的对比数据
	 */
	private void resetData() {
		//百分比对比参数
		for (int i = 0; i < result.getDatas().get(0).getPercentdata().size(); i++) {
			PercentdataBean percentdataBean = new PercentdataBean();
			percentdataBean.setItems(result.getDatas().get(0).getPercentdata().get(i).getItems());//项目名称
			// String.valueOf turns both values into text, so hintData later compares percent rows
			// as strings.
			percentdataBean.setLeftnvalue(String.valueOf(result.getDatas().get(0).getPercentdata().get(i).getNvalue()));//第一个数值
			percentdataBean.setNvalue(String.valueOf(result.getDatas().get(1).getPercentdata().get(i).getNvalue()));//第二个数值
			percentdataBean.setNvalue_units(result.getDatas().get(0).getPercentdata().get(i).getNvalue_units());//单位
			percents.add(percentdataBean);
		}
		for (int i = 0;i < result.getDatas().get(0).getNutritionalanalysis().size();i ++){
			BodyDataBean bodyDataBean = new BodyDataBean();
			bodyDataBean.setItems(result.getDatas().get(0).getNutritionalanalysis().get(i).getItems());//项目名称
			bodyDataBean.setLeftnvalue(result.getDatas().get(0).getNutritionalanalysis().get(i).getNvalue());//第一个数值
			bodyDataBean.setNvalue(result.getDatas().get(1).getNutritionalanalysis().get(i).getNvalue());//第二个数值
			// Every nutrition row takes the unit of the first record's row of the same index.
			bodyDataBean.setNvalue_units(result.getDatas().get(0).getNutritionalanalysis().get(i).getNvalue_units());
			nutritionList.add(bodyDataBean);
		}
		// Appends after the score and conclusion rows, so backend base data starts at index 2 of
		// catadataList.
		for (int i = 0; i < result.getDatas().get(0).getCatadata().size(); i++) {
			PercentdataBean percentdataBean = new PercentdataBean();
			percentdataBean.setItems(result.getDatas().get(0).getCatadata().get(i).getItems());//项目名称
			percentdataBean.setLeftnvalue(String.valueOf(result.getDatas().get(0).getCatadata().get(i).getNvalue()));//第一个数值
			percentdataBean.setNvalue(String.valueOf(result.getDatas().get(1).getCatadata().get(i).getNvalue()));//第二个数值
			percentdataBean.setNvalue_units(result.getDatas().get(0).getCatadata().get(i).getNvalue_units());//单位
			catadataList.add(percentdataBean);
			Logger.i(TAG,catadataList.toString());
		}
		//体重
		for (int i = 0; i < result.getDatas().get(0).getGoaldata().size(); i++) {
			ComdataBean goaldataBean = new ComdataBean();
			goaldataBean.setItems(result.getDatas().get(0).getGoaldata().get(i).getItems());//项目名称
			goaldataBean.setLeftnvalue(result.getDatas().get(0).getGoaldata().get(i).getNvalue());//左值
			goaldataBean.setNvalue(result.getDatas().get(1).getGoaldata().get(i).getNvalue());//右值
			// As with nutrition, every weight row gets its own row's unit; the fat and muscle loops
			// do the same.
			goaldataBean.setNvalue_units(result.getDatas().get(0).getGoaldata().get(i).getNvalue_units());
			goaldataBeans.add(goaldataBean);
		}
		for (ComdataBean goaldataBean :goaldataBeans) {
			Logger.i(TAG,"目标数据"+goaldataBean.toString());
		}
		//脂肪分析
		for (int i = 0; i < result.getDatas().get(0).getFatdata().size(); i++) {
			ComdataBean fatdataBean = new ComdataBean();
			fatdataBean.setItems(result.getDatas().get(0).getFatdata().get(i).getItems());//项目名称
			fatdataBean.setLeftnvalue(result.getDatas().get(0).getFatdata().get(i).getNvalue());//左值
			fatdataBean.setNvalue(result.getDatas().get(1).getFatdata().get(i).getNvalue());//右值
			fatdataBean.setNvalue_units(result.getDatas().get(0).getFatdata().get(i).getNvalue_units());//单位
			fatList.add(fatdataBean);
		}
		//肌肉分析
		for (int i = 0; i < result.getDatas().get(0).getMuscledata().size(); i++) {
			ComdataBean muscledataBean = new ComdataBean();
			muscledataBean.setItems(result.getDatas().get(0).getMuscledata().get(i).getItems());//项目名称
			muscledataBean.setLeftnvalue(result.getDatas().get(0).getMuscledata().get(i).getNvalue());//左值
			muscledataBean.setNvalue(result.getDatas().get(1).getMuscledata().get(i).getNvalue());//右值
			muscledataBean.setNvalue_units(result.getDatas().get(0).getMuscledata().get(i).getNvalue_units());//单位
			muscleList.add(muscledataBean);
		}
		//备份全部数据，用于恢复
		tempSaveList(percents, goaldataBeans, fatList, muscleList, catadataList,nutritionList);
	}
	/**
	 * 将数据赋给适配器
	 */
	private void fillData() {
		//基础信息列表展示
		if (mCataDataAdapter == null) {
			mCataDataAdapter = new PercentAdapter(this, catadataList,normal);
			lv_base_data.setAdapter(mCataDataAdapter);
		} else {
			mCataDataAdapter.moisturecontent = catadataList;
			mCataDataAdapter.notifyDataSetChanged();
		}
		if (mNutritionAdapter == null) {
			mNutritionAdapter = new NutritionAdapter(this, nutritionList);
			lv_nutrition.setAdapter(mNutritionAdapter);
		} else {
			mNutritionAdapter.moisturecontent = nutritionList;
			mNutritionAdapter.notifyDataSetChanged();
		}
		if (peAdapter == null) {
			peAdapter = new PercentAdapter(this, percents,normal);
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
	//备份数据，用于恢复被移除的相同项
	List<PercentdataBean> tempPeList = new ArrayList<>();
	/**
	 * Filled in resetData and never filtered. They hold the same bean objects as the working lists
	 * but are separate lists, so removing rows from the working lists leaves them intact.
	 */
	List<ComdataBean> tempGoList = new ArrayList<>();
	List<ComdataBean> tempfatList = new ArrayList<>();
	List<ComdataBean> tempmusList = new ArrayList<>();
	List<PercentdataBean> tempcatadataList = new ArrayList<>();
	List<BodyDataBean> tempnutritionList = new ArrayList<>();

	/**
	 * 备份数据
	 */
	private void tempSaveList(List<PercentdataBean> percentList, List<ComdataBean> goalList,
							  List<ComdataBean> fatList, List<ComdataBean> muscleList,
                              List<PercentdataBean> cataList,List<BodyDataBean> nutritionList) {
		// Appends without clearing, so each call adds another full copy of the rows.
		tempPeList.addAll(percentList);
		tempGoList.addAll(goalList);
		tempfatList.addAll(fatList);
		tempmusList.addAll(muscleList);
		tempcatadataList.addAll(cataList);
		tempnutritionList.addAll(nutritionList);
	}
	/**
	 * 恢复数据
	 */
	private void recoverList() {
		// Clearing first keeps rows from doubling: if filtering left 7 of 10 rows, clear plus
		// addAll gives 10, while addAll alone would give 17.
		percents.clear();
		goaldataBeans.clear();
		fatList.clear();
		muscleList.clear();
		catadataList.clear();
		nutritionList.clear();
		percents.addAll(tempPeList);
		goaldataBeans.addAll(tempGoList);
		fatList.addAll(tempfatList);
		muscleList.addAll(tempmusList);
		nutritionList.addAll(tempnutritionList);
		catadataList.addAll(tempcatadataList);

	}

	/**
	 * 在主线程 移除相同项
	 */
	private void removeData() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hintData();// 移除左右值相同的项
			}
		});
	}

	private void hintData() {
		// Text comparison: two scores of "80" match and that row is removed, but "80" and "80.0"
		// differ and the row stays.
		for (Iterator<PercentdataBean> peiterator = percents.iterator(); peiterator
				.hasNext();) {
			PercentdataBean pedata = peiterator.next();
			if (pedata.getLeftnvalue().equals(pedata.getNvalue())) {
				peiterator.remove();
			}
		}
		for (Iterator<ComdataBean> goiterator = goaldataBeans.iterator(); goiterator
				.hasNext();) {
			ComdataBean godata = goiterator.next();
			// Rows whose right value is NaN are always kept; others are removed when left and
			// right compare equal. For example, 60.0 and 60.0 is removed, while 60.0 and NaN
			// stays.
			if (Double.isNaN(godata.getNvalue())) {
				continue;
			} else {
				if (godata.getLeftnvalue() == godata.getNvalue()) {
					goiterator.remove();
				}
			}
		}for (Iterator<ComdataBean> fatiterator = fatList.iterator(); fatiterator
				.hasNext();) {
			ComdataBean fatdata = fatiterator.next();
			if (Double.isNaN(fatdata.getNvalue())) {
				continue;
			} else {
				if (fatdata.getLeftnvalue() == fatdata.getNvalue()) {
					fatiterator.remove();
				}
			}
		}
		for (Iterator<ComdataBean> musiterator = muscleList.iterator(); musiterator
				.hasNext();) {
			ComdataBean musdata = musiterator.next();
			if (Double.isNaN(musdata.getNvalue())) {
				continue;
			} else {
				if (musdata.getLeftnvalue() == musdata.getNvalue()) {
					musiterator.remove();
				}
			}
		}
		// This list also holds the score and conclusion rows, so two equal scores hide the score
		// row as well.
		for (Iterator<PercentdataBean> cataiterator = catadataList.iterator(); cataiterator
				.hasNext();) {
			PercentdataBean catadata = cataiterator.next();
			if (catadata.getLeftnvalue().equals(catadata.getNvalue())) {
				cataiterator.remove();
			}
		}
		for (Iterator<BodyDataBean> nutritioniterator = nutritionList.iterator(); nutritioniterator.hasNext();) {
			BodyDataBean catadata = nutritioniterator.next();
			if (catadata.getLeftnvalue().equals(catadata.getNvalue())) {
				nutritioniterator.remove();
			}
		}
		// Runs on the main thread (runOnUiThread from a tap runs at once); the adapters are
		// refreshed through handlerRefresh, as after recoverList.
		Message message = handlerRefresh.obtainMessage();
		message.what = 0;
		handlerRefresh.sendMessage(message);// 发送告知数据减少
	}

	/**
	 * Created while the activity is constructed, so its messages are handled on the main thread.
	 * Case 0 binds the filtered working lists. Case 1 binds the backup lists themselves, so after
	 * a restore the adapters show the backups directly until the next filter points them back at
	 * the working lists.
	 */
	Handler handlerRefresh = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					notyAdapter(percents, goaldataBeans, fatList, muscleList,catadataList,nutritionList);
					break;
				case 1:
					notyAdapter(tempPeList, tempGoList,tempfatList, tempmusList, tempcatadataList,tempnutritionList);
					// After a restore the page returns to the top.
					sv_layout.smoothScrollTo(0, 0);
					break;
			}
		}
	};
	/**
	 * 刷新list页面
	 */
	private void notyAdapter(List<PercentdataBean> percentList,
							 List<ComdataBean> goalList, List<ComdataBean> fatList,
							 List<ComdataBean> muscleList, List<PercentdataBean> cataList,List<BodyDataBean> nutritionList) {
		// Titles are decided from the working lists. In case 1, recoverList has just refilled
		// those lists, so their sizes match the backups being bound.
		setViewTitleIsVisible();
		peAdapter.moisturecontent = percentList;
		peAdapter.notifyDataSetChanged();
		goalAdapter.moisturecontent = goalList;
		goalAdapter.notifyDataSetChanged();
		fatAdapter.moisturecontent = fatList;
		fatAdapter.notifyDataSetChanged();
		muscleAdapter.moisturecontent = muscleList;
		muscleAdapter.notifyDataSetChanged();
		mCataDataAdapter.moisturecontent = cataList;
		mCataDataAdapter.notifyDataSetChanged();
		mNutritionAdapter.moisturecontent = nutritionList;
		mNutritionAdapter.notifyDataSetChanged();
	}
/*
 *判断是否有标题显示
 */
	private void setViewTitleIsVisible(){
		// A section title is hidden when its list is empty after filtering. The base-data title
		// follows percents, and no title here depends on catadataList.
		if (nutritionList.size()>0) {
			tv_nutrition_title.setVisibility(View.VISIBLE);
		}else{
			tv_nutrition_title.setVisibility(View.GONE);
		}
		if(percents.size()>0){
			tv_basedata_title.setVisibility(View.VISIBLE);
		}else{
			tv_basedata_title.setVisibility(View.GONE);
		}
		if (goaldataBeans.size()>0) {
			tv_weight_title.setVisibility(View.VISIBLE);
		}else{
			tv_weight_title.setVisibility(View.GONE);
		}
		if(fatList.size()>0){
			tv_fat_title.setVisibility(View.VISIBLE);
		}else{
			tv_fat_title.setVisibility(View.GONE);
		}
		if(muscleList.size()>0){
			tv_muscle_title.setVisibility(View.VISIBLE);
		}else{
			tv_muscle_title.setVisibility(View.GONE);
		}
	}

}
