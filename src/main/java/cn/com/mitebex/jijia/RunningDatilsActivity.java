/*
 * Loads and shows one aerobic exercise record. The record id comes from extra id2, or from inid
 * when id2 is empty. The title comes from extra type, falling back to runtype and then to 1. The
 * detail request starts in onCreate after setContentView, so the views are bound before onSuccess
 * fills them in.
 */
package cn.com.mitebex.jijia;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.mitebex.jijia.entity.RunningDetail;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.TitleManager;

import org.xutils.common.Callback;

import java.text.DecimalFormat;

/**
 * 一次有氧运动的详情。列表 (RunFragment) 传 type / id2，推送 (JPushReceiver) 传 runtype / inid，两种都认。
 */
public class RunningDatilsActivity extends SuperActivity implements Callback.CommonCallback<RunningDetail> {
    private TextView tv_run_distance, tv_run_date, tv_run_time, tv_run_pace, tv_run_calorie, tv_run_device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_datils);
        // A missing or empty id2 falls back to inid.
        String id = getIntent().getStringExtra("id2");
        if (StringUtil.isEmpty(id)) {
            id = getIntent().getStringExtra("inid");
        }
        // The layout is set on the line above, which bound the text views before this request
        // starts.
        new DataService().aerobicsrunningdetail(this, this, id, 1);
    }

    @Override
    public void initTitle() {
        // type 2 为动感单车，其余为跑步
        int type = getIntent().getIntExtra("type", getIntent().getIntExtra("runtype", 1));
        new TitleManager(this, type == 2 ? "动感单车" : "有氧跑步", this);
    }

    @Override
    public void initView() {
        tv_run_distance = (TextView) findViewById(R.id.tv_run_distance);
        tv_run_distance.setTypeface(ApplicationInfo.getInstance().getsf());
        tv_run_date = (TextView) findViewById(R.id.tv_run_date);
        tv_run_time = (TextView) findViewById(R.id.tv_run_time);
        tv_run_pace = (TextView) findViewById(R.id.tv_run_pace);
        tv_run_calorie = (TextView) findViewById(R.id.tv_run_calorie);
        tv_run_device = (TextView) findViewById(R.id.tv_run_device);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }

    @Override
    public void onSuccess(RunningDetail result) {
        // Success is the string code "200". Any other code shows the server message and leaves the
        // views unfilled.
        if (!"200".equals(result.code)) {
            showToast(result.msg);
            return;
        }
        // Always two decimals with at least one integer digit: 3.5 shows as "3.50" and 0.456 as
        // "0.46".
        tv_run_distance.setText(new DecimalFormat("##0.00").format(result.distance));
        tv_run_date.setText(result.starttime);
        // With an integer count of 125 seconds this reads 2分5秒.
        tv_run_time.setText("时长 " + result.seconds / 60 + "分" + result.seconds % 60 + "秒");
        tv_run_pace.setText("配速 " + result.pace + " 分钟/公里");
        tv_run_calorie.setText("消耗 " + result.calorie + " 千卡");
        tv_run_device.setText("来源 " + result.devicename);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        showToast("网络不给力，请稍后重试");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
