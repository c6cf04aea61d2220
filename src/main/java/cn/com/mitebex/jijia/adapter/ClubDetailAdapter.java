/*
 * Shows each card type's name in a one-line row. The single TextView is itself stored as the
 * view's tag instead of in a holder class.
 */
package cn.com.mitebex.jijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.response.DetailsMode;

/**
 * 俱乐部会籍类型: one row per card type of the club.
 */
public class ClubDetailAdapter extends ArrayListAdapter<DetailsMode> {

    public ClubDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView tv_type_name;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_club_detail, null);
            tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);
            view.setTag(tv_type_name);
        } else {
            // A reused row gives back its cached TextView, so findViewById runs only when the row
            // is first inflated.
            tv_type_name = (TextView) view.getTag();
        }
        tv_type_name.setText(((DetailsMode) getItem(i)).getTypename());
        return view;
    }
}
