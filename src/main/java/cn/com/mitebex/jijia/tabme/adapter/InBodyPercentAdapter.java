/*
 * Turns InBody percentage entries into one horizontal bar per row. The constructor reads the
 * screen width once. Each bind sizes the bar from that width and the entry's percent, then passes
 * the label data to FlowInfoBar.setProgressPercentStyle. Rows are recycled by storing the
 * FlowInfoBar itself as the view tag.
 */
package cn.com.mitebex.jijia.tabme.adapter;

import android.content.Context;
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
 * InBody 成分组成: one FlowInfoBar per row, filled to the percent capped at 1 of the screen width
 * less 20dp; the label shows the uncapped percent.
 */
public class InBodyPercentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Screen width in pixels, read once at construction and used as the full bar length.
     */
    private int screenWidth;
    public List<InbodyDetailResponse.PercentdataBean> humanbodycontent;

    public InBodyPercentAdapter(Context context, List<InbodyDetailResponse.PercentdataBean> humanbodycontent) {
        this.context = context;
        this.humanbodycontent = humanbodycontent;
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        this.mInflater = LayoutInflater.from(context);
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
        FlowInfoBar flb_bar;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_percent_layout, null);
            flb_bar = (FlowInfoBar) convertView.findViewById(R.id.fib_bar);
            // The tag is the bar itself, not a holder, because it is the only view a bind touches.
            convertView.setTag(flb_bar);
        } else {
            flb_bar = (FlowInfoBar) convertView.getTag();
        }
        InbodyDetailResponse.PercentdataBean bean = humanbodycontent.get(position);
        // The 20dp margin is converted to pixels for this screen's density before it is
        // subtracted.
        int extra = ScreenUtils.dip2px(context, 20);
        // Example: a 1080px screen with 20dp = 60px and a percent of 0.45 gives (1080 - 60) * 0.45
        // = 459px. A percent of 1.3 is capped to 1 and fills 1020px.
        double percent = bean.getPercent() >= 1 ? 1 : bean.getPercent();
        // The label gets the uncapped percent times 100, so 1.3 shows as 130. The value is
        // converted with String.valueOf before it is passed.
        flb_bar.setProgressPercentStyle(bean.getPercent() * 100, bean.getItems(), bean.getRsstatus(),
                String.valueOf(bean.getNvalue()), bean.getNvalue_units(),
                (int) ((screenWidth - extra) * percent));
        return convertView;
    }
}
