/*
 * Builds count separate CalendarViews that share one callback, so changeDate and clickDate each
 * fire count times during construction.
 */
package cn.com.calendar;

import android.content.Context;

/**
 * 创建给 ViewPager 轮流使用的一组 CalendarView
 */
public class CalendarViewBuilder {

    public CalendarView[] createMassCalendarViews(Context context, int count, CalendarView.CallBack callBack) {
        CalendarView[] views = new CalendarView[count];
        for (int i = 0; i < count; i++) {
            views[i] = new CalendarView(context, callBack);
        }
        return views;
    }
}
