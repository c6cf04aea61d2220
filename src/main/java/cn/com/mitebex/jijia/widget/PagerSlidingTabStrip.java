/*
 * Horizontal row of equal-weight TextView tabs built from a ViewPager adapter's page titles.
 * setViewPager needs the pager to already have its adapter. It rebuilds the tabs and adds a page
 * listener whose position and offset drive the indicator drawn under the tabs in onDraw. The
 * indicator and the tab text share textColor.
 */
package cn.com.mitebex.jijia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的等宽标签栏：标签为 getPageTitle，点击切页，当前页下方画指示线
 */
public class PagerSlidingTabStrip extends LinearLayout {

    private final Paint paint = new Paint();
    private int textColor = Color.BLACK;
    private int position;
    private float offset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; clearing this flag lets the indicator be drawn.
        setWillNotDraw(false);
    }

    public void setTextColorResource(int resId) {
        textColor = getResources().getColor(resId);
        // Recolours tabs already built, assuming every child is a TextView as setViewPager creates
        // them.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(textColor);
        }
        invalidate();
    }

    public void setViewPager(final ViewPager pager) {
        removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setTextColor(textColor);
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        position = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                // pos is the page at the left of the scroll and positionOffset the fraction toward
                // the next page, so the indicator slides continuously.
                position = pos;
                offset = positionOffset;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getChildCount() == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / getChildCount();
        // With 3 tabs on a 300 px strip each tab is 100 px wide, so position 1 with offset 0.5
        // draws from 150 to 250.
        float left = (position + offset) * tabWidth;
        paint.setColor(textColor);
        // The indicator is a bar 3 dp tall along the bottom edge.
        canvas.drawRect(left, getHeight() - 3 * getResources().getDisplayMetrics().density, left + tabWidth, getHeight(), paint);
    }
}
