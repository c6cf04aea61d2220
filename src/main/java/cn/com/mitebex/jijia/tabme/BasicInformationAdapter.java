/*
 * Adapter that lists body measurements, one row per BodyMeasurementMode, each showing the item
 * name, its value passed through CommonUtil.persistTwo, and the value's unit.
 */
package cn.com.mitebex.jijia.tabme;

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

public class BasicInformationAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Held by reference from the constructor and never copied, so it must not be null, and later
     * edits to the list appear only after the adapter is told the data changed.
     */
    private List<BodyMeasurementMode> basisdata;

    public BasicInformationAdapter(Context context, List<BodyMeasurementMode> basisdata) {
        this.context = context;
        this.basisdata = basisdata;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return basisdata.size();
    }

    @Override
    public Object getItem(int position) {
        return basisdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Recycled rows keep their ViewHolder in the tag, so findViewById runs only once per
        // inflated row; every call still rebinds all three texts.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the root's layout parameters from the item
            // layout.
            convertView = mInflater.inflate(R.layout.databody_include_item, null);
            holder.databody_nameage__item_tv = (TextView) convertView.findViewById(R.id.databody_nameage__item_tv);
            holder.databody_age_item_tv = (TextView) convertView.findViewById(R.id.databody_age_item_tv);
            holder.databody_age_zh_item_tv = (TextView) convertView.findViewById(R.id.databody_age_zh_item_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.databody_nameage__item_tv.setText(basisdata.get(position).getItems());
        holder.databody_age_item_tv.setText(CommonUtil.persistTwo(basisdata.get(position).getNvalue()));
        holder.databody_age_zh_item_tv.setText(basisdata.get(position).getNvalue_units());
        return convertView;
    }


    class ViewHolder {
        private TextView databody_nameage__item_tv;
        private TextView databody_age_item_tv;
        private TextView databody_age_zh_item_tv;
    }
}
