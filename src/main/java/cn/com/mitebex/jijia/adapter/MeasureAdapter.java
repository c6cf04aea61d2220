/*
 * Backs a list of body-measurement records that can switch into a selection mode for comparing
 * records. setList supplies the rows. setEdit turns selection on or off and empties the selection.
 * getView binds each row and, in edit mode, gives the row a click listener that toggles its record
 * in checkList, redraws the list and reports the new count to the callback. getIds turns the
 * current selection into a comma-separated string. The callback must be set before a row is tapped
 * in edit mode, because the listener calls it unconditionally.
 */
package cn.com.mitebex.jijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.entity.MeasureListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 体测记录列表. In edit (compare) mode each row shows a check mark; tapping a row toggles it in
 * the check list and reports the checked count through MeasureAdapterCallBack.
 */
public class MeasureAdapter extends BaseAdapter {

    /**
     * Called after every toggle with the size of the selection. For example, it receives 2 after
     * two rows are checked, then 1 after one of them is unchecked.
     */
    public interface MeasureAdapterCallBack {
        void changeBtn(int checkedCount);
    }

    private Context context;
    private MeasureAdapterCallBack callback;
    /**
     * Starts as an empty list so getCount returns 0 before setList is called.
     */
    private List<MeasureListEntity.Measure> list = new ArrayList<MeasureListEntity.Measure>();
    /**
     * Holds the selection in tap order. contains and remove depend on the equals of Measure, so
     * two equal records count as one selection.
     */
    private ArrayList<MeasureListEntity.Measure> checkList = new ArrayList<MeasureListEntity.Measure>();
    private boolean isEdit;

    public MeasureAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(MeasureAdapterCallBack callback) {
        this.callback = callback;
    }

    /**
     * The list is held by reference; the caller may append to it.
     */
    public List<MeasureListEntity.Measure> getList() {
        return list;
    }

    public void setList(List<MeasureListEntity.Measure> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ArrayList<MeasureListEntity.Measure> getCheckList() {
        return checkList;
    }

    /**
     * bodyids of the checked rows, comma separated, in the order they were checked.
     */
    public String getIds() {
        StringBuilder ids = new StringBuilder();
        // Example: if the records with bodyids 12 and then 7 are checked, the result is "12,7".
        // With nothing checked, the result is "".
        for (MeasureListEntity.Measure measure : checkList) {
            // The separator is written only before the second and later ids, so there is no
            // leading or trailing comma.
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(measure.getBodyid());
        }
        return ids.toString();
    }

    /**
     * Entering or leaving edit mode starts with nothing checked.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        checkList.clear();
        // Redraws so every visible row shows or hides its check mark at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates only when there is no recycled row, and caches the child views in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_measure, null);
            holder = new ViewHolder();
            holder.iv_measure_check = (ImageView) convertView.findViewById(R.id.iv_measure_check);
            holder.tv_measure_time = (TextView) convertView.findViewById(R.id.tv_measure_time);
            holder.tv_measure_score = (TextView) convertView.findViewById(R.id.tv_measure_score);
            holder.tv_measure_type = (TextView) convertView.findViewById(R.id.tv_measure_type);
            holder.tv_measure_device = (TextView) convertView.findViewById(R.id.tv_measure_device);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener keeps this row's record rather than a position that
        // may later point elsewhere.
        final MeasureListEntity.Measure measure = list.get(position);
        holder.tv_measure_time.setText(measure.getBodytime());
        holder.tv_measure_score.setText(measure.getScore());
        holder.tv_measure_type.setText(measure.getBodytype());
        holder.tv_measure_device.setText("数据来源：" + measure.getDevicesource());
        // Set on every bind because a recycled row may still carry the visibility and image of the
        // record it last showed.
        holder.iv_measure_check.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.iv_measure_check.setImageResource(checkList.contains(measure)
                ? R.drawable.measure_check_on : R.drawable.measure_check_off);
        if (isEdit) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkList.contains(measure)) {
                        checkList.remove(measure);
                    } else {
                        checkList.add(measure);
                    }
                    // Redraws so the tapped row's check image matches the new selection.
                    notifyDataSetChanged();
                    callback.changeBtn(checkList.size());
                }
            });
        } else {
            // Outside edit mode the row must not take the click, so the ListView item click runs.
            convertView.setOnClickListener(null);
            // setOnClickListener leaves the view clickable even when given null, so clickable is
            // reset here.
            convertView.setClickable(false);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_measure_check;
        TextView tv_measure_time;
        TextView tv_measure_score;
        TextView tv_measure_type;
        TextView tv_measure_device;
    }
}
