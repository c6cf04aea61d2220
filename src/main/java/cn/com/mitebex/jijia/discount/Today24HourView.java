/*
 * Draws a line chart with one fixed-width cell per value. The width is the cell count times the
 * cell width, so the view grows with the data and scrolls inside IndexHorizontalScrollView.
 * setData rebuilds the points, tracks the highest and lowest value, and asks for a new layout and
 * a redraw. onDraw scales each value between the margins, joins the points with a path, then draws
 * a dot, the value with its unit, and the date for each point.
 */
package cn.com.mitebex.jijia.discount;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 体重/体脂率/肌肉量的折线图：每个点一格，点上方是数值，下方是日期。
 * 宽度随点数增长，放在 IndexHorizontalScrollView 里横向滚动。
 */
public class Today24HourView extends View {

    private List<HourItem> listItems = new ArrayList<>();
    private String kind = "weight";
    private float maxValue, minValue;
    private int itemWidth, viewHeight, topMargin, bottomMargin;
    private Paint linePaint, pointPaint, textPaint;

    public Today24HourView(Context context) {
        super(context);
        // Sizes are converted from dp once, at construction. With the rounding in dp, 60dp at
        // density 1.5 is 90.5, which becomes 90px.
        itemWidth = dp(60);
        viewHeight = dp(160);
        topMargin = dp(30);
        bottomMargin = dp(30);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2));
        linePaint.setColor(Color.parseColor("#98DD59"));
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.parseColor("#98DD59"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        textPaint.setColor(Color.parseColor("#8B8B8B"));
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * values 与 dates 一一对应（从旧到新）；kind 为 "weight"、"fat" 或 "muscle"
     */
    public void setData(ArrayList<Float> values, ArrayList<String> dates, String kind) {
        this.kind = kind;
        listItems.clear();
        maxValue = Float.MIN_VALUE;
        minValue = Float.MAX_VALUE;
        for (int i = 0; i < values.size(); i++) {
            HourItem item = new HourItem();
            item.temperature = values.get(i);
            // Values decide the number of points. A missing date gives an empty label, and extra
            // dates are ignored.
            item.time = i < dates.size() ? dates.get(i) : "";
            listItems.add(item);
            // The tracked bounds are what onDraw uses to scale every point.
            maxValue = Math.max(maxValue, item.temperature);
            minValue = Math.min(minValue, item.temperature);
        }
        // A new layout is requested because the width depends on the number of points, and
        // invalidate forces the line to redraw.
        requestLayout();
        invalidate();
    }

    private String unit() {
        // Only "fat" gets "%". "weight", "muscle" and any other kind get "kg".
        return "fat".equals(kind) ? "%" : "kg";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. An empty chart is still one cell wide, and the height is
        // always 160dp.
        setMeasuredDimension(Math.max(listItems.size(), 1) * itemWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (listItems.isEmpty()) {
            return;
        }
        // Example at density 1: 160 − 30 − 30 = 100px of plotting height.
        int chartHeight = viewHeight - topMargin - bottomMargin;
        float range = maxValue - minValue;
        Path path = new Path();
        for (int i = 0; i < listItems.size(); i++) {
            HourItem item = listItems.get(i);
            // Centres the point in its cell. With 60px cells, point 2 sits at x = 150.
            int x = i * itemWidth + itemWidth / 2;
            // 所有值相同时画在中间
            int y = range == 0 ? topMargin + chartHeight / 2
                    : topMargin + (int) ((maxValue - item.temperature) / range * chartHeight);
            // The point is stored so the second loop can draw the dots and labels at the same
            // place.
            item.tempPoint = new Point(x, y);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // The line is drawn first so the dots and text are painted over it.
        canvas.drawPath(path, linePaint);
        for (HourItem item : listItems) {
            canvas.drawCircle(item.tempPoint.x, item.tempPoint.y, dp(3), pointPaint);
            canvas.drawText(String.format("%.1f", item.temperature) + unit(), item.tempPoint.x,
                    item.tempPoint.y - dp(8), textPaint);
            // The date sits 10dp above the bottom edge, inside the bottom margin.
            canvas.drawText(item.time, item.tempPoint.x, viewHeight - dp(10), textPaint);
        }
    }
}
