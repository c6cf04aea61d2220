/*
 * Draws one month as a grid of square cells, seven columns wide and six rows tall, with the 1st
 * placed in the column of its weekday (Sunday is column 0). The parent's width sets the cell size:
 * onSizeChanged stores it in cellSpace and reports it. Both onDraw and onTouchEvent convert
 * between a day number and a cell using that size and the weekday of the 1st. The constructor
 * reports the current month, and today as selected, so the callback must be ready before the view
 * is built.
 */
package cn.com.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * 一个月的日期格子（6 行 7 列，周日开头）。点中某天时回调 clickDate，显示的月份改变时回调 changeDate。
 */
public class CalendarView extends View {

    /**
     * Receives onMesureCellHeight with the cell side in pixels after each size change, changeDate
     * when the shown month is set with notify on, and clickDate on each accepted tap; the
     * constructor also fires changeDate and clickDate once.
     */
    public interface CallBack {
        void onMesureCellHeight(int cellSpace);

        void clickDate(CustomDate date);

        void changeDate(CustomDate date);
    }

    private static final int ROWS = 6;
    private static final int COLS = 7;

    private CallBack callBack;
    /**
     * Only the year and month of this date are read for layout and hit-testing.
     */
    private CustomDate showDate;
    private CustomDate selectedDate;
    private CustomDate today;
    /**
     * Cell side in pixels; it stays 0 until the first onSizeChanged, and onTouchEvent checks this
     * before dividing by it.
     */
    private int cellSpace;
    private Paint textPaint;
    private Paint circlePaint;

    public CalendarView(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        today = CustomDate.today();
        // addMonth(0) gives the 1st of today's month, so showDate carries day 1 while today keeps
        // the real day.
        showDate = today.addMonth(0);
        // 创建时回报一次当前月份和选中的日子（今天）
        selectedDate = today;
        callBack.changeDate(showDate);
        callBack.clickDate(selectedDate);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is six cells whose side comes from the width, and the height spec is ignored;
        // width 704 gives 704 / 7 = 100 by integer division, so the height is 600.
        setMeasuredDimension(width, width / COLS * ROWS);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cellSpace = w / COLS;
        callBack.onMesureCellHeight(cellSpace);
    }

    /** 本月 1 号是星期几（周日为 0） */
    private int firstWeekDay() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only year, month and day 1 count; CustomDate
        // months are 1-based and Calendar months 0-based, hence the -1.
        c.clear();
        c.set(showDate.getYear(), showDate.getMonth() - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 gives a column from 0 to 6.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int monthDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(showDate.getYear(), showDate.getMonth() - 1, 1);
        // getActualMaximum gives 28 to 31 and accounts for a leap February.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private boolean same(CustomDate d, int day) {
        // Matches only when d falls in the shown month, so the selection and today are marked only
        // on their own month's page.
        return d.getYear() == showDate.getYear() && d.getMonth() == showDate.getMonth() && d.getDay() == day;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int first = firstWeekDay();
        int days = monthDays();
        for (int day = 1; day <= days; day++) {
            // For example, with the 1st on a Wednesday (first = 3), day 10 has index 12, which is
            // column 5, row 1, so its centre is (5.5, 1.5) times cellSpace.
            int index = first + day - 1;
            float cx = (index % COLS + 0.5f) * cellSpace;
            float cy = (index / COLS + 0.5f) * cellSpace;
            // Resets the colour for every day, because the previous day may have left it white or
            // orange.
            textPaint.setColor(Color.BLACK);
            // The selected day takes precedence over today's mark when they are the same day.
            if (same(selectedDate, day)) {
                circlePaint.setColor(Color.parseColor("#F5A623"));
                canvas.drawCircle(cx, cy, cellSpace / 2.5f, circlePaint);
                textPaint.setColor(Color.WHITE);
            } else if (same(today, day)) {
                textPaint.setColor(Color.parseColor("#F5A623"));
            }
            // Lowering the baseline by half of ascent plus descent centres the glyphs vertically
            // on cy.
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Consuming ACTION_DOWN keeps the rest of the gesture, including ACTION_UP, coming to
            // this view.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && cellSpace > 0) {
            int col = (int) (event.getX() / cellSpace);
            int row = (int) (event.getY() / cellSpace);
            // This inverts the onDraw mapping: with first = 3, a tap in row 1, column 5 gives 7 +
            // 5 - 3 + 1 = 10.
            int day = row * COLS + col - firstWeekDay() + 1;
            // col < COLS rejects taps beyond the seventh column, and the day range rejects the
            // blank cells before the 1st and after the last day.
            if (col < COLS && day >= 1 && day <= monthDays()) {
                selectedDate = new CustomDate(showDate.getYear(), showDate.getMonth(), day);
                invalidate();
                callBack.clickDate(selectedDate);
            }
        }
        return super.onTouchEvent(event);
    }

    public CustomDate getShowDate() {
        return showDate;
    }

    /** 换到 date 所在的月份；notify 为 true 时回调 changeDate */
    public void setShowDate(CustomDate date, boolean notify) {
        // The date is stored as given; only its year and month affect what is drawn.
        showDate = date;
        invalidate();
        if (notify) {
            callBack.changeDate(showDate);
        }
    }
}
