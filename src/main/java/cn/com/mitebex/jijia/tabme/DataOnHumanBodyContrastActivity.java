/*
 * Requests a comparison of two body-test records through AccountModel.getContrast, passing the
 * "ids" extra and using this activity as the callback. On success it builds one row per metric,
 * with the first record as the left value and the second as the right, and hands the rows to
 * PercentAdapter. A nonzero status, a record count other than two, or a request error all swap the
 * loading view for the same empty message.
 */
package cn.com.mitebex.jijia.tabme;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.adapter.PercentAdapter;
import cn.com.mitebex.jijia.entity.BodyDetailQHEntity;
import cn.com.mitebex.jijia.entity.PercentdataBean;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.response.ContractQHResponse;
import cn.com.mitebex.jijia.utils.LoadProgressManager;
import cn.com.mitebex.jijia.utils.MyListView;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.TitleManager;

import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 清华同方两次体测对比。extra ids 为两条体测 id (逗号分隔)，左列是第一条，右列是第二条。
 */
public class DataOnHumanBodyContrastActivity extends SuperActivity implements CommonCallback<ContractQHResponse> {

    private TextView body_left_arrt_value_tv, body_right_arrt_value_tv;
    private MyListView lv_percent;
    private LoadProgressManager loadProgressManager;
    /**
     * Rows collect here across the addRow calls and are shown in that order; the list is built
     * only once, in onSuccess.
     */
    private List<PercentdataBean> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_contrast);
        String ids = getIntent().getStringExtra("ids");
        if (StringUtil.isEmpty(ids)) {
            showToast("参数错误，请重试");
        }
        new AccountModel(this).getContrast(ids, this);
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "体测对比", this);
    }

    @Override
    public void initView() {
        loadProgressManager = new LoadProgressManager(this, this);
        // The loading indicator starts here and ends in onSuccess, or is replaced by the empty
        // message.
        loadProgressManager.start();
        ((TextView) findViewById(R.id.tv_mearsure_name)).setText("数据来源：清华同方");
        body_left_arrt_value_tv = (TextView) findViewById(R.id.body_left_arrt_value_tv);
        body_right_arrt_value_tv = (TextView) findViewById(R.id.body_right_arrt_value_tv);
        lv_percent = (MyListView) findViewById(R.id.lv_percent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }

    /**
     * Values pass through String.valueOf, so numbers and strings are both accepted, and a null
     * value would show as the text "null".
     */
    private void addRow(String items, Object left, Object right, String units) {
        PercentdataBean bean = new PercentdataBean();
        bean.setItems(items);
        bean.setLeftnvalue(String.valueOf(left));
        bean.setNvalue(String.valueOf(right));
        bean.setNvalue_units(units);
        rows.add(bean);
    }

    @Override
    public void onSuccess(ContractQHResponse result) {
        // Exactly two records are required. A response with one record, for example, shows
        // "没有体测数据" and adds no rows.
        if (result.getStatus() != 0 || result.getDatas() == null || result.getDatas().size() != 2) {
            loadProgressManager.showEmpty("没有体测数据");
            return;
        }
        loadProgressManager.end();
        BodyDetailQHEntity left = result.getDatas().get(0), right = result.getDatas().get(1);
        // The space between date and time becomes a newline, so each column header shows them on
        // two lines.
        body_left_arrt_value_tv.setText(left.getTestdate().replace(" ", "\n"));
        body_right_arrt_value_tv.setText(right.getTestdate().replace(" ", "\n"));
        // The units come from the left record only; the right record's units are never read.
        addRow("体测评分", left.getGrade(), right.getGrade(), left.getGrade_units());
        addRow("体测结论", left.getBodytype(), right.getBodytype(), "");
        addRow("脂肪", left.getFatpor(), right.getFatpor(), left.getFatpor_units());
        addRow("骨质", left.getSclerotinpor(), right.getSclerotinpor(), left.getSclerotinpor_units());
        addRow("蛋白质", left.getProteinpor(), right.getProteinpor(), left.getProteinpor_units());
        addRow("水分", left.getMoisturepor(), right.getMoisturepor(), left.getMoisturepor_units());
        addRow("基础代谢", left.getBasicmetabolism(), right.getBasicmetabolism(), left.getBasicmetabolism_units());
        // 两条记录的成分项按下标配对
        for (int i = 0; i < left.getHumanbodycontent().size() && i < right.getHumanbodycontent().size(); i++) {
            BodyDetailQHEntity.HumanbodycontentBean leftItem = left.getHumanbodycontent().get(i), rightItem = right.getHumanbodycontent().get(i);
            addRow(leftItem.getItems(), StringUtil.persistOne(leftItem.getNvalue()), StringUtil.persistOne(rightItem.getNvalue()), leftItem.getNvalue_units());
        }
        // The adapter is attached only after every row has been added.
        lv_percent.setAdapter(new PercentAdapter(this, rows, true));
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // A failed request shows the same empty message as a bad response.
        loadProgressManager.showEmpty("没有体测数据");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
