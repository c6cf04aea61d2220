/*
 * Shows one membership type: its name, type and category, followed by every store where it can be
 * used. All the data arrives as intent extras. The store list comes as a JSON string, which Gson
 * parses into Store objects. Each store gets an inflated row with its name and address, added in
 * order to a vertical container. No request is sent.
 */
package cn.com.mitebex.jijia.tabclub;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.entity.MyMemberShipTypeListEntity;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class MyMemberDetailActivity extends SuperActivity {

    TextView type_name_tv;
    TextView category_tv;
    TextView type_tv;
    LinearLayout store_list_ln;
    private ArrayList<MyMemberShipTypeListEntity.Store> mBList = new ArrayList<MyMemberShipTypeListEntity.Store>();
    /**
     * JSON array text from the "storelist" extra, replaced in onCreate before it is parsed.
     */
    String storeList = "";

    String name;//会籍名称
    String type;//会籍类型
    String category;//会籍分类
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_ship_detail);
        storeList = getIntent().getStringExtra("storelist");
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        category = getIntent().getStringExtra("category");
        store_list_ln = (LinearLayout)findViewById(R.id.store_list_ln);
        type_tv = (TextView)findViewById(R.id.type_tv);
        type_name_tv = (TextView)findViewById(R.id.type_name_tv);
        category_tv = (TextView)findViewById(R.id.category_tv);
        // The name extra goes into type_tv and the type extra into type_name_tv, following the
        // view ids as they stand.
        type_tv.setText(name);
        type_name_tv.setText(type);
        category_tv.setText(category);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Store
        // objects rather than generic maps.
        mBList = new Gson().fromJson(storeList, new TypeToken<ArrayList<MyMemberShipTypeListEntity.Store>>(){}.getType());
        for (MyMemberShipTypeListEntity.Store store : mBList){
            // Inflating with a null parent drops the row root's layout params. addView then gives
            // the row the LinearLayout defaults.
            View view = getLayoutInflater().inflate(R.layout.store_list_item,null);
            TextView store_name_tv = (TextView)view.findViewById(R.id.store_name_tv);
            TextView store_address_tv = (TextView)view.findViewById(R.id.store_address_tv);
            store_name_tv.setText(store.getStorename());
            store_address_tv.setText(store.getAddress());
            // Rows are appended in JSON order, so the first store in the array appears at the top.
            store_list_ln.addView(view);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The title's back control is the only click this screen handles.
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    @Override
    public void initTitle() {
        TitleManager titleManager = new TitleManager(this, "可用门店", this);
        // Recolours the shared title bar: white text on the jijia_title background colour.
        titleManager.title_text.setTextColor(getResources().getColor(R.color.white));
        titleManager.parent_layouts.setBackgroundResource(R.color.jijia_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this page to YouMengSTA under the class name. It pairs with onPause below.
        YouMengSTA.getInstance().FragmentActivity_onResume(this, getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this, getClass().getName());
    }
}
