/*
 * Shows the membership types for the clubid extra. onCreate sets the layout and starts the
 * AccountModel request with this activity as callback; onSuccess then inflates one row per
 * membership into item_list_ln. Tapping a row opens MyMemberDetailActivity with that membership's
 * store list as JSON plus its name, type and category. A nonzero status shows the server's msg
 * instead, and any request error shows a fixed toast.
 */
package cn.com.mitebex.jijia.tabclub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.entity.MyMemberShipTypeListEntity;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.google.gson.Gson;

import org.xutils.common.Callback;

/**
 * 我在某俱乐部 ("clubid") 的会籍类型, 点一行看该会籍可用的门店
 */
public class MyMemberListActivity extends SuperActivity implements Callback.CommonCallback<MyMemberShipTypeListEntity> {

    /**
     * Set in initView and appended to in onSuccess, so it must be non-null by the time the
     * response arrives.
     */
    LinearLayout item_list_ln;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_item_list);
        // This activity is the callback, so results come back to onSuccess or onError; a missing
        // clubid extra is passed on as null.
        new AccountModel(this).getMyMemberShipType(getIntent().getStringExtra("clubid"), this);
    }

    @Override
    public void initView() {
        item_list_ln = (LinearLayout) findViewById(R.id.item_list_ln);
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "会籍类型", this);
    }

    @Override
    public void onSuccess(MyMemberShipTypeListEntity result) {
        // Status 0 means success; any other value shows the server's message and leaves the list
        // empty.
        if (result.getStatus() != 0) {
            ToolBox.showToast(this, result.getMsg());
            return;
        }
        // 一行一种会籍: 名称, 类型
        for (final MyMemberShipTypeListEntity.MemberShip item : result.getMembershiplist()) {
            // Reuses the store row layout: the name goes in the store-name view and the type in
            // the address view. Inflating with a null parent drops the row's root layout params,
            // so the LinearLayout applies its defaults.
            View view = getLayoutInflater().inflate(R.layout.store_list_item, null);
            ((TextView) view.findViewById(R.id.store_name_tv)).setText(item.getName());
            ((TextView) view.findViewById(R.id.store_address_tv)).setText(item.getType());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyMemberListActivity.this, MyMemberDetailActivity.class);
                    // Gson turns the store list into one JSON string so it fits in a String extra;
                    // item is final so the click handler can read it.
                    intent.putExtra("storelist", new Gson().toJson(item.getStorelist()));
                    intent.putExtra("name", item.getName());
                    intent.putExtra("type", item.getType());
                    intent.putExtra("category", item.getCategory());
                    startActivity(intent);
                }
            });
            item_list_ln.addView(view);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // ex is not inspected, so every failure shows this same message and the list stays empty.
        ToolBox.showToast(this, "服务器连接失败，请重试");
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onClick(View v) {
        // Only the title's left text closes the screen; any other click routed here is ignored.
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the class name to YouMengSTA on resume, paired with the matching call in onPause.
        YouMengSTA.getInstance().FragmentActivity_onResume(this, getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this, getClass().getName());
    }
}
