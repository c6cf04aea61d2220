package cn.com.mitebex.jijia.tabme;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;

/**
 * Callbacks for touch gestures on a chart. The start and end callbacks receive the gesture type as
 * MPAndroidChart's ChartTouchListener.ChartGesture. Scale callbacks give separate factors per
 * axis, translate callbacks give the drag offsets dX and dY, and fling gets both the starting and
 * the current MotionEvent plus the velocities.
 */
public interface OnChartGestureListener {

    /**
     * Callbacks when a touch-gesture has started on the chart (ACTION_DOWN)
     * 当手势在图表上开始时回调方法。
     *
     * @param me
     * @param lastPerformedGesture
     */
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    /**
     * Callbacks when a touch-gesture has ended on the chart (ACTION_UP, ACTION_CANCEL)
     * 当手势在图表上结束时回调方法。
     * @param me
     * @param lastPerformedGesture
     */
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    /**
     * Callbacks when the chart is longpressed.
     * 当表长压时回调。
     * @param me
     */
    public void onChartLongPressed(MotionEvent me);

    /**
     * Callbacks when the chart is double-tapped.
     * 当图表是双tapped时回调。
     * @param me
     */
    public void onChartDoubleTapped(MotionEvent me);

    /**
     * Callbacks when the chart is single-tapped.
     * 当图表被单击时回调。
     *
     * @param me
     */
    public void onChartSingleTapped(MotionEvent me);

    /**
     * Callbacks then a fling gesture is made on the chart.
     * 回调一个拖拽手势在图表上是"甩"动。
     * @param me1
     * @param me2
     * @param velocityX
     * @param velocityY
     */
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    /**
     * Callbacks when the chart is scaled / zoomed via pinch zoom / double-tap.
     * 当图表进行缩放/通过捏缩放/双击,
     *
     * @param me
     * @param scaleX scalefactor on the x-axis
     * @param scaleY scalefactor on the y-axis
     */
    public void onChartScale(MotionEvent me, float scaleX, float scaleY);

    /**
     * Callbacks when the chart is moved / translated via drag.
     * 图表移动/通过拖动回调。
     *
     * @param me
     * @param dX
     * @param dY
     */
    public void onChartTranslate(MotionEvent me, float dX, float dY);
}
