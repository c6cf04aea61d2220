/*
 * Focusable popup that shows a CalendarView. Each day selection is reported to the given
 * DateChooseInterface, always with the flag set to true, and the popup stays open.
 */
package cn.com.mitebex.jijia.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.PopupWindow;

import java.util.Locale;

import cn.com.mitebex.jijia.R;

/**
 * 月历弹框：点选某天后回调 yyyy-MM-dd 和 "yyyy年M月"，由调用方关闭
 */
public class CanlenderPopwindow extends PopupWindow {

    public interface DateChooseInterface {
        void getDateTime(String _time, String unitTime, boolean flag);
    }

    public CanlenderPopwindow(Activity activity, final DateChooseInterface dateChoose) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_canlender, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        CalendarView calendarView = (CalendarView) getContentView().findViewById(R.id.cv_canlender);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are zero-based, hence month + 1: month 0, day 9 gives
                // "-01-09" in the first string and "1月" in the second.
                String time = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                dateChoose.getDateTime(time, year + "年" + (month + 1) + "月", true);
            }
        });
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }
}
