/*
 * Supplies a list widget with one row per body-fat entry from an inbody detail response. Each row
 * shows the entry's item name, its numeric value passed through CommonUtil.persistTwo, and the
 * value's unit. The adapter keeps the given list by reference and reads it on every call.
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
import cn.com.mitebex.jijia.response.InbodyDetailResponse;

import java.util.List;

public class FatInbodyAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<InbodyDetailResponse.FatdataBean> bodyfat;

    public FatInbodyAdapter(Context context,
                            List<InbodyDetailResponse.FatdataBean> bodyfat) {
        this.context = context;
        this.bodyfat = bodyfat;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Throws if the list given to the constructor was null; an empty list simply yields no
        // rows.
        return bodyfat.size();
    }

    @Override
    public Object getItem(int position) {
        return bodyfat.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow list order rather than the entries
        // themselves.
        return position;
    }

    class ViewHolder {
        private TextView databody_nameage__item_tv;
        private TextView databody_age_item_tv;
        private TextView databody_age_zh_item_tv;
    }

    @Override
    public android.view.View getView(int position, View convertView,
                                     ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is supplied. The ViewHolder stored in its
        // tag lets a reused row skip the three findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.databody_include_item, null);
            viewHolder.databody_nameage__item_tv = ((TextView) convertView.findViewById(R.id.databody_nameage__item_tv));
            viewHolder.databody_age_item_tv = ((TextView) convertView.findViewById(R.id.databody_age_item_tv));
            viewHolder.databody_age_zh_item_tv = ((TextView) convertView.findViewById(R.id.databody_age_zh_item_tv));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.databody_nameage__item_tv.setText(bodyfat.get(position).getItems());
        // The numeric value is turned into a string before CommonUtil.persistTwo formats it for
        // display.
        viewHolder.databody_age_item_tv.setText(CommonUtil.persistTwo(String.valueOf(bodyfat.get(position).getNvalue())));
        viewHolder.databody_age_zh_item_tv.setText(bodyfat.get(position).getNvalue_units());


        return convertView;
    }
}
