/*
 * Adapter that turns a list of InbodyDetailResponse.MuscledataBean entries into rows of three
 * texts: the item name, the value formatted by CommonUtil.persistTwo, and the units. Each row
 * keeps a ViewHolder in its tag, so a recycled row skips the view lookups and only has its texts
 * bound again.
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

public class MuscleInbodyAdapter extends BaseAdapter {
    private Context context;
    private List<InbodyDetailResponse.MuscledataBean> moisturecontent;
    private LayoutInflater mInflater;

    /**
     * The list is kept by reference, not copied, and must not be null, since getCount reads its
     * size directly.
     */
    public MuscleInbodyAdapter(Context context, List<InbodyDetailResponse.MuscledataBean> moisturecontent) {
        this.context = context;
        this.moisturecontent = moisturecontent;
        this.mInflater = LayoutInflater.from(context);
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
        // The position doubles as the id, so ids follow positions and change when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.databody_include_item, null);
            viewHolder.databody_nameage__item_tv = (TextView) convertView.findViewById(R.id.databody_nameage__item_tv);
            viewHolder.databody_age_item_tv = (TextView) convertView.findViewById(R.id.databody_age_item_tv);
            viewHolder.databody_age_zh_item_tv = (TextView) convertView.findViewById(R.id.databody_age_zh_item_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.databody_nameage__item_tv.setText(moisturecontent.get(position).getItems());
        viewHolder.databody_age_item_tv.setText(CommonUtil.persistTwo(String.valueOf(moisturecontent.get(position).getNvalue())));
        viewHolder.databody_age_zh_item_tv.setText(moisturecontent.get(position).getNvalue_units());
        return convertView;
    }

    class ViewHolder {
        private TextView databody_age_item_tv, databody_nameage__item_tv, databody_age_zh_item_tv;

    }
}
