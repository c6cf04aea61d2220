/*
 * Supplies one FlowInfoBar row per BodyDetailQHEntity.HumanbodycontentBean, inflated from
 * item_percent_layout and reused through a ViewHolder tag. For each row, getView hands the bar the
 * raw percent scaled by 100, the item name, the status, the value as text and the unit. It also
 * passes a length derived from the screen width captured in the constructor.
 */
package cn.com.mitebex.jijia.tabme.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.entity.BodyDetailQHEntity;
import cn.com.mitebex.jijia.utils.ScreenUtils;
import cn.com.mitebex.jijia.widget.FlowInfoBar;

import java.util.List;

public class BodyPercentAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    public List<BodyDetailQHEntity.HumanbodycontentBean> humanbodycontent;
    private static final String TAG = "<<<<<<<PercentAdapter>>>>>>>>";
    Drawable draw;
    private int screenWidth;


    public BodyPercentAdapter(Context context, List<BodyDetailQHEntity.HumanbodycontentBean> humanbodycontent) {
        this.context = context;
        this.humanbodycontent = humanbodycontent;
        screenWidth = ScreenUtils.getScreenWidth(context);
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.humanbodycontent.size();
    }

    @Override
    public Object getItem(int position) {
        return this.humanbodycontent.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and the FlowInfoBar lookup happen only for a fresh row; a recycled row gets
        // its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_percent_layout, null);
            holder.flb_bar = (FlowInfoBar) convertView.findViewById(R.id.fib_bar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 20 dp, converted with ScreenUtils.dip2px, is removed from the screen width before
        // scaling.
        int extra=ScreenUtils.dip2px(context,20);
        // The length fraction is capped at 1, but the first argument is not: a percent of 1.3
        // passes 130 yet gets a length of (screenWidth - extra) * 1. With screenWidth 1080, extra
        // 60 and percent 0.5, the length is (int)(1020 * 0.5) = 510.
        double percent=humanbodycontent.get(position).getPercent()>=1?1:humanbodycontent.get(position).getPercent();
        holder.flb_bar.setProgressPercentStyle(humanbodycontent.get(position).getPercent()*100,
                humanbodycontent.get(position).getItems(), humanbodycontent.get(position).getRsstatus(),
                String.valueOf(humanbodycontent.get(position).getNvalue()),
                humanbodycontent.get(position).getNvalue_units(),(int)((screenWidth-extra)*percent));

        return convertView;
    }


    class ViewHolder {
        private FlowInfoBar flb_bar;

    }
}
