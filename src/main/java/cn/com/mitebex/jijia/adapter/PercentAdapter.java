/*
 * Binds a list of PercentdataBean or a subclass (NutritionAdapter passes BodyDataBean) to
 * two-sided contrast rows. The constructor stores the list by reference. getView reuses row views
 * through a ViewHolder, fills in the item name, the left and right values and one unit shown on
 * both sides, and colours the row by comparing the two value texts.
 */
package cn.com.mitebex.jijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.entity.PercentdataBean;

import java.util.List;

/**
 * Contrast rows with text values (score, conclusion, body composition): name, left value, right
 * value, the unit on both sides. Equal texts give c_same, others c_diffent.
 */
public class PercentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Public and held by reference. Changes the caller makes to this list appear after
     * notifyDataSetChanged, and hiding equal rows works by editing this list.
     */
    public List<? extends PercentdataBean> moisturecontent;

    /**
     * normal only tells whether the caller currently shows all rows; the hiding of equal rows is
     * done by the caller on the list itself.
     */
    public PercentAdapter(Context context, List<? extends PercentdataBean> moisturecontent, boolean normal) {
        this.context = context;
        this.moisturecontent = moisturecontent;
        // The inflater is created once and reused for every row that is not recycled.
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
            // Inflates only when there is no recycled view. The ViewHolder in the tag saves
            // looking up the views again.
            convertView = mInflater.inflate(R.layout.contrast_item, null);
            holder.body_attr_name_tv = (TextView) convertView.findViewById(R.id.body_attr_name_tv);
            holder.body_left_arrt_value_tv = (TextView) convertView.findViewById(R.id.body_left_arrt_value_tv);
            holder.body_left_attr_value_unit_tv = (TextView) convertView.findViewById(R.id.body_left_attr_value_unit_tv);
            holder.body_right_arrt_value_tv = (TextView) convertView.findViewById(R.id.body_right_arrt_value_tv);
            holder.body_right_attr_value_unit_tv = (TextView) convertView.findViewById(R.id.body_right_attr_value_unit_tv);
            holder.item_ln = (LinearLayout) convertView.findViewById(R.id.item_ln);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is read afresh on every bind, so a recycled row never keeps another row's texts
        // or colour.
        PercentdataBean bean = moisturecontent.get(position);
        holder.body_attr_name_tv.setText(bean.getItems());
        holder.body_left_arrt_value_tv.setText(bean.getLeftnvalue());
        holder.body_right_arrt_value_tv.setText(bean.getNvalue());
        holder.body_left_attr_value_unit_tv.setText(bean.getNvalue_units());
        // Both unit fields take the same nvalue_units, so the two sides always show one unit.
        holder.body_right_attr_value_unit_tv.setText(bean.getNvalue_units());
        // The comparison is exact text equality, so "65.0" against "65" gets c_diffent even though
        // the numbers match. The colour is set on every bind so recycled rows take the right
        // colour.
        holder.item_ln.setBackgroundColor(context.getResources().getColor(
                bean.getLeftnvalue().equals(bean.getNvalue()) ? R.color.c_same : R.color.c_diffent));
        return convertView;
    }

    class ViewHolder {
        private TextView body_attr_name_tv;
        private TextView body_left_arrt_value_tv;
        private TextView body_left_attr_value_unit_tv;
        private TextView body_right_arrt_value_tv;
        private TextView body_right_attr_value_unit_tv;
        private LinearLayout item_ln;
    }
}
