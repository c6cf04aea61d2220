/*
 * Turns a list of body-composition verdicts into rows of the shared databody_include_item layout.
 * getView reuses rows through a ViewHolder. It writes the item name and the verdict, and tints the
 * verdict from a fixed table of verdict strings. The unit view is hidden. The list is held by
 * reference and read on every bind, so any change shows after notifyDataSetChanged.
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
 * 清华同方 体质等级: the colour follows the verdict (BMI grade, body shape, level); no unit.
 */
public class CommenBodyAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Public and read directly by getCount and getView, so it must not be null.
     */
    public List<BodyDetailQHEntity.BodyfatBean> bodyfat;

    public CommenBodyAdapter(Context context, List<BodyDetailQHEntity.BodyfatBean> bodyfat) {
        this.bodyfat = bodyfat;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bodyfat.size();
    }

    @Override
    public Object getItem(int position) {
        return bodyfat.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once, and its three views are looked up and stored in the tag for
        // reuse.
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
        BodyDetailQHEntity.BodyfatBean bean = bodyfat.get(position);
        String value = bean.getNvalue();
        // Green is the default for any verdict that no branch below matches.
        String color = "#98DD59";
        // Whole strings are compared in order. "体重较轻", "超重" and "低" share the orange tone.
        if ("体重较轻".equals(value) || "超重".equals(value) || "低".equals(value)) {
            color = "#F5A623";
        } else if ("肥胖1级".equals(value) || "苹果型".equals(value) || "高".equals(value)) {
            // The first obesity grade, "苹果型" and "高" share the lighter red.
            color = "#FF6E7B";
        } else if ("肥胖2级".equals(value)) {
            // The obesity grades step to deeper reds, from grade 2 here to grade 3 below.
            color = "#F24556";
        } else if ("肥胖3级".equals(value)) {
            color = "#D0021B";
        }
        holder.databody_nameage__item_tv.setText(bean.getItems());
        // The verdict is passed through CommonUtil.persistTwo for display, while the colour is
        // chosen from the raw string.
        holder.databody_age_item_tv.setText(CommonUtil.persistTwo(value));
        holder.databody_age_item_tv.setTextColor(Color.parseColor(color));
        // Verdicts have no unit, so the third view is hidden on every bind, including on recycled
        // rows.
        holder.databody_age_zh_item_tv.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Caches a row's three text views so a recycled row skips findViewById.
     */
    class ViewHolder {
        private TextView databody_nameage__item_tv;
        private TextView databody_age_item_tv;
        private TextView databody_age_zh_item_tv;
    }
}
