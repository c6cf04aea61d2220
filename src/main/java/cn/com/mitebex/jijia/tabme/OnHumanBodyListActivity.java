/*
 * Shows the user's body measurement records in a pull-to-refresh list whose header holds a trend
 * chart that can switch between weight, fat rate and muscle, and lets the user pick two records to
 * compare. initView wires the views and then starts two independent requests through AccountModel:
 * one for the weight series and one for the first page of the record list. The activity itself
 * receives the list result, while three anonymous callbacks each rebuild the header chart inside
 * indexHorizontalScrollView. The page field drives paging: a pull-down resets it to 1, a pull-up
 * requests the next page, and each non-empty page moves it forward. The contrast toggle puts the
 * adapter into check mode, and changeBtn enables the start button only at exactly two checked
 * records.
 */
package cn.com.mitebex.jijia.tabme;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuanNiWebViewActivity;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.adapter.MeasureAdapter;
import cn.com.mitebex.jijia.adapter.MeasureAdapter.MeasureAdapterCallBack;
import cn.com.mitebex.jijia.discount.IndexHorizontalScrollView;
import cn.com.mitebex.jijia.discount.Today24HourView;
import cn.com.mitebex.jijia.entity.MeasureListEntity;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.response.FatResponse;
import cn.com.mitebex.jijia.response.MuscleResponse;
import cn.com.mitebex.jijia.response.WeightResponse;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 身体数据列表界面
 */
public class OnHumanBodyListActivity extends SuperActivity implements CommonCallback<MeasureListEntity>,
        OnItemClickListener, OnRefreshListener2<ListView>, MeasureAdapterCallBack {

    private static final String TAG = "OnHumanBodyListActivity";
    @ViewInject(R.id.no_data_ln)
    private LinearLayout no_data_ln;
    /**
     * Header area shown only when the first page comes back empty; it swaps visibility with
     * ll_header_next_layout in onSuccess.
     */
    private LinearLayout ll_body_nodata_layout;
    private LinearLayout ll_header_next_layout;
    private LineChart chart;
    private TextView begin_contrast;
    private ImageView ivContract;
    /**
     * Series selectors in the header; once checChangeListener is attached, checking one of them
     * fetches that series.
     */
    private RadioButton rb_weight, rb_fat, rb_mouscle;
    /**
     * Chart container; each series callback removes whatever it holds before adding a freshly
     * built Today24HourView.
     */
    private IndexHorizontalScrollView indexHorizontalScrollView;
    private LinearLayout ll_weight, ll_fat, ll_mouscle;
    private ListView listView;
    private TitleManager titleManaget;
    /**
     * Holds the loaded records and the records the user has checked; list click positions are
     * offset from its indexes by two.
     */
    private MeasureAdapter adapter;
    // 下拉刷新对象
    @ViewInject(R.id.prl_list)
    private PullToRefreshListView measure_listview;
    private LoadProgressManager loadProgressManager;
    private AccountModel accountModel;
    /**
     * Device source of the first checked record, set when the start-contrast button is pressed.
     */
    private String type;

    private LineData mLineData;
    private final int Y_BASE = 500;
    private final String DATA_SET_LABEL = "发言条数。by DemoAuthor";
    private ArrayList<ILineDataSet> mLineDataSets;
    private ImageView iv_line_weight, iv_line_fat, iv_line_mouscle;
    private TextView tv_contract;
    private View headerView;

    /**
     * Parallel lists filled by weightCallBack: index i holds the date and weight of the same
     * response entry.
     */
    private ArrayList<String> weight_dataString_data = new ArrayList<>();
    private ArrayList<Float> weight_weigt = new ArrayList<>();
    /**
     * Number of the next page to request. It starts at 1 and is incremented only after a non-empty
     * page arrives.
     */
    int page = 1;

    private ArrayList<MeasureListEntity.Measure> mBList = new ArrayList<MeasureListEntity.Measure>();
    /**
     * Filled by copying the weight response, unlike fatdatas and Muscledatas, which are replaced
     * by the response's own list.
     */
    List<WeightResponse.DatasBean> weightdatas = new ArrayList<>();
    List<FatResponse.DatasBean> fatdatas;
    List<MuscleResponse.DatasBean> Muscledatas;
    /**
     * Parallel date and fat-rate lists that fatCallBack rebuilds on each success; the two muscle
     * lists below work the same way.
     */
    private ArrayList<String> data_list = new ArrayList<>();
    private ArrayList<Float> fatRate_list = new ArrayList<>();
    private ArrayList<String> muscle_data_list = new ArrayList<>();
    private ArrayList<Float> muscle_list = new ArrayList<>();


    String falg;

    /**
     * Only sets the layout. initView looks views up with findViewById, so it depends on this
     * layout already being set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_humanbody_list);
    }

    /**
     * Builds the title bar with this activity passed in; onClick finishes the activity when it
     * receives the title_left_text id.
     */
    @Override
    public void initTitle() {
        titleManaget = new TitleManager(this, "身体数据", this);
        titleManaget.setTitleBg(getResources().getColor(R.color.c_schedule_event_light));
    }

    /**
     * The order matters here. Injection fills measure_listview before it is configured, listView
     * must exist before addHeader adds the header to it, and the listeners are attached before the
     * data requests go out.
     */
    @Override
    public void initView() {

        // Fills the @ViewInject fields; measure_listview is null until this runs.
        ViewUtils.inject(this, this);
        accountModel = new AccountModel(this);
        adapter = new MeasureAdapter(this);
        adapter.setCallback(this);
        loadProgressManager = new LoadProgressManager(this, this);
        // The progress indicator stays up until the record-list request ends it in one of its
        // callbacks.
        loadProgressManager.start();
        // 设置下拉刷新模式
        measure_listview.setMode(Mode.BOTH);
        // 设置下拉刷新监听
        measure_listview.setOnRefreshListener(this);
        // 拿到实际的ListView
        listView = measure_listview.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        begin_contrast = (TextView) findViewById(R.id.begin_contrast);
        begin_contrast.setOnClickListener(this);
        addHeader();
        iniListener();

        // Weight-series and record-list requests run independently; each writes only to its own
        // part of the screen.
        getWeigtData();
        getData();

    }

    /**
     * Inflates the header against measure_listview without attaching it, then gives it
     * AbsListView.LayoutParams, because the header's parent is a list rather than an ordinary
     * ViewGroup.
     */
    private void addHeader() {
        // 动态设置HeaderVie的layoutparams，因为此对象的父类是AdapterView,所调用的性质参数不是LayoutParams
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        headerView = getLayoutInflater().inflate(
                R.layout.activity_humanbody_list_header, measure_listview, false);
        headerView.setLayoutParams(params);
        ll_body_nodata_layout = (LinearLayout) headerView.findViewById(R.id.ll_body_nodata_layout);
        ll_header_next_layout = (LinearLayout) headerView.findViewById(R.id.ll_header_next_layout);

        ll_weight = (LinearLayout) headerView.findViewById(R.id.ll_weight);
        ll_fat = (LinearLayout) headerView.findViewById(R.id.ll_fat);
        ll_mouscle = (LinearLayout) headerView.findViewById(R.id.ll_mouscle);
        rb_weight = (RadioButton) headerView.findViewById(R.id.rb_weight);
        rb_fat = (RadioButton) headerView.findViewById(R.id.rb_fat);
        rb_mouscle = (RadioButton) headerView.findViewById(R.id.rb_mouscle);

        iv_line_weight = (ImageView) headerView.findViewById(R.id.iv_line_weight);
        iv_line_fat = (ImageView) headerView.findViewById(R.id.iv_line_fat);
        iv_line_mouscle = (ImageView) headerView.findViewById(R.id.iv_line_mouscle);

        tv_contract = (TextView) headerView.findViewById(R.id.tv_contract);
        tv_contract.setVisibility(View.VISIBLE);

        indexHorizontalScrollView = (IndexHorizontalScrollView) headerView.findViewById(R.id.indexHorizontalScrollView);

        rb_weight.setOnCheckedChangeListener(checChangeListener);
        rb_fat.setOnCheckedChangeListener(checChangeListener);
        rb_mouscle.setOnCheckedChangeListener(checChangeListener);

        ivContract = (ImageView) headerView.findViewById(R.id.check_iv);
        // The checked-change listeners are already attached, so this call runs the weight branch
        // if rb_weight was not checked before.
        setSelectState(true, false, false);
        listView.addHeaderView(headerView);
    }

    /**
     * Handles only buttons becoming checked. The unchecks that setSelectState also produces fall
     * through each branch without doing anything. Each checked branch moves the underline to its
     * series and requests that series.
     */
    private OnCheckedChangeListener checChangeListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            switch (compoundButton.getId()) {
                case R.id.rb_weight:
                    if (isChecked) {
                        iv_line_weight.setVisibility(View.VISIBLE);
                        iv_line_fat.setVisibility(View.INVISIBLE);
                        iv_line_mouscle.setVisibility(View.INVISIBLE);


                        getWeigtData();

                    }
                    break;

                case R.id.rb_fat:
                    if (isChecked) {
                        iv_line_weight.setVisibility(View.INVISIBLE);
                        iv_line_fat.setVisibility(View.VISIBLE);
                        iv_line_mouscle.setVisibility(View.INVISIBLE);

                        accountModel.getFat(OnHumanBodyListActivity.this, fatCallBack);


                    }
                    break;

                case R.id.rb_mouscle:
                    if (isChecked) {
                        iv_line_weight.setVisibility(View.INVISIBLE);
                        iv_line_fat.setVisibility(View.INVISIBLE);
                        iv_line_mouscle.setVisibility(View.VISIBLE);

                        accountModel.getMuscle(OnHumanBodyListActivity.this, muscleCallBack);

                    }
                    break;
            }

        }
    };

    /**
     * Rebuilds the weight chart. The new chart view is added before the data is checked, so an
     * empty response leaves an empty chart view in the container, where fat and muscle leave the
     * container empty.
     */
    private CommonCallback<WeightResponse> weightCallBack = new CommonCallback<WeightResponse>() {
        @Override
        public void onSuccess(WeightResponse response) {
            // weightdatas is created at declaration and never reassigned, so this branch always
            // clears it.
            if (weightdatas != null) {
                weightdatas.clear();
            }
            indexHorizontalScrollView.removeAllViews();
            weightdatas.addAll(response.getDatas());
            Log.d("体重内容", response.toString());
            Today24HourView today24HourView = new Today24HourView(OnHumanBodyListActivity.this);
            indexHorizontalScrollView.addView(today24HourView);

            // Clears both lists so that fetching again replaces the series instead of appending to
            // it. For example, a three-entry response leaves both lists at size 3, with
            // weight_weigt.get(0) belonging to weight_dataString_data.get(0).
            if (weight_dataString_data.size() > 0) {
                weight_dataString_data.clear();
            }
            if (weight_weigt.size() > 0) {
                weight_weigt.clear();
            }
            for (int i = 0; i < weightdatas.size(); i++) {
                weight_dataString_data.add(weightdatas.get(i).date);


            }
            for (int j = 0; j < weightdatas.size(); j++) {
                weight_weigt.add(weightdatas.get(j).weight);
                Log.d("weight_weigt_data+体重的集合", weightdatas.get(j).weight + "");
            }


            // Data goes to the view only when both lists are non-empty; setiSFIST is called before
            // the view is handed to the container.
            if (weight_weigt.size() > 0 && weight_dataString_data.size() > 0) {
                indexHorizontalScrollView.setiSFIST(true);
                today24HourView.setData(weight_weigt, weight_dataString_data, "weight");
                indexHorizontalScrollView.setToday24HourView(today24HourView);
            }
        }

        // Failures leave the previous chart in place, because only onSuccess removes views from
        // the container.
        @Override
        public void onError(Throwable throwable, boolean b) {

        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * Rebuilds the fat-rate chart with the "fat" tag. Here the chart view is created only when the
     * response has entries, so an empty response leaves the container blank.
     */
    private CommonCallback<FatResponse> fatCallBack = new CommonCallback<FatResponse>() {
        @Override
        public void onSuccess(FatResponse response) {
            Log.d("脂肪内容", response.toString());
            fatdatas = response.getDatas();
            indexHorizontalScrollView.removeAllViews();

            if (fatRate_list.size() > 0) {
                fatRate_list.clear();
            }

            if (data_list.size() > 0) {
                data_list.clear();
            }


            // Two passes build fatRate_list and data_list in the same order, so each rate lines up
            // with its date.
            for (int i = 0; i < fatdatas.size(); i++) {
                fatRate_list.add(fatdatas.get(i).fatRate);


            }
            for (int j = 0; j < fatdatas.size(); j++) {
                data_list.add(fatdatas.get(j).date);
            }

            if (fatRate_list.size() > 0 && data_list.size() > 0) {
                Today24HourView today24HourView = new Today24HourView(OnHumanBodyListActivity.this);
                indexHorizontalScrollView.addView(today24HourView);

                indexHorizontalScrollView.setiSFIST(true);
                today24HourView.setData(fatRate_list, data_list, "fat");
                indexHorizontalScrollView.setToday24HourView(today24HourView);
            } else {

            }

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
    };
    /**
     * Same flow as fatCallBack, using the muscle value of each entry and the "muscle" tag.
     */
    private CommonCallback<MuscleResponse> muscleCallBack = new CommonCallback<MuscleResponse>() {
        @Override
        public void onSuccess(MuscleResponse response) {
            Log.d("肌肉内容", response.toString());
            Muscledatas = response.getDatas();
            indexHorizontalScrollView.removeAllViews();

            if (muscle_list.size() > 0) {
                muscle_list.clear();
            }

            if (muscle_data_list.size() > 0) {
                muscle_data_list.clear();
            }


            for (int i = 0; i < Muscledatas.size(); i++) {
                muscle_list.add(Muscledatas.get(i).muscle);


            }
            for (int j = 0; j < Muscledatas.size(); j++) {
                muscle_data_list.add(Muscledatas.get(j).date);
            }

            if (muscle_list.size() > 0 && muscle_data_list.size() > 0) {
                Today24HourView today24HourView = new Today24HourView(OnHumanBodyListActivity.this);
                indexHorizontalScrollView.addView(today24HourView);

                indexHorizontalScrollView.setiSFIST(true);
                today24HourView.setData(muscle_list, muscle_data_list, "muscle");
                indexHorizontalScrollView.setToday24HourView(today24HourView);
            } else {

            }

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
    };

    /**
     * Shared by initView and the weight radio branch; the result arrives in weightCallBack.
     */
    private void getWeigtData() {
        accountModel.getWeight(this, weightCallBack);

    }

    /**
     * The three row layouts go through setSelectState, so tapping a row checks its radio button,
     * which in turn fires checChangeListener.
     */
    private void iniListener() {
        ll_mouscle.setOnClickListener(this);
        ll_weight.setOnClickListener(this);
        ll_fat.setOnClickListener(this);
        tv_contract.setOnClickListener(this);
    }

    /**
     * Handles clicks from the contrast buttons, the header rows and the title bar. In contrast
     * mode the tv_contract case toggles the adapter's edit state.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.begin_contrast:
                // get(0) requires at least one checked record. The choice of screen depends only
                // on the first checked record's device source.
                type = adapter.getCheckList()
                        .get(0).getDevicesource();
                // "InBody" and "inbody570" pass the checked records serialized in the bundle along
                // with the ids; "tsinghua" passes only the ids and the type.
                if (type.equals("InBody")) {
                    intent = new Intent(this, DataOnHumanBodyInBodyContrastActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("list", adapter.getCheckList());
                    intent.putExtra("ids", adapter.getIds());
                    intent.putExtra("type", type);
                    intent.putExtras(b);
                } else if (type.equals("tsinghua")) {
                    intent = new Intent(
                            this, DataOnHumanBodyContrastActivity.class);
                    intent.putExtra("ids", adapter.getIds());
                    intent.putExtra("type", type);
                } else if (type.equals("inbody570")) {
                    intent = new Intent(this, DataOnHumanBodyInBody570ContrastActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("list", adapter.getCheckList());
                    intent.putExtra("ids", adapter.getIds());
                    intent.putExtra("type", type);
                    intent.putExtras(b);
                }
                // other device sources have no contrast screen
                if (intent != null) {
                    startActivity(intent);
                }
                break;

            case R.id.ll_fat:
                setSelectState(false, true, false);
                break;
            case R.id.ll_mouscle:
                setSelectState(false, false, true);
                break;
            case R.id.ll_weight:
                setSelectState(true, false, false);
                break;
            case R.id.title_left_text:
                finish();
                break;
            case R.id.tv_contract:
                // The visibility of begin_contrast serves as the mode flag: GONE means normal
                // browsing, anything else means the user is selecting records.
                if (begin_contrast.getVisibility() == View.GONE) {
                    // Counts only the records loaded so far. With one loaded record the dialog
                    // appears and the mode stays unchanged.
                    if (adapter.getList().size() < 2) {
                        AlertDialog dialog = new AlertDialog.Builder(
                                this).setMessage("需要至少有两条体测记录才能使用对比功能")
                                .setNegativeButton("好的",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setCancelable(false).create();

                        // Sets the window type on the dialog before it is shown.
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);

                        dialog.show();
                        return;
                    }

                    // Entering selection mode removes the item click listener so that taps only
                    // check rows in the adapter instead of opening detail screens.
                    begin_contrast.setVisibility(View.VISIBLE);
                    tv_contract.setText("取消");
                    setContractLeftIcon(false);
                    adapter.setEdit(true);
                    listView.setOnItemClickListener(null);
                } else {
                    // Leaving selection mode restores item clicks and disables the start button,
                    // so it stays off until changeBtn enables it again.
                    begin_contrast.setVisibility(View.GONE);
                    tv_contract.setText("对比");
                    setContractLeftIcon(true);
                    adapter.setEdit(false);
                    listView.setOnItemClickListener(this);
                    begin_contrast.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * true shows the contrast icon to the left of tv_contract's text; false removes all compound
     * drawables.
     */
    private void setContractLeftIcon(boolean visible) {
        if (visible) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_contract);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            tv_contract.setCompoundDrawables(drawable, null, null, null);
        } else {
            tv_contract.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Sets all three buttons. Each change fires checChangeListener, but only the button turning
     * checked triggers a fetch.
     */
    private void setSelectState(boolean bWeight, boolean bFat, boolean bMouscle) {
        rb_weight.setChecked(bWeight);
        rb_fat.setChecked(bFat);
        rb_mouscle.setChecked(bMouscle);
    }

    /**
     * Requests the current page as a decimal string; the result comes back to this activity's own
     * CommonCallback methods.
     */
    private void getData() {
        accountModel.getMeasureList(Integer.toString(page), this);
    }

    /**
     * The progress indicator ends first so that it stops even when the status check below returns
     * early; a nonzero status changes neither the list nor the page.
     */
    @Override
    public void onSuccess(MeasureListEntity result) {
        loadProgressManager.end();
        if (result.getStatus() != 0)
            return;
        if (result.getMeasurelist().size() > 0) {

            ll_body_nodata_layout.setVisibility(View.GONE);
            ll_header_next_layout.setVisibility(View.VISIBLE);
            // Page 1 replaces the whole list and clears the checked records, because their rows
            // are gone; later pages are appended and the adapter is notified.
            if (page == 1) {
                adapter.getCheckList().clear();
                adapter.setList(result.getMeasurelist());
            } else {
                adapter.getList().addAll(
                        result.getMeasurelist());
                adapter.notifyDataSetChanged();
            }

            measure_listview.setMode(Mode.BOTH);
            // For example, after page 1 loads, page becomes 2, and the next pull-up requests page
            // 2.
            page++;
        } else if (result.getMeasurelist().size() <= 0 && page == 1) {

            ll_header_next_layout.setVisibility(View.GONE);
            ll_body_nodata_layout.setVisibility(View.VISIBLE);
            measure_listview.onRefreshComplete();
            measure_listview.setMode(Mode.PULL_FROM_START);
        } else {
            measure_listview.onRefreshComplete();
            measure_listview.setMode(Mode.PULL_FROM_START);
        }
    }

    /**
     * Cancel, error and finish all stop both the refresh indicator and the progress indicator,
     * whatever the outcome. Because xUtils calls onFinished after the other callbacks, this also
     * covers success paths that returned early.
     */
    @Override
    public void onCancelled(CancelledException arg0) {
        measure_listview.onRefreshComplete();
        loadProgressManager.end();
    }

    @Override
    public void onError(Throwable arg0, boolean arg1) {
        measure_listview.onRefreshComplete();
        loadProgressManager.end();
    }

    @Override
    public void onFinished() {
        measure_listview.onRefreshComplete();
        loadProgressManager.end();
    }

    /**
     * Back finishes the activity directly and reports the key as consumed; other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports resume to YouMengSTA under the class name; onPause reports the matching pause with
     * the same name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        YouMengSTA.getInstance().FragmentActivity_onResume(this, getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this, getClass().getName());
    }

    /**
     * Resetting to page 1 makes onSuccess replace the list rather than append to it.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        getData();
        Logger.i(TAG, "刷新数据中.............");
    }

    /**
     * Requests whatever page onSuccess last advanced to, without changing page here.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The adapter calls this with its current checked count. For example, 1 gives a disabled grey
     * button, 2 enables it in white, and 3 disables it again.
     */
    @Override
    public void changeBtn(int checkedCount) {
        if (checkedCount == 2) {
            begin_contrast.setEnabled(true);
            begin_contrast.setTextColor(getResources().getColor(R.color.white));
        } else {
            begin_contrast.setEnabled(false);
            begin_contrast.setTextColor(getResources().getColor(
                    R.color.gray_2a3239));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (position <= 1)
            return;

        Intent intent = new Intent();
        Logger.i(TAG, "position" + position);
        // Two rows sit ahead of the data, so click position 2 maps to list index 0; positions 1
        // and below (the header rows) are ignored.
        String dervice = adapter.getList().get(position - 2).getDevicesource();
        String bodyId = adapter.getList().get(position - 2).getBodyid();
        String type = adapter.getList().get(position - 2).getDevicesource();
        if (dervice.equals("InBody")) {
            intent.setClass(this, DataOnHumanBodyInbody230DetailActivity.class);
        } else if (dervice.equals("tsinghua")) {
            intent.setClass(this, DataOnHumanBodyQHDetailActivity.class);
        } else if (dervice.equals("inbody570")) {
            intent.setClass(this,
                    DataOnHumanBodyInbody570DetailActivity.class);
        } else if (dervice.equals("suanier")) {
            intent = new Intent(this, SuanNiWebViewActivity.class);
            intent.putExtra("id", bodyId);
        }
        // type is read from the same field as dervice, so it repeats the device source for the
        // target screen.
        intent.putExtra("id", bodyId);
        intent.putExtra("type", type);
        // other device sources have no detail screen
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }
}
