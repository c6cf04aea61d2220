/*
 * Shows running records as list rows. The list is held by reference and read by position on each
 * getView. Each row view is inflated once and its text views are cached in a ViewHolder. Each bind
 * formats the distance to two decimals, appends the kilometre and kilocalorie units, and falls
 * back to "--" when there is no device name.
 */
package cn.com.mitebex.jijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.entity.RunningDatas;
import cn.com.mitebex.jijia.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * One row per running record, showing date, distance, duration, calories and the source device.
 * Same shape as ForceDataAdapter.
 */
public class RunDataAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference. getCount and getView read this list directly each time.
     */
    ArrayList<RunningDatas> list;

    public RunDataAdapter(Context context, ArrayList<RunningDatas> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only the reference is swapped; call notifyDataSetChanged afterwards.
     */
    public void setList(ArrayList<RunningDatas> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflates only when no recycled row is given. The tag keeps the looked-up views for
            // later binds.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_run, null);
            holder = new ViewHolder();
            holder.run_timeText = (TextView) view.findViewById(R.id.run_timeText);
            holder.run_distanceText = (TextView) view.findViewById(R.id.run_distanceText);
            holder.run_minter = (TextView) view.findViewById(R.id.run_minter);
            holder.run_center = (TextView) view.findViewById(R.id.run_center);
            holder.tv_come_where = (TextView) view.findViewById(R.id.tv_come_where);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RunningDatas datas = list.get(i);
        holder.run_timeText.setText(datas.getDate());
        // The pattern gives at least one integer digit and exactly two decimals. For example,
        // 3.456 becomes "3.46公里" and 0.5 becomes "0.50公里".
        holder.run_distanceText.setText(new DecimalFormat("##0.00").format(datas.getDistance()) + "公里");
        holder.run_minter.setText(datas.getTime());
        // The calorie value is concatenated as-is with the 千卡 suffix, with no formatting.
        holder.run_center.setText(datas.getCalorie() + "千卡");
        // Shows "--" whenever StringUtil.isEmpty reports the device name as empty.
        holder.tv_come_where.setText(StringUtil.isEmpty(datas.devicename) ? "--" : datas.devicename);
        return view;
    }

    class ViewHolder {
        //日期
        TextView run_timeText;
        //里程
        TextView run_distanceText;
        //时长
        TextView run_minter;
        //卡路里
        TextView run_center;
        //哪里的数据
        TextView tv_come_where;
    }
}
