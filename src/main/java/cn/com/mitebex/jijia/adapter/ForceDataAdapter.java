/*
 * Shows ForceData records as rows of the adapter_force layout, each giving a date, a count, a
 * time, calories and the source device name. A row's views are inflated once and reused through a
 * ViewHolder kept in the view's tag. Each bind rewrites all five texts, so a recycled row never
 * keeps data from its previous entry. The backing list can be swapped with setList.
 */
package cn.com.mitebex.jijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.entity.ForceData;
import cn.com.mitebex.jijia.utils.StringUtil;

import java.util.ArrayList;

public class ForceDataAdapter extends BaseAdapter {

    /**
     * Read by position in getCount and getView; it must not be null when the list view asks for
     * rows.
     */
    ArrayList<ForceData> list;

    public ForceDataAdapter(Context context, ArrayList<ForceData> list) {
        this.context = context;
        this.list = list;
    }

    Context context;


    public ArrayList<ForceData> getList() {
        return list;
    }

    /**
     * Replaces only the list reference. The list view has to be told with notifyDataSetChanged
     * before the new rows appear.
     */
    public void setList(ArrayList<ForceData> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // On first use a row is inflated and its five text views are looked up once; later calls
        // take them from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_force, null);
            holder = new ViewHolder();


            holder.power_timeText = (TextView) view.findViewById(R.id.power_timeText);
            holder.power_distanceText = (TextView) view.findViewById(R.id.power_distanceText);
            holder.power_minter = (TextView) view.findViewById(R.id.power_minter);
            holder.power_center = (TextView) view.findViewById(R.id.power_center);
            holder.tv_come_where = (TextView) view.findViewById(R.id.tv_come_where);

            view.setTag(holder);
        } else {

            holder = (ViewHolder) view.getTag();

        }
        /*设置数据*/

        holder.power_timeText.setText(list.get(i).getDate());

        // Appending an empty string turns the count into text, so setText is not handed a bare
        // int, which it would read as a string resource id.
        holder.power_distanceText.setText(list.get(i).getTimes() + "");
      holder.power_distanceText.setTypeface(ApplicationInfo.getInstance().getsf());
        holder.power_minter.setText(list.get(i).getTime());

        // Calories get a kilocalorie suffix; for example, 35 is shown as "35千卡".
        holder.power_center.setText(list.get(i).getCalorie() + "千卡");

        // An entry whose device name is null or empty, as judged by StringUtil.isEmpty, shows
        // "--". Setting the text in both branches keeps a recycled row from showing the previous
        // entry's name.
        if (!StringUtil.isEmpty(list.get(i).devicename)) {
            holder.tv_come_where.setText(list.get(i).devicename);
        } else {
            holder.tv_come_where.setText("--");
        }

        return view;
    }

    public class ViewHolder {
        //日期
        TextView power_timeText;
        //次数
        TextView power_distanceText;
        //分钟
        TextView power_minter;
        //卡路里
        TextView power_center;
        //哪里的数据
        TextView tv_come_where;


    }
}
