/*
 * Adapts a list of BodyDetailQHEntity.BasisdataBean entries to ListView rows built from
 * databody_include_item. getView reuses a recycled row when it is given one, taking the row's
 * TextViews from the ViewHolder tag. It then writes the item name and the value after it has
 * passed through CommonUtil.persistTwo.
 */
package cn.com.mitebex.jijia.tabme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.entity.BodyDetailQHEntity;
import cn.com.mitebex.jijia.net.CommonUtil;

import java.util.List;

public class BaseDataAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private Context context;

    /**
     * Held exactly as passed in, so the adapter's count and rows track this list directly.
     */
    private List<BodyDetailQHEntity.BasisdataBean> bodyfat;

    public BaseDataAdapter(Context context, List<BodyDetailQHEntity.BasisdataBean> bodyfat) {
        this.context = context;
        this.bodyfat = bodyfat;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.bodyfat.size();
    }

    @Override
    public Object getItem(int position) {
        return this.bodyfat.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id equals the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are inflated and looked up only for a fresh row; a recycled row gets its holder
        // back from the tag.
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

        holder.databody_nameage__item_tv.setText(bodyfat.get(position).getItems());
        // String.valueOf runs first, so persistTwo always receives a String, whatever type
        // getNvalue returns.
        holder.databody_age_item_tv.setText(CommonUtil.persistTwo(String.valueOf(bodyfat.get(position).getNvalue())));


        return convertView;
    }

    class ViewHolder {
        private TextView databody_nameage__item_tv;
        private TextView databody_age_item_tv;
        private TextView databody_age_zh_item_tv;
    }
}
