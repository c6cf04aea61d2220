/*
 * Binds a list of ComdataBean entries to rows of the contrast_item layout. Each row shows an item
 * name and a left and a right value side by side, and both values are followed by the same unit
 * text. getView inflates a row once, keeps its views in a ViewHolder stored as the view's tag, and
 * reuses that holder on later calls. For each row, setItemColor tints the background by whether
 * the two values match, and then every text is filled from the entry at that position.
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

public class FatAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Public and read by position in getCount, getItem and getView, so it must not be null; after
     * the list changes, the list view only shows the change once notifyDataSetChanged is called.
     */
    public List<ComdataBean> moisturecontent;

    public FatAdapter(Context context, List<ComdataBean> moisturecontent) {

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
        // The row id is simply the position, so an id follows the slot, not the entry, when the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row can be recycled: inflate one and look up its six views
        // once; otherwise reuse the holder saved in the tag.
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
        // The colour is set on every bind, not only on inflation, because a recycled row still
        // carries the colour of the entry it showed before.
        setItemColor(holder, position);

        holder.body_attr_name_tv.setText(moisturecontent.get(position).getItems());
        holder.body_left_arrt_value_tv.setText(String.valueOf(moisturecontent.get(position).getLeftnvalue()));
        holder.body_right_arrt_value_tv.setText(String.valueOf(moisturecontent.get(position).getNvalue())); 
        // Both unit labels take getNvalue_units, so the left and right values share one unit
        // string.
        holder.body_left_attr_value_unit_tv.setText(moisturecontent.get(position).getNvalue_units());
        holder.body_right_attr_value_unit_tv.setText(moisturecontent.get(position).getNvalue_units());
        return convertView;

    }

    private void setItemColor(ViewHolder holder, int position) {

        // The same colour is used only when left minus right is exactly zero. For example, 20.5
        // and 20.5 give c_same, while 20.5 and 20.4 give c_diffent.
        if ((moisturecontent.get(position).getLeftnvalue()-moisturecontent.get(position).getNvalue() == 0)){
            holder.item_ln.setBackgroundColor(context.getResources().getColor(R.color.c_same));
        }
        else {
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
