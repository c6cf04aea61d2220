/*
 * Lists InbodyDetailResponse.CatadataBean entries as rows of name, value and unit in
 * databody_include_item. getView recycles rows through a ViewHolder tag and writes all three
 * TextViews on every bind. The value is turned into text with String.valueOf and passed through
 * CommonUtil.persistTwo. A unit that StringUtil.isEmpty reports as empty is shown as blank text.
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
import cn.com.mitebex.jijia.utils.StringUtil;

import java.util.List;

public class CataDataAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private Context context;

    /**
     * A public reference to the caller's list; getCount and getView read it on every call.
     */
    public List<InbodyDetailResponse.CatadataBean> bodydata;

    public CataDataAdapter(Context context, List<InbodyDetailResponse.CatadataBean> bodydata) {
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
        CataDataAdapter.ViewHolder holder = null;
        // A row is inflated and its TextViews looked up only when the ListView offers no recycled
        // view.
        if (convertView == null) {
            holder = new CataDataAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.databody_include_item, null);
            holder.databody_nameage__item_tv = (TextView) convertView.findViewById(R.id.databody_nameage__item_tv);
            holder.databody_age_item_tv = (TextView) convertView.findViewById(R.id.databody_age_item_tv);
            holder.databody_age_zh_item_tv = (TextView) convertView.findViewById(R.id.databody_age_zh_item_tv);

            convertView.setTag(holder);
        } else {
            holder = (CataDataAdapter.ViewHolder) convertView.getTag();
        }

        holder.databody_nameage__item_tv.setText(bodydata.get(position).getItems());
        holder.databody_age_item_tv.setText(CommonUtil.persistTwo(String.valueOf(bodydata.get(position).getNvalue())));
        // The else branch must clear the unit because the row may be a recycled view still showing
        // another entry's unit.
        if (!StringUtil.isEmpty(bodydata.get(position).getNvalue_units())) {
            holder.databody_age_zh_item_tv.setText(bodydata.get(position).getNvalue_units());
        } else {
            holder.databody_age_zh_item_tv.setText("");
        }

        return convertView;
    }

    class ViewHolder {
        private TextView databody_nameage__item_tv;
        private TextView databody_age_item_tv;
        private TextView databody_age_zh_item_tv;
    }
}
