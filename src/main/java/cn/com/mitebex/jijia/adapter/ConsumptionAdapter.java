/*
 * Binds each ConsumeMode to a row showing name, store, amount and time, caching the four text
 * views in a ViewHolder set as the view's tag. The amount is shown with a 元 suffix.
 */
package cn.com.mitebex.jijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.response.ConsumeMode;

/**
 * 消费记录: one row per ConsumeMode, showing the item, store, amount and time.
 */
public class ConsumptionAdapter extends ArrayListAdapter<ConsumeMode> {

    public ConsumptionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Only newly inflated rows look up their views. Reused rows read the cached holder
            // from the tag.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_consumption, null);
            holder = new ViewHolder();
            holder.tv_consume_name = (TextView) view.findViewById(R.id.tv_consume_name);
            holder.tv_consume_store = (TextView) view.findViewById(R.id.tv_consume_store);
            holder.tv_consume_money = (TextView) view.findViewById(R.id.tv_consume_money);
            holder.tv_consume_time = (TextView) view.findViewById(R.id.tv_consume_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ConsumeMode mode = (ConsumeMode) getItem(i);
        holder.tv_consume_name.setText(mode.getConsumename());
        holder.tv_consume_store.setText(mode.getStorename());
        // The amount has 元 appended, so a money value of 100 shows as 100元.
        holder.tv_consume_money.setText(mode.getMoney() + "元");
        holder.tv_consume_time.setText(mode.getConsumetime());
        return view;
    }

    class ViewHolder {
        TextView tv_consume_name;
        TextView tv_consume_store;
        TextView tv_consume_money;
        TextView tv_consume_time;
    }
}
