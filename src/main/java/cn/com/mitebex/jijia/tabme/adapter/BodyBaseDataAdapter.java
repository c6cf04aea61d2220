/*
 * Renders percentage entries from InbodyDetailResponse as rows with a status label, a coloured
 * progress bar and a value label shifted sideways to sit near the bar's filled end. getView binds
 * the texts and picks drawables and colours from the entry's status string. It then registers a
 * one-shot global layout listener on the label container. Once that container is laid out, the
 * listener passes the container's measured width, the entry's percent and its value to the
 * six-argument myProgress. That method sizes the bar and computes the label's left margin from
 * screenWidth, which is captured once in the constructor. The five-argument overload places the
 * label in a similar way but uses an estimated text width instead of a measured one.
 */
package cn.com.mitebex.jijia.tabme.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.net.CommonUtil;
import cn.com.mitebex.jijia.response.InbodyDetailResponse;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.ScreenUtils;

import java.util.List;

public class BodyBaseDataAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private List<InbodyDetailResponse.PercentdataBean> humanbodycontent;
    private static final String TAG = "<<<<<<<K3GuZhiAdapter>>>>>>>>";
    Drawable draw;
    /**
     * Read once at construction; every bar width and label offset below is computed from this
     * value rather than from the parent's width.
     */
    private int screenWidth;
    /**
     * A shared field that each myProgress call overwrites with screenWidth minus 60.
     */
    private int progressWidh;

    public BodyBaseDataAdapter(Context context, List<InbodyDetailResponse.PercentdataBean> humanbodycontent) {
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
        // A row is inflated and its six views looked up only when there is no recycled view;
        // otherwise the cached holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.databody_bottom_include_item, null);
            holder.databody_name_lx_tv = (TextView) convertView.findViewById(R.id.databody_name_lx_tv);
            holder.databody_item_progressbar = (ProgressBar) convertView.findViewById(R.id.databody_item_progressbar);
            holder.databody_lx_lx_tv = (TextView) convertView.findViewById(R.id.databody_lx_lx_tv);
            holder.databody_age_lx_tv = (TextView) convertView.findViewById(R.id.databody_age_lx_tv);
            holder.databody_ageunit_lx_tv = (TextView) convertView.findViewById(R.id.databody_ageunit_lx_tv);
            holder.databody_progress_layout_ll = (LinearLayout) convertView.findViewById(R.id.databody_progress_layout_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.databody_ageunit_lx_tv.setText(humanbodycontent.get(position).getNvalue_units());
        // The status is matched exactly against three fixed strings; any other status changes
        // neither the drawables nor the colours.
        if (humanbodycontent.get(position).getRsstatus().equals("超标")) {
            holder.databody_item_progressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.databody_progress_red_bg));
            holder.databody_lx_lx_tv.setBackgroundResource(R.drawable.databody_red_sp);
            holder.databody_age_lx_tv.setTextColor(Color.parseColor("#F24556"));
            holder.databody_ageunit_lx_tv.setTextColor(Color.parseColor("#F24556"));
        } else if ( humanbodycontent.get(position).getRsstatus().equals("正常")) {
            holder.databody_lx_lx_tv.setBackgroundResource(R.drawable.databody_green_sp);
            holder.databody_item_progressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.databody_progress_green_bg));
            holder.databody_age_lx_tv.setTextColor(Color.parseColor("#98DD59"));
            holder.databody_ageunit_lx_tv.setTextColor(Color.parseColor("#98DD59"));
        } else if ( humanbodycontent.get(position).getRsstatus().equals("偏低")) {
            holder.databody_lx_lx_tv.setBackgroundResource(R.drawable.databody_yellow_sp);
            holder.databody_item_progressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.databody_progress_yellow_bg));
            holder.databody_age_lx_tv.setTextColor(Color.parseColor("#F5A623"));
            holder.databody_ageunit_lx_tv.setTextColor(Color.parseColor("#F5A623"));
        }

        holder.databody_name_lx_tv.setText(humanbodycontent.get(position).getItems());
        holder.databody_lx_lx_tv.setText(humanbodycontent.get(position).getRsstatus());

        // Copied into a final local so that the anonymous listener below can capture it.
        final ViewHolder finalViewHolder = holder;


        // A view's width is zero until layout has run, so the measurement waits for the next
        // global layout pass instead of calling getWidth here. Each bind adds a new listener.
        holder.databody_progress_layout_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Logger.i(TAG, position + "[][][]1111");
                // The listener is removed before myProgress changes any layout params, so the
                // relayout those params cause does not fire this listener again.
                finalViewHolder.databody_progress_layout_ll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int postwidth = finalViewHolder.databody_progress_layout_ll.getWidth();
                Logger.e("kuanduhi :::::  ", "" + finalViewHolder.databody_progress_layout_ll.getWidth());

                // The percent is scaled and truncated, so 0.456 becomes 45. The value is turned
                // into text and parsed back to a double, which throws NumberFormatException if the
                // text is not numeric.
                myProgress(finalViewHolder.databody_item_progressbar, postwidth, finalViewHolder.databody_progress_layout_ll, finalViewHolder.databody_age_lx_tv, (int) ( humanbodycontent.get(position).getPercent() * 100), Double.parseDouble(String.valueOf(humanbodycontent.get(position).getNvalue())));


            }
        });
        return convertView;
    }

    /**
     * Sets the bar's progress and width, writes the value label, then positions the label
     * container through its left margin. barwidth is the container's measured width, used to keep
     * the label on screen near either end of the bar.
     */
    public void myProgress(ProgressBar progressBar, int barwidth, LinearLayout linearLayout, TextView textView, int progres, double tvvalues) {
        progressWidh = 0;
        // This logs the progress the bar had before this call updates it.
        Logger.e("......................", this.screenWidth * progressBar.getProgress() / 100 + "...." + progressBar.getProgress() + ":::" + linearLayout.getWidth());
        // Clamped so that the progress is never set below 1.
        if (progres < 1) {
            progres = 1;
        }
        progressBar.setProgress(progres);
        textView.setText(" " + CommonUtil.persistTwo(tvvalues + ""));
        // The bar spans the screen width less 60, at a height of 5; a screen width of 1080 gives
        // 1020.
        progressWidh = screenWidth - 60;
        LinearLayout.LayoutParams lp_progressbar = new LinearLayout.LayoutParams(progressWidh, 5);
        lp_progressbar.leftMargin = 0;
        lp_progressbar.topMargin = 10;
        lp_progressbar.rightMargin = 0;
        lp_progressbar.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(lp_progressbar);

        int labelLeft = 0;
        // Let x be screenWidth * progress / 100, where the fill ends. With screenWidth 1080 and a
        // label 200 wide: progress 10 gives x = 108, which is under 200, so the label starts at
        // 108. Progress 50 gives x = 540, so the label is centred at 540 - 100 = 440. Progress 90
        // gives x = 972, which leaves only 108 on the right, so the label is pinned at 1020 - 200
        // + 15 = 835.
        if (this.screenWidth * progressBar.getProgress() / 100 < barwidth) {
            labelLeft = this.screenWidth * progressBar.getProgress() / 100;
        } else {
            if (this.screenWidth - this.screenWidth * progressBar.getProgress() / 100 < barwidth) {
                labelLeft = progressWidh - barwidth + 15;
            } else {
                labelLeft = this.screenWidth * progressBar.getProgress() / 100 - barwidth / 2;
            }
        }
        LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        lp_tv.leftMargin = labelLeft;
        lp_tv.bottomMargin = 0;
        lp_tv.gravity = Gravity.LEFT;
        // Fresh WRAP_CONTENT params replace any the container had, carrying the computed offset as
        // the left margin.
        linearLayout.setLayoutParams(lp_tv);
    }
    /**
     * Sets up the bar as the six-argument form does, but estimates the label width as text size
     * times character count. A zero value turns the label grey, and a second pass can override the
     * margin.
     */
    public void myProgress(ProgressBar progressBar, LinearLayout linearLayout, TextView textView, int progres, double tvvalues) {

        Logger.e("......................", this.screenWidth * progressBar.getProgress() / 100 + "...." + progressBar.getProgress() + ":::" + linearLayout.getWidth());
        if (progres < 1) {
            progres = 1;
        }
        progressBar.setProgress(progres);

        // Only a zero value sets the grey; any other value keeps whatever colour the view already
        // has.
        if (tvvalues == 0) {
            textView.setTextColor(Color.parseColor("#8B8B8B"));
        }

        textView.setText(" " + tvvalues);
        // For example, a text size of 30 and the text " 12.5" (5 characters) give an estimated
        // width of 150.
        int textv = (int) (textView.getTextSize() * textView.getText().toString().length());
        progressWidh = screenWidth - 60;
        LinearLayout.LayoutParams lp_progressbar = new LinearLayout.LayoutParams(progressWidh, 5);
        lp_progressbar.leftMargin = 0;
        lp_progressbar.topMargin = 10;
        lp_progressbar.rightMargin = 0;
        lp_progressbar.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(lp_progressbar);

        int labelLeft = 0;
        if (this.screenWidth * progressBar.getProgress() / 100 < textv) {
            labelLeft = this.screenWidth * progressBar.getProgress() / 100;
        } else {
            if (this.screenWidth - this.screenWidth * progressBar.getProgress() / 100 < textv) {
                labelLeft = progressWidh - textv + 15;
            } else {
                labelLeft = this.screenWidth * progressBar.getProgress() / 100 - textv / 2;
            }
        }
        // Above 100, the label is pinned its own width plus 60 from the right edge. Below 100,
        // getProgress()/100 is integer division and yields 0, so both inner products are 0 and the
        // margin from the first pass stands.
        if (progres > 100) {
            labelLeft = this.screenWidth - textv - 60;
        } else {
            if (progressBar.getProgress() / 100 * progres > screenWidth) {

                labelLeft = this.screenWidth - textv - 60;

            } else {

                if (progressBar.getProgress() / 100 * progres > (this.screenWidth) && progressBar.getProgress() / 100 * progres > textv) {

                    labelLeft = this.screenWidth - 60 - progres * (progressBar.getProgress() / 100) + textv;

                }
            }
        }

        LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        lp_tv.leftMargin = labelLeft;
        lp_tv.bottomMargin = 5;
        lp_tv.gravity = Gravity.LEFT;
        linearLayout.setLayoutParams(lp_tv);
    }
    class ViewHolder {
        private TextView databody_name_lx_tv;
        private ProgressBar databody_item_progressbar;
        private TextView databody_lx_lx_tv;
        private TextView databody_age_lx_tv;
        private TextView databody_ageunit_lx_tv;
        LinearLayout databody_progress_layout_ll;

    }
}
