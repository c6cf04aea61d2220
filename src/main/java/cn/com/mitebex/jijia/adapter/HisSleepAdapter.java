/*
 * Lists SleeplistBean entries as rows of the k3_mid_layout. Each row shows a date with the total
 * sleep time, the go-to-sleep and get-up times, the deep and light sleep times, and a bar giving
 * the deep share of total sleep. The items and the context come from the ArrayListAdapter base
 * class, and row views are reused through a ViewHoler kept as the view's tag. Durations are split
 * into hours and minutes with /60 and %60.
 */
package cn.com.mitebex.jijia.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.entity.SleepListEntity;
import cn.com.mitebex.jijia.utils.DateUtils;
import cn.com.mitebex.jijia.utils.StringUtil;

import java.util.Date;

public class HisSleepAdapter extends ArrayListAdapter<SleepListEntity.SleeplistBean> {
    public HisSleepAdapter(Context context) {
        super(context);
    }

    public class ViewHoler {

        TextView tv_sleep;
        TextView tv_sleep_time;
        TextView tv_aweek_time;
        TextView tv_deep_sleep_time;
        TextView tv_light_sleep_time;
        ProgressBar sleep_progress;

        /**
         * Finds all six views once per inflated row.
         */
        public ViewHoler(View view) {

            tv_sleep = (TextView) view.findViewById(R.id.tv_sleep);
            tv_sleep_time = (TextView) view.findViewById(R.id.tv_sleep_time);
            tv_aweek_time = (TextView) view.findViewById(R.id.tv_aweek_time);
            tv_deep_sleep_time = (TextView) view.findViewById(R.id.tv_deep_sleep_time);
            tv_light_sleep_time = (TextView) view.findViewById(R.id.tv_light_sleep_time);
            sleep_progress = (ProgressBar) view.findViewById(R.id.sleep_progress);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHoler holer = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.k3_mid_layout, null);
            holer = new HisSleepAdapter.ViewHoler(view);
            view.setTag(holer);
        } else {
            holer = (HisSleepAdapter.ViewHoler) view.getTag();
        }

        SleepListEntity.SleeplistBean object = (SleepListEntity.SleeplistBean) getItem(i);


        // The title colour is reset to white on every bind, before the null check, so every row
        // gets it even when its item is null.
        holer.tv_sleep.setTextColor(mContext.getResources().getColor(R.color.white));
        if (object != null) {


            // These are the fallback texts for an empty time. A non-empty time is parsed with the
            // HH:mm pattern and formatted back with the same pattern, so only hours and minutes
            // appear after the label.
            String sleepTime = "00:00";
            String getUpTime = "00:00";
            if (!StringUtil.isEmpty(object.getGosleeptime())) {
                Date sleepdate = DateUtils.ConverToDate(object.getGosleeptime(), "HH:mm");
                sleepTime = DateUtils.ConverToString(sleepdate, "HH:mm");
            }

            if (!StringUtil.isEmpty(object.getGetuptime())) {

                Date sleepdate = DateUtils.ConverToDate(object.getGetuptime(), "HH:mm");

                getUpTime = DateUtils.ConverToString(sleepdate, "HH:mm");
            }

            holer.tv_sleep_time.setText("入睡时间" + sleepTime);
            holer.tv_aweek_time.setText("起床时间" + getUpTime);

            // Logs the raw time strings as received, before parsing.
            Log.d("睡眠的时间", "入睡时间" + object.getGosleeptime() + "起床时间" + object.getGetuptime());

            //睡眠时长
            holer.tv_sleep.setText(object.getDate() + "  " + "睡眠" + object.getSleeptime() / 60 + "小时" + object.getSleeptime() % 60 + "分");

            //深睡时间
            holer.tv_deep_sleep_time.setText("深睡时长" + object.getDeepsleeptime() / 60 + "小时" + object.getDeepsleeptime() % 60 + "分");

            //浅睡时间

            holer.tv_light_sleep_time.setText("浅睡时长" + object.getShallowsleeptime() / 60 + "小时" + object.getShallowsleeptime() % 60 + "分");


            // The bar shows deep sleep as a percent of total sleep. Durations are displayed as
            // minutes split into hours; for example, a total of 455 shows as 7小时35分.
            if (object.getDeepsleeptime() == 0) {

                // Zero deep sleep sets the bar to 0 explicitly, so a recycled row does not keep
                // the previous entry's bar.
                holer.sleep_progress.setProgress(0);
            } else if (object.getSleeptime() != 0) {

                // Multiplying before the integer division keeps the precision. For example, 91
                // minutes of deep sleep out of 450 gives 9100 / 450 = 20. A total of zero is
                // skipped to avoid dividing by zero, and the bar then keeps its previous value.
                int deppe = object.getDeepsleeptime() * 100 / object.getSleeptime();

                holer.sleep_progress.setProgress(deppe);

            }


        }


        return view;
    }
}
