/*
 * Binds each clubMode to a card row, caching the row's four text views in a ViewHolder stored as
 * the view's tag. The club and store names share one line, and the start and end dates are joined
 * into one range.
 */
package cn.com.mitebex.jijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.response.clubMode;

/**
 * 会员卡确认: one row per membership card, showing card name, club and store, card number and the
 * valid period.
 */
public class ClubCardAdaper extends ArrayListAdapter<clubMode> {

    public ClubCardAdaper(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A reused view already carries its holder, so findViewById runs only when a row is first
        // inflated.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_club_card, null);
            holder = new ViewHolder();
            holder.tv_card_name = (TextView) view.findViewById(R.id.tv_card_name);
            holder.tv_card_club = (TextView) view.findViewById(R.id.tv_card_club);
            holder.tv_card_num = (TextView) view.findViewById(R.id.tv_card_num);
            holder.tv_card_date = (TextView) view.findViewById(R.id.tv_card_date);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        clubMode mode = (clubMode) getItem(i);
        holder.tv_card_name.setText(mode.getCardname());
        // Club and store are joined by a space, so club A and store B show as "A B".
        holder.tv_card_club.setText(mode.getClubname() + " " + mode.getStorename());
        holder.tv_card_num.setText(mode.getCardnum());
        // Start A and end B show as "A - B".
        holder.tv_card_date.setText(mode.getStartdate() + " - " + mode.getEnddate());
        return view;
    }

    class ViewHolder {
        TextView tv_card_name;
        TextView tv_card_club;
        TextView tv_card_num;
        TextView tv_card_date;
    }
}
