/*
 * Lists InBody weight-control goal entries as rows of name, value and unit in the shared
 * databody_include_item layout. getView reuses rows through a ViewHolder stored in the tag. Each
 * bind rewrites the three texts from the entry at its position.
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
import cn.com.mitebex.jijia.response.InbodyDetailResponse;

import java.util.List;

/**
 * InBody 体重控制 (goal): name, value formatted by CommonUtil.persistTwo, and unit.
 */
public class Inbody230WeightAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * The wildcard accepts a list of any GoaldataBean subtype. The adapter only reads from it and
     * never adds entries.
     */
    public List<? extends InbodyDetailResponse.GoaldataBean> bodydata;

    public Inbody230WeightAdapter(Context context, List<? extends InbodyDetailResponse.GoaldataBean> bodydata) {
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
        // The position serves as the id, so ids change whenever the list is reordered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a missing convertView causes an inflate and lookup. A recycled row reuses the
        // holder from its tag.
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
        // The numeric value goes through String.valueOf and then CommonUtil.persistTwo before it
        // is shown.
        holder.databody_age_item_tv.setText(CommonUtil.persistTwo(String.valueOf(bodydata.get(position).getNvalue())));
        // All three texts are written on every bind, so recycled rows carry nothing over.
        holder.databody_age_zh_item_tv.setText(bodydata.get(position).getNvalue_units());
        return convertView;
    }

    /**
     * The three cached views of one row: name, value and unit.
     */
    class ViewHolder {
        private TextView databody_nameage__item_tv;
        private TextView databody_age_item_tv;
        private TextView databody_age_zh_item_tv;
    }
}
