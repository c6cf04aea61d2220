/*
 * Lists water-related body measurements, one row per BodyMeasurementMode with its name, value and
 * unit, recycling row views through a ViewHolder. getView chooses the value colour by the row's
 * item name. For "水肿系数" the colour comes from the number, for "水肿分析结果" from the text, and any
 * other item gets a fixed green with the unit shown. Every value is shown through
 * CommonUtil.persistTwo.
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

/**
 * 体测数据 水分
 */
public class ShuiFenAdapter extends BaseAdapter {

    private Context context;
    private List<BodyMeasurementMode> moisturecontent;
    private LayoutInflater mInflater;

    public ShuiFenAdapter(Context context, List<BodyMeasurementMode> moisturecontent) {
        this.context = context;
        this.moisturecontent = moisturecontent;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return moisturecontent.size();
    }

    @Override
    public Object getItem(int position) {
        return moisturecontent.get(position);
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
        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // unit view for this row.
        if (TextUtils.isEmpty(moisturecontent.get(position).getNvalue())) {
            holder.databody_age_zh_item_tv.setVisibility(View.GONE);
        }

        // Item names are compared exactly; a name matching neither string falls to the last
        // branch.
        if (moisturecontent.get(position).getItems().equals("水肿系数")) {
            // The value is parsed only when it is a number; an empty value leaves the colour as it
            // is. The range 0.33 to 0.35 inclusive is green, below it is orange and above it is
            // red: 0.34 is green and 0.36 is red.
            if (!TextUtils.isEmpty(moisturecontent.get(position).getNvalue()) && moisturecontent.get(position).getNvalue().matches("[0-9.]+")) {
                if (Double.parseDouble(moisturecontent.get(position).getNvalue())>=0.33&&Double.parseDouble(moisturecontent.get(position).getNvalue())<=0.35){
                    holder.databody_age_item_tv.setTextColor(Color.parseColor("#98DD59"));
                }
                // The three ranges do not overlap, so exactly one colour is set for any value that
                // parses.
                if (Double.parseDouble(moisturecontent.get(position).getNvalue())<0.33){
                    holder.databody_age_item_tv.setTextColor(Color.parseColor("#F5A623"));
                }
                if (Double.parseDouble(moisturecontent.get(position).getNvalue())>0.35){
                    holder.databody_age_item_tv.setTextColor(Color.parseColor("#F24556"));
                }
            }

            // These two special rows set name and value only; the unit view is not filled here.
            holder.databody_nameage__item_tv.setText(moisturecontent.get(position).getItems());
            holder.databody_age_item_tv.setText(CommonUtil.persistTwo(moisturecontent.get(position).getNvalue()));
        } else if (moisturecontent.get(position).getItems().equals("水肿分析结果")) {
            // An empty result sets no colour. Any text other than the three listed also sets none,
            // so the view keeps the colour it already had, which for a recycled view comes from an
            // earlier row.
            if (!TextUtils.isEmpty(moisturecontent.get(position).getNvalue())) {
                if (moisturecontent.get(position).getNvalue().equals("干燥")) {
                    holder.databody_age_item_tv.setTextColor(Color.parseColor("#F5A623"));
                }
                if (moisturecontent.get(position).getNvalue().equals("正常")) {
                    holder.databody_age_item_tv.setTextColor(Color.parseColor("#98DD59"));
                }
                if (moisturecontent.get(position).getNvalue().equals("浮肿")) {
                    holder.databody_age_item_tv.setTextColor(Color.parseColor("#FF6E7B"));
                }
            }

            holder.databody_nameage__item_tv.setText(moisturecontent.get(position).getItems());
            holder.databody_age_item_tv.setText(CommonUtil.persistTwo(moisturecontent.get(position).getNvalue()));
        } else {
            holder.databody_nameage__item_tv.setText(moisturecontent.get(position).getItems());
            holder.databody_age_item_tv.setText(CommonUtil.persistTwo(moisturecontent.get(position).getNvalue()));
            holder.databody_age_zh_item_tv.setText(moisturecontent.get(position).getNvalue_units());
            holder.databody_age_item_tv.setTextColor(Color.parseColor("#98DD59"));
        }

        return convertView;
    }

    /**
     * Caches the three text views so findViewById runs only when a row view is first inflated.
     */
    class ViewHolder {
        private TextView databody_nameage__item_tv;
        private TextView databody_age_item_tv;
        private TextView databody_age_zh_item_tv;
    }
}
