/*
 * Shows one exercise record that arrives as a JSON string in the "item" intent extra. setupViews
 * parses the string into a StrengthsEntity, binds the views and passes the entity to SetvalueOfUI,
 * which fills the time text, the calorie text and a list of kg entries through
 * ForceDataItemAdapter. The title's left text closes the screen. Resume and pause are reported to
 * YouMengSTA under the class name.
 */
package cn.com.mitebex.jijia.tabme;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.adapter.ForceDataItemAdapter;
import cn.com.mitebex.jijia.response.ForceResponse;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class ForceItemActivity extends SuperActivity {
    private LinearLayout cview;
    private TextView timeText;
    private TextView calorieText;
    private ListView forceRefreshlist;
    /**
     * Parsed record. It may be null, and SetvalueOfUI then leaves every view at its layout
     * default.
     */
    private ForceResponse.StrengthsEntity frse;
    private ForceDataItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forcedata);
        ApplicationInfo.addActivity(this);
        setupViews();
    }

    private void setupViews() {
        String beanStr = getIntent().getStringExtra("item");
        frse = JSON.parseObject(beanStr, ForceResponse.StrengthsEntity.class);
        adapter = new ForceDataItemAdapter(this);
        cview = (LinearLayout) findViewById(R.id.cview);
        timeText = (TextView) findViewById(R.id.timeText);
        // Both numeric texts use the shared typeface from ApplicationInfo.
        timeText.setTypeface(ApplicationInfo.getInstance().gettf());
        calorieText = (TextView) findViewById(R.id.calorieText);
        calorieText.setTypeface(ApplicationInfo.getInstance().gettf());
        forceRefreshlist = (ListView) findViewById(R.id.forceRefreshlist);
        SetvalueOfUI(frse);
    }

    private void SetvalueOfUI(ForceResponse.StrengthsEntity frse) {
        if (frse != null) {
            // Minute and second are joined as they come, with no zero padding, so 5 and 3 show as
            // "5:3".
            timeText.setText(frse.getMinute() + ":" + frse.getSecond());
            calorieText.setText(frse.getCalorie() + "");
            // The raw cast needs getKgs to return an actual ArrayList; any other List type throws
            // ClassCastException here.
            adapter.setList((ArrayList) frse.getKgs());
            forceRefreshlist.setAdapter(adapter);

        }

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    @Override
    public void initTitle() {
        // The activity is passed in as well, and its onClick handles title_left_text.
        new TitleManager(this, "锻炼数据", this);

    }

    @Override
    public void onResume() {
        super.onResume();
        YouMengSTA.getInstance().Activity_onResume(this, getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        YouMengSTA.getInstance().Activity_onPause(this, getClass().getName());
    }
}
