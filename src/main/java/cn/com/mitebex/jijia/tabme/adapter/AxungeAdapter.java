/*
 * Feeds a list of BodyMeasurementMode records to a ListView using the databody_include_item row
 * layout. Each row shows the item name, the value turned to text with String.valueOf and passed
 * through CommonUtil.persistTwo, and the unit text. Rows are reused through a ViewHolder kept in
 * the view tag. All three fields are overwritten on every bind, so nothing from a recycled row
 * stays visible.
 */
package cn.com.mitebex.jijia.tabme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.net.CommonUtil;
import cn.com.mitebex.jijia.response.BodyMeasurementMode;

import java.util.List;

public class AxungeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private Context context;

    /**
     * Public and held by reference: changing the elements of this list changes what the next
     * getCount and getView return.
     */
    public List<BodyMeasurementMode> bodydata;

    public AxungeAdapter(Context context, List<BodyMeasurementMode> bodydata) {
        this.context = context;
        this.bodydata = bodydata;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.bodydata.size();
    }

    @Override
    public Object getItem(int position) {
        return this.bodydata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when the ListView has none to recycle; the TextView lookups
        // are cached in the holder, which is stored as the tag for later binds.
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

        holder.databody_nameage__item_tv.setText(bodydata.get(position).getItems());
        // If getNvalue returns a null reference, String.valueOf yields the text "null" rather than
        // throwing, and that text is what persistTwo receives.
        holder.databody_age_item_tv.setText(CommonUtil.persistTwo(String.valueOf( bodydata.get(position).getNvalue())));
        holder.databody_age_zh_item_tv.setText(bodydata.get(position).getNvalue_units());

        return convertView;
    }

    class ViewHolder {
        private TextView databody_nameage__item_tv;
        private TextView databody_age_item_tv;
        private TextView databody_age_zh_item_tv;
    }
}
