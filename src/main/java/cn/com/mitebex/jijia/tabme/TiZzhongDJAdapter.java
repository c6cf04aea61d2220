/*
 * Lists constitution-grade rows from BodyMeasurementMode, showing each item's name and value with
 * the unit hidden, and recycles row views through a ViewHolder. The value text alone picks the
 * colour through three chains of exact matches run one after another. They cover weight grades,
 * body shapes and low/normal/high levels; a value found in none of them keeps whatever colour the
 * view already had.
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

/***
 * 体测数据 体质等级
 */
public class TiZzhongDJAdapter extends BaseAdapter {
    private Context context;
    private List<BodyMeasurementMode> bodyfat;
    private LayoutInflater mInflater;

    public TiZzhongDJAdapter(Context context, List<BodyMeasurementMode> bodyfat) {
        this.context = context;
        this.bodyfat = bodyfat;
        mInflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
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
        // Hidden on every bind, so recycled views always match.
        holder.databody_age_zh_item_tv.setVisibility(View.GONE);

        // A null or empty value skips colouring, but the name and value are still set below.
        if (!TextUtils.isEmpty(bodyfat.get(position).getNvalue())) {
            // In this chain the colour darkens as the grade number rises: 肥胖1级 is #FF6E7B, 肥胖2级
            // #F24556 and 肥胖3级 #D0021B.
            if (bodyfat.get(position).getNvalue().equals("体重较轻")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#F5A623"));
            } else if (bodyfat.get(position).getNvalue().equals("正常")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#98DD59"));
            } else if (bodyfat.get(position).getNvalue().equals("超重")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#F5A623"));
            } else if (bodyfat.get(position).getNvalue().equals("肥胖1级")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#FF6E7B"));
            } else if (bodyfat.get(position).getNvalue().equals("肥胖2级")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#F24556"));
            } else if (bodyfat.get(position).getNvalue().equals("肥胖3级")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#D0021B"));
            }

            // The chains are separate ifs rather than one else-if, so a value is checked against
            // all three. 正常 matches in each and is green every time, so the result is the same. A
            // value such as 超重 is coloured by the first chain and matched by neither later one.
            if (bodyfat.get(position).getNvalue().equals("梨型")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#98DD59"));
            } else if (bodyfat.get(position).getNvalue().equals("正常")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#98DD59"));
            } else if (bodyfat.get(position).getNvalue().equals("苹果型")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#FF6E7B"));
            }

            if (bodyfat.get(position).getNvalue().equals("低")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#F5A623"));
            } else if (bodyfat.get(position).getNvalue().equals("正常")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#98DD59"));
            } else if (bodyfat.get(position).getNvalue().equals("高")) {
                holder.databody_age_item_tv.setTextColor(Color.parseColor("#FF6E7B"));
            }
        }
        holder.databody_nameage__item_tv.setText(bodyfat.get(position).getItems());
        // The value goes through CommonUtil.persistTwo even when it is text such as a grade.
        holder.databody_age_item_tv.setText(CommonUtil.persistTwo(bodyfat.get(position).getNvalue()));
        return convertView;
    }

    /**
     * Caches the three text views of databody_include_item.
     */
    class ViewHolder {
        private TextView databody_nameage__item_tv;
        private TextView databody_age_item_tv;
        private TextView databody_age_zh_item_tv;
    }
}
