/*
 * Shows the message center: a titled list whose rows come from ListViewAdapter, separated by gray
 * dividers. The activity is the title's click listener, but onClick is empty, so title taps do
 * nothing on this screen.
 */
package cn.com.mitebex.jijia.tabme;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.adapter.ListViewAdapter;
import cn.com.mitebex.jijia.utils.TitleManager;

public class MessageCenterActivity extends Activity implements View.OnClickListener {
    private ListView message_center_lv;
    private ListViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_center_activity);
        initView();
    }

    private void initView() {
        new TitleManager(this, "消息中心", this);
        message_center_lv = (ListView) findViewById(R.id.message_center_lv);
        message_center_lv.setDivider(new ColorDrawable(Color.GRAY));
        // The divider height is given in pixels, so the line is one pixel thick whatever the
        // screen density.
        message_center_lv.setDividerHeight(1);
        mAdapter = new ListViewAdapter(MessageCenterActivity.this);
        message_center_lv.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {

    }
}
