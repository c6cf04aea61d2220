/*
 * Feeds a list with body-composition rows, each drawn by one FlowInfoBar from one PercentdataBean
 * of the supplied list. The constructor reads the screen width once, and getView turns each
 * entry's percent into two values: a label value (percent times 100) and a bar length in pixels
 * worked out from that width. Row views are recycled through a ViewHolder kept in the view's tag.
 */
package cn.com.mitebex.jijia.tabme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.response.InbodyDetailResponse;
import cn.com.mitebex.jijia.utils.ScreenUtils;
import cn.com.mitebex.jijia.widget.FlowInfoBar;

import java.util.List;

/**
 * 体测数据 成分组成
 */
public class PercentAdapter extends BaseAdapter {

    private Context context;
    private List<InbodyDetailResponse.PercentdataBean> humanbodycontent;
    private LayoutInflater mInflater;
    private int screenWidth;
    private static final String TAG = "<<<<<<<PercentAdapter>>>>>>>>";
    Drawable draw;

    public PercentAdapter(Context context, List<InbodyDetailResponse.PercentdataBean> humanbodycontent) {
        this.context = context;
        this.humanbodycontent = humanbodycontent;
        // Read once here, so every row is sized against the width at the time the adapter was
        // built.
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return humanbodycontent.size();
    }

    @Override
    public Object getItem(int position) {
        return humanbodycontent.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_percent_layout, null);
            holder.flb_bar = (FlowInfoBar) convertView.findViewById(R.id.fib_bar);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A 20dp margin converted to pixels; it is taken off the screen width before scaling, so a
        // full bar is that much shorter than the screen.
        int sweet_point = ScreenUtils.dip2px(context, 20.0F);
        // The bar width is capped at 100%
        double progess_percent = humanbodycontent.get(position).getPercent() >= 1 ? 1 : humanbodycontent.get(position).getPercent();
        // The label gets the raw percent while the length uses the capped one. With percent 1.2 on
        // a 1080 px screen where 20dp is 60 px, the label reads 120 and the bar is 1020 px. With
        // 0.5 the label reads 50 and the bar is 510 px.
        holder.flb_bar.setProgressPercentStyle(humanbodycontent.get(position).getPercent() * 100, humanbodycontent.get(position).getItems(),
                humanbodycontent.get(position).getRsstatus(),
                String.valueOf(humanbodycontent.get(position).getNvalue()),
                humanbodycontent.get(position).getNvalue_units(),
                (int) ((screenWidth - sweet_point) * progess_percent));

        return convertView;
    }

    /**
     * Holds the bar so findViewById runs only when a row view is first inflated.
     */
    class ViewHolder {
        private FlowInfoBar flb_bar;
    }
}
