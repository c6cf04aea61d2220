/*
 * Presents a fixed 1000 pages backed by a small array of reused views, with page p showing views[p
 * % length]. Because one view object serves several positions, instantiateItem detaches it from
 * any current parent before adding it; this avoids the exception ViewGroup throws when a child
 * already has a parent.
 */
package cn.com.calendar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页数很大的 PagerAdapter，第 position 页使用 views[position % views.length]，可左右一直翻月
 */
public class CustomViewPagerAdapter extends PagerAdapter {

    private CalendarView[] views;

    public CustomViewPagerAdapter(CalendarView[] views) {
        this.views = views;
    }

    public CalendarView[] getAllItems() {
        return views;
    }

    @Override
    public int getCount() {
        return 1000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views[position % views.length];
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
