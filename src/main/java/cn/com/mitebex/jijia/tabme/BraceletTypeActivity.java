/*
 * Lets the user pick a bracelet kind and opens the matching connect or scan screen. It then
 * finishes, so going back from that screen skips this chooser.
 */
package cn.com.mitebex.jijia.tabme;

import android.os.Bundle;
import android.view.View;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.utils.JumpUtils;
import cn.com.mitebex.jijia.utils.TitleManager;

/**
 * 选择手环类型：K3、B3 或 K2（UTE）手环，进入各自的连接页
 */
public class BraceletTypeActivity extends SuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bracelet_type);
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "选择手环", this);
    }

    @Override
    public void initView() {
        findViewById(R.id.rl_type_k3).setOnClickListener(this);
        findViewById(R.id.rl_type_b3).setOnClickListener(this);
        findViewById(R.id.rl_type_ute).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each of the three rows and the title back button reaches finish(). Any other id returns
        // early, so the screen stays open.
        if (v.getId() == R.id.rl_type_k3) {
            JumpUtils.JumpTo(this, BraceletK3ConnectActivity.class);
        } else if (v.getId() == R.id.rl_type_b3) {
            JumpUtils.JumpTo(this, BraceletFenvetixConnenctActivity.class);
        } else if (v.getId() == R.id.rl_type_ute) {
            JumpUtils.JumpTo(this, DeviceScanActivity.class);
        } else if (v.getId() != R.id.title_left_text) {
            return;
        }
        finish();
    }
}
