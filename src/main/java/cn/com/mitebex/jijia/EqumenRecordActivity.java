/*
 * The activity shows one strength-training session. onCreate starts a DataService request with the
 * session id from the "inid" extra, and this activity is the callback. onSuccess fills the device
 * name, the calorie label and a list of sets built by ForceDataDatilsAdpter, while any error shows
 * a toast. The views filled in onSuccess are looked up in initView.
 */
package cn.com.mitebex.jijia;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mitebex.jijia.adapter.ForceDataDatilsAdpter;
import cn.com.mitebex.jijia.entity.Forceadetils;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.utils.TitleManager;

import org.xutils.common.Callback;

/**
 * 一次力量训练的详情：器械、消耗和每组的重量、次数。列表 (ForceFragment) 和推送都用 inid 传训练 id。
 */
public class EqumenRecordActivity extends SuperActivity implements Callback.CommonCallback<Forceadetils> {
    private TextView tv_equmen_device, tv_equmen_calorie;
    private ListView lv_equmen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equmen_record);
        // The activity serves as both the context and the callback. A missing "inid" extra passes
        // null as the id.
        new DataService().exerciseforcedetail(this, this, getIntent().getStringExtra("inid"));
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "综合力量", this);
    }

    @Override
    public void initView() {
        tv_equmen_device = (TextView) findViewById(R.id.tv_equmen_device);
        tv_equmen_calorie = (TextView) findViewById(R.id.tv_equmen_calorie);
        lv_equmen = (ListView) findViewById(R.id.lv_equmen);
    }

    @Override
    public void onClick(View v) {
        // Only the left title button is handled; it closes the page.
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }

    @Override
    public void onSuccess(Forceadetils result) {
        // Any code other than "200" shows the server message and leaves the views empty.
        if (!"200".equals(result.code)) {
            showToast(result.msg);
            return;
        }
        tv_equmen_device.setText(result.devicename);
        // The calorie value is shown with a kilocalorie suffix.
        tv_equmen_calorie.setText(result.calorie + "千卡");
        lv_equmen.setAdapter(new ForceDataDatilsAdpter(this, result.getDatas()));
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Every network failure shows the same toast; there is no retry.
        showToast("网络不给力，请稍后重试");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
