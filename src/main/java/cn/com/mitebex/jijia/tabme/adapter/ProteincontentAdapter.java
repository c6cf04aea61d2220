/*
 * Renders nutrition rows into databody_include_item views, each showing the item name, its value
 * passed through CommonUtil.persistTwo, and an optional unit. getView reuses rows through a
 * ViewHolder stored as the view tag. It picks the value color from the raw nvalue string and then
 * fills the texts. The adapter keeps the caller's list by reference, so after changing it the
 * caller must call notifyDataSetChanged.
 */
package cn.com.mitebex.jijia.tabme.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
 * 清华同方 营养评估: 不足 is orange, 正常 green and 过量 red. The first row is 基础代谢 with a number
 * and a unit; the other rows are verdicts without a unit, so their unit view is hidden.
 */
public class ProteincontentAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Read on every getCount and getView call and never null-checked, so the constructor must
     * receive a non-null list.
     */
    public List<BodyDetailQHEntity.ProteincontentBean> bodydata;

    public ProteincontentAdapter(Context context, List<BodyDetailQHEntity.ProteincontentBean> bodydata) {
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
        // The position doubles as the id, so ids are not stable if rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list has none to recycle; otherwise the holder saved by
        // setTag below is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout_* attributes on the row's root are not
            // applied from a parent.
            convertView = mInflater.inflate(R.layout.databody_include_item, null);
            holder.databody_nameage__item_tv = (TextView) convertView.findViewById(R.id.databody_nameage__item_tv);
            holder.databody_age_item_tv = (TextView) convertView.findViewById(R.id.databody_age_item_tv);
            holder.databody_age_zh_item_tv = (TextView) convertView.findViewById(R.id.databody_age_zh_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BodyDetailQHEntity.ProteincontentBean bean = bodydata.get(position);
        // The color comes from an exact match on the raw value. Any other text, including a
        // numeric value or null, falls to the 正常 color. The color is set on every call because a
        // recycled row still carries the previous row's color.
        if ("不足".equals(bean.getNvalue())) {
            holder.databody_age_item_tv.setTextColor(Color.parseColor("#F5A623"));
        } else if ("过量".equals(bean.getNvalue())) {
            holder.databody_age_item_tv.setTextColor(Color.parseColor("#FF6E7B"));
        } else {
            holder.databody_age_item_tv.setTextColor(Color.parseColor("#98DD59"));
        }
        holder.databody_nameage__item_tv.setText(bean.getItems());
        // The color test above sees the unformatted string; only the displayed text goes through
        // persistTwo.
        holder.databody_age_item_tv.setText(CommonUtil.persistTwo(bean.getNvalue()));
        holder.databody_age_zh_item_tv.setText(bean.nvalue_units);
        // Visibility is set both ways on every call because a recycled row may have hidden the
        // unit. An empty or null unit gives GONE.
        holder.databody_age_zh_item_tv.setVisibility(TextUtils.isEmpty(bean.nvalue_units) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Caches the three TextViews found once per inflated row, so findViewById is not repeated on
     * each scroll.
     */
    class ViewHolder {
        private TextView databody_nameage__item_tv;
        private TextView databody_age_item_tv;
        private TextView databody_age_zh_item_tv;
    }
}
