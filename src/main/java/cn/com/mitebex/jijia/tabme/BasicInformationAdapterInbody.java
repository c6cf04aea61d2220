/*
 * Adapter that lists InbodyDetailResponse goal entries, one row per GoaldataBean, showing the item
 * name, the value converted to text and passed through CommonUtil.persistTwo, and its unit, in the
 * same row layout as the body measurement list.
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

public class BasicInformationAdapterInbody extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Same list the caller passed in, not a copy; a null list fails in getCount.
     */
    private List<InbodyDetailResponse.GoaldataBean> basisdata;

    public BasicInformationAdapterInbody(Context context, List<InbodyDetailResponse.GoaldataBean> basisdata) {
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
        // Ids are just positions, so they move whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Only a fresh row is inflated and searched for its three TextViews; a recycled row gets
        // its holder back from the tag.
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
        holder.databody_nameage__item_tv.setText(basisdata.get(position).getItems());
        // String.valueOf converts getNvalue to text before persistTwo formats it.
        holder.databody_age_item_tv.setText(CommonUtil.persistTwo(String.valueOf(basisdata.get(position).getNvalue())));
        holder.databody_age_zh_item_tv.setText(basisdata.get(position).getNvalue_units());
        return convertView;
    }


    class ViewHolder {
        private TextView databody_nameage__item_tv;
        private TextView databody_age_item_tv;
        private TextView databody_age_zh_item_tv;
    }
}
