/*
 * Lists the store check-in records for the clubid extra. onCreate requests them through
 * AccountModel with this activity as callback; onSuccess appends one row per record to
 * item_list_ln, showing the store name and the time. Rows appear in the order the server returns
 * them and have no click handling. A nonzero status shows the server's msg instead.
 */
package cn.com.mitebex.jijia.tabclub;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.entity.StoreRecordListEntity;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import org.xutils.common.Callback;

/**
 * 我在某俱乐部 ("clubid") 的门店打卡记录, 新的在前
 */
public class StoreRecordListActivity extends SuperActivity implements Callback.CommonCallback<StoreRecordListEntity> {

    /**
     * Set in initView and filled in onSuccess; it must be non-null before the response arrives.
     */
    LinearLayout item_list_ln;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_item_list);
        // This activity receives the result; a missing clubid extra is passed on as null.
        new AccountModel(this).getStoreRecord(getIntent().getStringExtra("clubid"), this);
    }

    @Override
    public void initView() {
        item_list_ln = (LinearLayout) findViewById(R.id.item_list_ln);
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "门店打卡记录", this);
    }

    @Override
    public void onSuccess(StoreRecordListEntity result) {
        // Any status other than 0 shows the server's message and adds no rows.
        if (result.getStatus() != 0) {
            ToolBox.showToast(this, result.getMsg());
            return;
        }
        // 一行一次打卡: 门店, 日期
        for (StoreRecordListEntity.Record record : result.getRecordlist()) {
            // Reuses the store row layout, putting the time in the address slot; the null parent
            // drops the row's root layout params.
            View view = getLayoutInflater().inflate(R.layout.store_list_item, null);
            ((TextView) view.findViewById(R.id.store_name_tv)).setText(record.getStorename());
            ((TextView) view.findViewById(R.id.store_address_tv)).setText(record.getTime());
            item_list_ln.addView(view);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The cause is not inspected; every failure gets this one message.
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
        // Only the title's left text finishes the activity.
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the YouMengSTA call in onPause, both keyed by the class name.
        YouMengSTA.getInstance().FragmentActivity_onResume(this, getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this, getClass().getName());
    }
}
