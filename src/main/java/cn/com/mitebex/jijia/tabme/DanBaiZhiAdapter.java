/*
 * Turns a list of measurement entries into rows that show each entry's name and value, coloring
 * the value by a status word. getView inflates a row only when no recycled view is given and keeps
 * its text views in a ViewHolder tag, so reused rows skip the lookups. An entry named "脂肪营养" can
 * take one of three colors, any other entry one of two. The value is shown through
 * CommonUtil.persistTwo, and the third text view is hidden on every bind.
 */
package cn.com.mitebex.jijia.tabme;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.net.CommonUtil;
import cn.com.mitebex.jijia.response.BodyMeasurementMode;

import java.util.List;

/**
 * 文件描述：蛋白质摄入量
 */

public class DanBaiZhiAdapter extends BaseAdapter {

    private Context context;
    /**
     * Used as given, not copied; every entry needs non-null getItems and getNvalue, since both are
     * compared with equals.
     */
    private List<BodyMeasurementMode> proteincontent;

    private LayoutInflater mInflater;

    public DanBaiZhiAdapter(Context context,
                            List<BodyMeasurementMode> proteincontent) {
        this.context = context;
        this.proteincontent = proteincontent;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return proteincontent.size();
    }

    @Override
    public Object getItem(int position) {
        return proteincontent.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.databody_include_item, null);
            holder.databody_nameage__item_tv = (TextView) convertView
                    .findViewById(R.id.databody_nameage__item_tv);
            holder.databody_age_item_tv = (TextView) convertView
                    .findViewById(R.id.databody_age_item_tv);
            holder.databody_age_zh_item_tv = (TextView) convertView
                    .findViewById(R.id.databody_age_zh_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // When the value matches none of the listed words, no color is set here, so a recycled row
        // keeps the color from its previous use.
        if (proteincontent.get(position).getItems().equals("脂肪营养")) {
            if (proteincontent.get(position).getNvalue().equals("不足")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#F5A623"));
            } else if (proteincontent.get(position).getNvalue().equals("正常")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#98DD59"));
            } else if (proteincontent.get(position).getNvalue().equals("过量")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#FF6E7B"));
            }
        } else {
            // Entries other than "脂肪营养" have no case for "过量", so that value gets no color from
            // this branch.
            if (proteincontent.get(position).getNvalue().equals("不足")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#F5A623"));
            } else if (proteincontent.get(position).getNvalue().equals("正常")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#98DD59"));
            }
        }
        holder.databody_nameage__item_tv.setText(proteincontent.get(position).getItems());
        holder.databody_age_item_tv.setText(CommonUtil.persistTwo(proteincontent.get(position).getNvalue()));
        // 设置隐藏
        holder.databody_age_zh_item_tv.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Holds the row's text views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        private TextView databody_nameage__item_tv;
        private TextView databody_age_item_tv;
        private TextView databody_age_zh_item_tv;
    }

}
