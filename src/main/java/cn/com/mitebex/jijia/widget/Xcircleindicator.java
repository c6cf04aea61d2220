/*
 * Draws a row of count filled circles centered in the view, painting index current in one color
 * and every other dot in a second color. initData sets both values and requests a new layout
 * because the measured width depends on count. setCurrentPage only redraws, since the size does
 * not change. onMeasure and onDraw compute the same row width, so the row fits the measured size
 * when the parent grants it.
 */
package cn.com.mitebex.jijia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页面圆点指示器：count 个点，当前页的点为绿色
 */
public class Xcircleindicator extends View {

    private static final int COLOR_CURRENT = Color.parseColor("#06995B");
    private static final int COLOR_OTHER = Color.parseColor("#c0c0c0");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float space;
    private int count;
    private int current;

    public Xcircleindicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        space = 10 * density;
    }

    public void initData(int count, int current) {
        this.count = count;
        this.current = current;
        requestLayout();
        invalidate();
    }

    public void setCurrentPage(int page) {
        current = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row width is count diameters plus count-1 gaps. With density 2, the radius is 6 and the
        // space is 20, so three dots need 36 + 40 = 76 px before padding. Math.max keeps a count
        // of 0 from giving a negative gap term.
        int width = (int) (count * 2 * radius + Math.max(count - 1, 0) * space) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * 2 * radius + Math.max(count - 1, 0) * space;
        // The first dot's center sits half the spare width in from the left, plus one radius.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? COLOR_CURRENT : COLOR_OTHER);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + space;
        }
    }
}
