/*
 * Lists HeartlistBean entries as rows of the heart_rate_list layout, each showing a date and a
 * heart rate. The items and the context come from the ArrayListAdapter base class, and row views
 * are reused through a ViewHoler kept as the view's tag.
 */
package cn.com.mitebex.jijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.entity.HeartListEntity;

public class HeartAdapter extends ArrayListAdapter<HeartListEntity.HeartlistBean> {
    public HeartAdapter(Context context) {
        super(context);
    }

    public class ViewHoler {
        TextView tv_time;
        TextView tv_heart_rate;

        /**
         * Looks both labels up once when the row is inflated.
         */
        public ViewHoler(View view) {

            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_heart_rate = (TextView) view.findViewById(R.id.tv_heart_rate);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHoler holer = null;
        if (view == null) {

            view = LayoutInflater.from(mContext).inflate(R.layout.heart_rate_list, null);
            holer = new ViewHoler(view);
            view.setTag(holer);
        } else {

            holer = (ViewHoler) view.getTag();
        }
        HeartListEntity.HeartlistBean object = (HeartListEntity.HeartlistBean) getItem(i);

        // A null item leaves the reused row untouched. Otherwise, the rate gets a per-minute
        // suffix; for example, 72 is shown as "72次/分".
        if (object != null) {

            holer.tv_time.setText(object.getDate());
            holer.tv_heart_rate.setText(object.getHeartrate() + "次/分");

        }
        return view;
    }
}
