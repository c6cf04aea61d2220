/*
 * Shows one message in full, taking every value from the launching intent's extras. The title
 * falls back to a fixed heading when titleType is empty. The phone line is hidden when storePhone
 * is empty. initView's findViewById calls depend on the layout that onCreate sets, and they find
 * nothing if run before it.
 */
package cn.com.mitebex.jijia.newbell;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.TitleManager;

/**
 * 一条消息的详情，内容全在 extras 里：titleType (消息类别)、title、content、storePhone (门店电话，可为空)。
 */
public class InformDatilsActivity extends SuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform_datils);
    }

    @Override
    public void initTitle() {
        String titleType = getIntent().getStringExtra("titleType");
        new TitleManager(this, StringUtil.isEmpty(titleType) ? "消息详情" : titleType, this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_inform_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_inform_content)).setText(getIntent().getStringExtra("content"));
        String phone = getIntent().getStringExtra("storePhone");
        TextView tv_inform_phone = (TextView) findViewById(R.id.tv_inform_phone);
        // GONE rather than INVISIBLE, so an empty or missing number takes no space in the layout.
        tv_inform_phone.setVisibility(StringUtil.isEmpty(phone) ? View.GONE : View.VISIBLE);
        tv_inform_phone.setText(getString(R.string.me_call) + " " + phone);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left text closes the screen; any other click does nothing here.
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }
}
