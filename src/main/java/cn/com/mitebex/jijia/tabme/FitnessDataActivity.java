/*
 * Shows the user's fitness summary and a list of recent strength sessions. onCreate sets the
 * layout and sends two independent requests through one DataService. RecordAccount_GG fills five
 * summary labels, and getForceData_GG, called with the current user ID and 30, fills the list. The
 * two callbacks run in whatever order their responses arrive. forceCallback stores the session
 * entities in strengths, and tapping row N sends entity N to ForceItemActivity, so the list rows
 * and strengths must stay index-aligned.
 */
package cn.com.mitebex.jijia.tabme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.AccountRecordResponse;
import cn.com.mitebex.jijia.response.ForceResponse;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.TitleManager;

import com.alibaba.fastjson.JSON;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 健身数据：健身记录汇总 (account/record) 和近 30 天的力量训练，点一条训练打开 ForceItemActivity。
 */
public class FitnessDataActivity extends SuperActivity implements AdapterView.OnItemClickListener {
    /**
     * Summary labels written by recordCallback. They stay null until initView binds them.
     */
    private TextView tv_record_signing, tv_record_course, tv_record_distance, tv_record_strength, tv_record_calorie;
    private ListView lv_record_strength;
    /**
     * Replaced as a whole by each forceCallback success. Its order matches the list rows, and
     * onItemClick relies on that.
     */
    private List<ForceResponse.StrengthsEntity> strengths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_data);
        DataService dataService = new DataService();
        // The second request is sent without waiting for this one. Both callbacks write to views
        // found in initView, so initView must have run before any response arrives.
        dataService.RecordAccount_GG(this, null, 0, recordCallback);
        dataService.getForceData_GG(this, null, 0, forceCallback, UserConfig.getInstance().getUserID(), 30);
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "健身数据", this);
    }

    @Override
    public void initView() {
        tv_record_signing = (TextView) findViewById(R.id.tv_record_signing);
        tv_record_course = (TextView) findViewById(R.id.tv_record_course);
        tv_record_distance = (TextView) findViewById(R.id.tv_record_distance);
        tv_record_strength = (TextView) findViewById(R.id.tv_record_strength);
        tv_record_calorie = (TextView) findViewById(R.id.tv_record_calorie);
        lv_record_strength = (ListView) findViewById(R.id.lv_record_strength);
        lv_record_strength.setOnItemClickListener(this);
    }

    private CommonCallback<AccountRecordResponse> recordCallback = new CommonCallback<AccountRecordResponse>() {
        @Override
        public void onSuccess(AccountRecordResponse r) {
            // A non-zero status shows the server message, and the labels keep their layout text.
            if (r.getStatus() != 0) {
                showToast(r.getMsg());
                return;
            }
            // Each label wraps the raw field in a unit phrase; for example, signing 12 becomes "签到
            // 12 次".
            tv_record_signing.setText("签到 " + r.signing + " 次");
            tv_record_course.setText("上课 " + r.accomplish + " 节");
            tv_record_distance.setText("跑步 " + r.distance + " 公里");
            tv_record_strength.setText("力量训练 " + r.strength + " 次");
            tv_record_calorie.setText("共消耗 " + r.calorie + " 千卡");
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Only the summary request reports network failures to the user.
            showToast("网络不给力，请稍后重试");
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };

    private CommonCallback<ForceResponse> forceCallback = new CommonCallback<ForceResponse>() {
        @Override
        public void onSuccess(ForceResponse r) {
            List<String> rows = new ArrayList<>();
            // The list is rebuilt from getStrengths without a status check. strengths is replaced
            // before the rows are built, so row indexes and entities line up.
            strengths = r.getStrengths();
            for (ForceResponse.StrengthsEntity e : strengths) {
                // One row per session: minute 3, second 20, calorie 45 and four getKgs entries
                // give "3分20秒    45千卡    4组". The set count is the size of getKgs.
                rows.add(e.getMinute() + "分" + e.getSecond() + "秒    " + e.getCalorie() + "千卡    " + e.getKgs().size() + "组");
            }
            // A new adapter is set each time, so a repeated response replaces the rows instead of
            // appending to them.
            lv_record_strength.setAdapter(new ArrayAdapter<>(FitnessDataActivity.this, android.R.layout.simple_list_item_1, rows));
        }

        // Errors and cancellations of the list request are ignored, and the list keeps whatever
        // rows it had.
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };

    /**
     * position indexes strengths directly because this ListView has no header row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ForceItemActivity.class);
        // The whole entity is serialised with fastjson into the "item" extra for ForceItemActivity
        // to read.
        intent.putExtra("item", JSON.toJSONString(strengths.get(position)));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the title's left text closes the screen. Other clicks routed here do nothing.
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }
}
