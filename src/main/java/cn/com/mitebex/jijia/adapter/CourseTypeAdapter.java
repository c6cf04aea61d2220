/*
 * Lists course-use options. Each row shows a radio button from isChecked, a label chosen by
 * buyType and the remaining count. There is no constructor argument: the list and the Context both
 * arrive through updateAdapter. Until that is called the list is empty, so getCount returns 0 and
 * getView, which needs the context, never runs.
 */
package cn.com.mitebex.jijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.response.AccountCourseTypeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程购买方式: one row per buy option, checked from isChecked, labelled by buyType (0 bought, 1
 * gift, 2 free) with the remaining count. The caller handles the clicks.
 */
public class CourseTypeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount is 0 before updateAdapter.
     */
    private List<AccountCourseTypeResponse.DatasBean> listCourseList = new ArrayList<AccountCourseTypeResponse.DatasBean>();

    public void updateAdapter(List<AccountCourseTypeResponse.DatasBean> listCourse, Context context) {
        this.context = context;
        // The adapter keeps the caller's list object itself. A caller that changes isChecked in
        // that list and calls notifyDataSetChanged sees the change in the rows.
        this.listCourseList = listCourse;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listCourseList.size();
    }

    @Override
    public Object getItem(int position) {
        return listCourseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler holer;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_type, null);
            holer = new ViewHoler();
            holer.rb_check = (RadioButton) convertView.findViewById(R.id.rb_course_select);
            holer.tv_course_info = (TextView) convertView.findViewById(R.id.tv_course_info);
            holer.tv_course_buy_time = (TextView) convertView.findViewById(R.id.tv_course_buy_time);
            convertView.setTag(holer);
        } else {
            holer = (ViewHoler) convertView.getTag();
        }
        AccountCourseTypeResponse.DatasBean mode = listCourseList.get(position);
        // The checked state is set on every bind, so a reused row does not keep another option's
        // selection.
        holer.rb_check.setChecked(mode.isChecked);
        if (mode.buyType == 0) {//用户买的课
            holer.tv_course_info.setText("使用购买课");
        } else if (mode.buyType == 1) {//赠送的课
            holer.tv_course_info.setText("使用赠送课");
        } else if (mode.buyType == 2) {//免费的课
            holer.tv_course_info.setText("使用免费课");
        }
        // surplusNum is turned into a string and put into the tv_course_info format text. For
        // example, 3 becomes "3" in that text.
        holer.tv_course_buy_time.setText(String.format(context.getString(R.string.tv_course_info), mode.surplusNum + ""));
        return convertView;
    }

    class ViewHoler {
        RadioButton rb_check;
        TextView tv_course_info;
        TextView tv_course_buy_time;
    }
}
