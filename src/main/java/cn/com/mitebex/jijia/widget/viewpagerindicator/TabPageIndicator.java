/*
 * Builds a horizontally scrolling tab strip that mirrors a ViewPager. setViewPager rebuilds one
 * TextView per adapter page, titled by getPageTitle, inside the single LinearLayout child. Tapping
 * a tab moves the pager, and the pager's page-selected callback then recolors the tabs and scrolls
 * the chosen one to the middle, so both directions end in setCurrentTab. The listener is kept in a
 * field so that a later setViewPager can detach it from the previous pager before attaching it to
 * the new one.
 */
package cn.com.mitebex.jijia.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可横向滚动的标签栏，每页一个标签（getPageTitle）。每次 setViewPager 都按当前 adapter 重建标签
 */
public class TabPageIndicator extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#06995B");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private final LinearLayout tabLayout;
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentTab(position);
        }
    };

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabLayout.removeAllViews();
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the viewPager field when clicked rather than capturing the pager
                    // argument.
                    viewPager.setCurrentItem(index);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Adding the listener does not report the page already shown, so the initial selection is
        // colored here.
        setCurrentTab(pager.getCurrentItem());
    }

    private void setCurrentTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((TextView) tabLayout.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        final View tab = tabLayout.getChildAt(position);
        // getChildAt returns null when position is outside the tabs, for example with an empty
        // adapter.
        if (tab != null) {
            // Posted so the scroll runs after layout, when the tab's left and width are known. The
            // target centers the tab: a 100 px tab at left 400 in a 300 px strip scrolls to 400 -
            // (300 - 100) / 2 = 300.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }
}
