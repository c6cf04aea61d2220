/*
 * Popup listing the reminder intervals from MINUTES, each followed by 分钟. Tapping a row saves its
 * minute string under sit_time_val in the file named after the bound band and dismisses the popup.
 * It then reports the row position and minutes to the listener from setOnData. Cancel only
 * dismisses.
 */
package cn.com.mitebex.jijia.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;

/**
 * 久坐提醒间隔选择弹框（45/60/120 分钟，对应手环的 1/2/3 档）。
 * 选中后存为 sit_time_val（手环名命名的文件），再回调位置和分钟数
 */
public class DisplayTimePopwindow extends PopupWindow {

    public interface OnGetData {
        void onDataCallBack(int position, String unit);
    }

    /**
     * Row positions index this array, so its order fixes the position sent to the callback: 0 for
     * 45, 1 for 60 and 2 for 120.
     */
    private static final String[] MINUTES = {"45", "60", "120"};

    private OnGetData onGetData;

    public DisplayTimePopwindow(final Activity activity, String type) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_display_time, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        String[] labels = new String[MINUTES.length];
        for (int i = 0; i < MINUTES.length; i++) {
            labels[i] = MINUTES[i] + "分钟";
        }
        ListView lv_time = (ListView) view.findViewById(R.id.lv_display_time);
        lv_time.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, labels));
        lv_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Saved with a synchronous commit before the callback, so a listener reading
                // sit_time_val sees the new value. The band name is looked up at tap time.
                SharedPreferencesUtils.setParam(activity, "sit_time_val", MINUTES[position],
                        SharedPreferencesUtils.getBluethName(activity));
                dismiss();
                if (onGetData != null) {
                    onGetData.onDataCallBack(position, MINUTES[position]);
                }
            }
        });
        view.findViewById(R.id.tv_display_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    /**
     * May be left unset; taps then only save and dismiss.
     */
    public void setOnData(OnGetData onGetData) {
        this.onGetData = onGetData;
    }
}
