/*
 * Renders water-content rows into databody_include_item views: item name, value formatted by
 * CommonUtil.persistTwo, and unit. getView recycles rows through a ViewHolder tag. It chooses a
 * color per row from the item name and the raw value, and applies that color after setting the
 * text. The caller's list is kept by reference, so changes need notifyDataSetChanged.
 */
package cn.com.mitebex.jijia.tabme.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.entity.BodyDetailQHEntity;
import cn.com.mitebex.jijia.net.CommonUtil;

import java.util.List;

/**
 * 清华同方 水分: 水肿系数 is green from 0.33 to 0.35, orange below and red above; 水肿分析结果 is
 * orange for 干燥, green for 正常 and red for 浮肿. Other rows are green.
 */
public class WeaterAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Shared with the caller and read directly in getCount and getView; it must not be null.
     */
    public List<BodyDetailQHEntity.MoisturecontentBean> bodydata;

    public WeaterAdapter(Context context, List<BodyDetailQHEntity.MoisturecontentBean> bodydata) {
        this.bodydata = bodydata;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bodydata.size();
    }

    @Override
    public Object getItem(int position) {
        return bodydata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated only when there is nothing to recycle; the holder from setTag is
        // reused otherwise.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.databody_include_item, null);
            holder.databody_nameage__item_tv = (TextView) convertView.findViewById(R.id.databody_nameage__item_tv);
            holder.databody_age_item_tv = (TextView) convertView.findViewById(R.id.databody_age_item_tv);
            holder.databody_age_zh_item_tv = (TextView) convertView.findViewById(R.id.databody_age_zh_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BodyDetailQHEntity.MoisturecontentBean bean = bodydata.get(position);
        // This is the default color. Every row that no branch changes keeps it, and the color is
        // reassigned on every call so recycled rows do not keep an old one.
        String color = "#98DD59";
        // equals is called on getItems(), so every bean must have a non-null item name.
        if (bean.getItems().equals("水肿系数")) {
            // The value of this row must be numeric; parseDouble throws on other text or null.
            // Examples: 0.32 is orange, 0.34 is green, 0.36 is red. Both 0.33 and 0.35 stay green
            // because the bounds are strict comparisons.
            double value = Double.parseDouble(bean.getNvalue());
            if (value < 0.33) {
                color = "#F5A623";
            } else if (value > 0.35) {
                color = "#F24556";
            }
        } else if (bean.getItems().equals("水肿分析结果")) {
            // These are exact string matches; 正常 and any other text keep the default color.
            if ("干燥".equals(bean.getNvalue())) {
                color = "#F5A623";
            } else if ("浮肿".equals(bean.getNvalue())) {
                color = "#FF6E7B";
            }
        }
        holder.databody_nameage__item_tv.setText(bean.getItems());
        holder.databody_age_item_tv.setText(CommonUtil.persistTwo(bean.getNvalue()));
        holder.databody_age_item_tv.setTextColor(Color.parseColor(color));
        // The unit view's visibility is never changed here, so an empty unit simply shows blank
        // text.
        holder.databody_age_zh_item_tv.setText(bean.getNvalue_units());
        return convertView;
    }

    class ViewHolder {
        private TextView databody_nameage__item_tv;
        private TextView databody_age_item_tv;
        private TextView databody_age_zh_item_tv;
    }
}
