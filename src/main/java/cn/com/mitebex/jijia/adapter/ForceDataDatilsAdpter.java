/*
 * Lists WeightList entries as rows of the force_data_datails layout, each row showing a weight and
 * a count. A row's views are inflated once and reused through the MyDatails holder kept as the
 * view's tag.
 */
package cn.com.mitebex.jijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.entity.WeightList;

import java.util.ArrayList;

public class ForceDataDatilsAdpter extends BaseAdapter {

    Context context;
    ArrayList<WeightList> weightList;

    public ForceDataDatilsAdpter(Context context, ArrayList<WeightList> weightList) {
        this.context = context;
        this.weightList = weightList;
    }

    @Override
    public int getCount() {
        // The row count follows weightList directly, so the list must not be null.
        return weightList.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object is exposed here; getView reads weightList by position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyDatails datails = null;

        if (view == null) {

            view = View.inflate(context, R.layout.force_data_datails, null);
            datails = new MyDatails();

            datails.tv_datails_kg = (TextView) view.findViewById(R.id.tv_datails_kg);
            datails.tv_datails_count = (TextView) view.findViewById(R.id.tv_datails_count);

            view.setTag(datails);
        } else {
            datails = (MyDatails) view.getTag();
        }

        // Concatenating with an empty string turns both numbers into text, so setText never gets a
        // bare number that could be taken as a resource id.
        datails.tv_datails_kg.setText(weightList.get(i).getWeight() + "");
        datails.tv_datails_count.setText(weightList.get(i).getTimes() + "");
        return view;
    }

    class MyDatails {

        TextView tv_datails_kg;
        TextView tv_datails_count;

    }
}
