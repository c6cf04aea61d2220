/*
 * Keeps a ring of CalendarViews showing consecutive months as the pager moves, and assumes the
 * pager starts on page 498. Positions map to views modulo the array length, as in the adapter. The
 * neighbours of the current page are preloaded with the previous and next month, so a swipe
 * reveals the right month.
 */
package cn.com.calendar;

import android.support.v4.view.ViewPager;

/**
 * 翻页时让新页面显示前/后一个月，并让两边的页面显示相邻的月份
 */
public class CalendarViewPagerLisenter implements ViewPager.OnPageChangeListener {

    private int mCurrIndex = 498;
    private CalendarView[] views;

    public CalendarViewPagerLisenter(CustomViewPagerAdapter viewAdapter) {
        views = viewAdapter.getAllItems();
        CustomDate date = viewAt(mCurrIndex).getShowDate();
        viewAt(mCurrIndex - 1).setShowDate(date.addMonth(-1), false);
        viewAt(mCurrIndex + 1).setShowDate(date.addMonth(1), false);
    }

    private CalendarView viewAt(int position) {
        return views[position % views.length];
    }

    @Override
    public void onPageSelected(int position) {
        // The month moves by the page distance: a jump from 498 to 500 adds two months. The
        // neighbours are set silently before the new page notifies through changeDate.
        CustomDate date = viewAt(mCurrIndex).getShowDate().addMonth(position - mCurrIndex);
        mCurrIndex = position;
        viewAt(position - 1).setShowDate(date.addMonth(-1), false);
        viewAt(position + 1).setShowDate(date.addMonth(1), false);
        viewAt(position).setShowDate(date, true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
