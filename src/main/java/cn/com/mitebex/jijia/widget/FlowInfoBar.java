/*
 * Custom view that draws a labelled bar. A top text row shows name, status, and value plus unit.
 * Below it sit a grey track and a green fill whose pixel width comes from the caller, not from
 * percent; percent only sets the rounded label text. setProgressPercentStyle stores everything and
 * invalidates.
 */
package cn.com.mitebex.jijia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 身体成分条：上行 名称、状态、数值+单位，下行 填充到 fillWidth 像素的进度条和百分比
 */
public class FlowInfoBar extends View {

    private static final int COLOR_FILL = Color.parseColor("#06995B");
    private static final int COLOR_TRACK = Color.parseColor("#eeeeee");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private double percent;
    private String items = "", rsstatus = "", value = "";
    private int fillWidth;

    public FlowInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgressPercentStyle(double percent, String items, String rsstatus, String value, String units,
                                        int fillWidth) {
        this.percent = percent;
        this.items = items == null ? "" : items;
        this.rsstatus = rsstatus == null ? "" : rsstatus;
        // value is concatenated as given, so a null value shows as "null".
        this.value = value + (units == null ? "" : units);
        this.fillWidth = fillWidth;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes what the parent offers, or 0 when unspecified. Height asks for 46 dp, which
        // covers the 16 dp text baseline and the bar from 24 to 40 dp.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize((int) (46 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float textY = 16 * density;
        paint.setColor(Color.WHITE);   // 体测页是深色底
        canvas.drawText(items, 0, textY, paint);
        canvas.drawText(rsstatus, paint.measureText(items) + 10 * density, textY, paint);
        // Right-aligns the value text against the view's right edge.
        canvas.drawText(value, width - paint.measureText(value), textY, paint);

        float top = 24 * density;
        float bottom = top + 16 * density;
        // Clamps the fill so a fillWidth wider than the view stops at the edge.
        int fill = Math.min(fillWidth, width);
        paint.setColor(COLOR_TRACK);
        canvas.drawRect(0, top, width, bottom, paint);
        paint.setColor(COLOR_FILL);
        canvas.drawRect(0, top, fill, bottom, paint);

        String label = Math.round(percent) + "%";
        float labelWidth = paint.measureText(label);
        paint.setColor(Color.WHITE);
        // Puts the label inside the right end of the fill with 4 dp padding: at density 2, a 40 px
        // label on a 120 px fill lands at x = 72. If x would be below 0, the label is drawn just
        // past the fill instead.
        float x = fill - labelWidth - 4 * density;
        if (x < 0) {
            // 条太短，放在条外
            x = fill + 4 * density;
        }
        canvas.drawText(label, x, bottom - 4 * density, paint);
    }
}
