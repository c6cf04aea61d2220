/*
 * A horizontal scroller that, once armed through setiSFIST(true), scrolls its chart to the right
 * end on the first layout in which the chart has a width.
 */
package cn.com.mitebex.jijia.discount;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 装 Today24HourView 的横向滚动容器。setiSFIST(true) 后第一次布局滚到最右边（最新的数据）。
 */
public class IndexHorizontalScrollView extends HorizontalScrollView {

    private Today24HourView today24HourView;
    private boolean isFirst;

    public IndexHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setiSFIST(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setToday24HourView(Today24HourView today24HourView) {
        this.today24HourView = today24HourView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Waits until the chart has been measured. The flag is cleared only then, so layouts that
        // happen before that keep retrying.
        if (isFirst && today24HourView != null && today24HourView.getWidth() > 0) {
            isFirst = false;
            // Aligns the chart's right edge with the scroller's right edge. For example, a 600px
            // chart in a 360px scroller gives scrollTo(240, 0).
            scrollTo(today24HourView.getWidth() - getWidth(), 0);
        }
    }
}
