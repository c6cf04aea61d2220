/*
 * Binds a list of BodyMeasurementMode rows to a ListView through the databody_include_item layout,
 * one row per element. getView inflates a row only when no recycled view is offered, and caches
 * its three TextViews in a ViewHolder stored as the view's tag. It then fills the name and value.
 * Rows whose item is one of two fixed visceral-fat labels get a value colour chosen from numeric
 * bands; every other row shows its unit and the fixed colour #98DD59. The adapter holds the
 * caller's list by reference, so the count and rows follow that list's current contents.
 */
package cn.com.mitebex.jijia.tabme;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.net.CommonUtil;
import cn.com.mitebex.jijia.response.BodyMeasurementMode;

import java.util.List;

public class ZhiFangAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private Context context;

    /**
     * Assigned, not copied; getCount and getView read it on every call, so a null list throws at
     * the first getCount.
     */
    private List<BodyMeasurementMode> fatcontent ;

    public ZhiFangAdapter (Context context , List<BodyMeasurementMode> fatcontent){
        this.context = context;
        this.fatcontent = fatcontent;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.fatcontent.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fatcontent.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // ListView hands back an earlier row for reuse when it can; only when it has none is a row
        // inflated and its views looked up, so later binds skip findViewById.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.databody_include_item, null);
            holder.databody_nameage__item_tv = (TextView) convertView.findViewById(R.id.databody_nameage__item_tv);
            holder.databody_age_item_tv = (TextView)convertView. findViewById(R.id.databody_age_item_tv);
            holder.databody_age_zh_item_tv = (TextView) convertView.findViewById(R.id.databody_age_zh_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(!TextUtils.isEmpty(fatcontent.get(position).getNvalue()) && fatcontent.get(position).getNvalue().contains("XX")){

            holder.databody_age_item_tv.setText("");

        }

        // Both labels are compared exactly; any other text, including one with extra spaces, takes
        // the else branch.
        if (fatcontent.get(position).getItems().equals("内脏脂肪指数") || fatcontent.get(position).getItems().equals("内脏脂肪分析结果")) {
            // The value is parsed only when it is a number. An empty value or a verdict leaves the
            // colour the recycled view already had.
            if (!TextUtils.isEmpty(fatcontent.get(position).getNvalue()) && fatcontent.get(position).getNvalue().matches("[0-9.]+")) {


                double value = Double.parseDouble(fatcontent.get(position).getNvalue());
                // The bands are half-open and never overlap: 9.9 gets #98DD59, 10 and 13.99 get
                // #FF6E7B, and 14 or more gets #F24556, so each parsed value receives exactly one
                // colour.
                if (value < 10) {
                    holder.databody_age_item_tv.setTextColor(Color.parseColor("#98DD59"));
                }
                if (value >= 10 && value < 14) {
                    holder.databody_age_item_tv.setTextColor(Color.parseColor("#FF6E7B"));
                }
                if (value >= 14) {
                    holder.databody_age_item_tv.setTextColor(Color.parseColor("#F24556"));
                }
            }

            holder.databody_nameage__item_tv.setText(fatcontent.get(position).getItems());
            holder.databody_age_item_tv.setText(CommonUtil.persistTwo(fatcontent.get(position).getNvalue()));
        } else {
            holder.databody_nameage__item_tv.setText(fatcontent.get(position).getItems());
            holder.databody_age_item_tv.setText(CommonUtil.persistTwo(fatcontent.get(position).getNvalue()));
            holder.databody_age_zh_item_tv.setText(fatcontent.get(position).getNvalue_units());

            // Every non-visceral row resets the colour, so a recycled view that last showed a
            // banded colour does not carry it over.
            holder.databody_age_item_tv.setTextColor(Color.parseColor("#98DD59"));

        }


        return convertView;
    }

    /**
     * Holds the row's three TextViews so that a recycled row is rebound without another lookup.
     */
    class ViewHolder{
        private TextView databody_nameage__item_tv;
        private TextView databody_age_item_tv;
        private TextView databody_age_zh_item_tv;
    }
}
