/*
 * Binds a list of ComdataBean entries to rows of the contrast_item layout, showing an item name, a
 * left value and a right value, each followed by the same unit text. Rows are inflated once and
 * reused through a ViewHolder tag. On each bind, setItemColor first chooses a background by
 * comparing the two values, and then the texts are written.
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
import cn.com.mitebex.jijia.entity.ComdataBean;

import java.util.List;

public class GoalAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Public and indexed by position in getCount, getItem and getView; it must not be null, and
     * the list view only reflects changes after notifyDataSetChanged.
     */
    public List<ComdataBean> moisturecontent;

    public GoalAdapter(Context context, List<ComdataBean> moisturecontent) {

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
        // Uses the position as the id, so ids do not stay with an entry when the list order
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The views are looked up only when a new row is inflated; a recycled row supplies them
        // through its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.contrast_item, null);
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
        // The background is chosen on every bind, because a reused row would otherwise keep the
        // previous entry's colour.
        setItemColor(holder, position);

        holder.body_attr_name_tv.setText(moisturecontent.get(position).getItems());
        holder.body_left_arrt_value_tv.setText(String.valueOf(moisturecontent.get(position).getLeftnvalue()));
        holder.body_right_arrt_value_tv.setText(String.valueOf(moisturecontent.get(position).getNvalue())); 
        // Both value labels take getNvalue_units, so the left and right sides show one shared
        // unit.
        holder.body_left_attr_value_unit_tv.setText(moisturecontent.get(position).getNvalue_units());
        holder.body_right_attr_value_unit_tv.setText(moisturecontent.get(position).getNvalue_units());
        return convertView;

    }

    private void setItemColor(ViewHolder holder, int position) {

        // A difference of exactly zero picks c_same, and any other difference picks c_diffent. For
        // example, 60 and 60 match, while 60 and 59.5 do not.
        if ((moisturecontent.get(position).getLeftnvalue() - moisturecontent.get(position).getNvalue() == 0)) {
            holder.item_ln.setBackgroundColor(context.getResources().getColor(R.color.c_same));
        } else {
            holder.item_ln.setBackgroundColor(context.getResources().getColor(R.color.c_diffent));

        }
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
