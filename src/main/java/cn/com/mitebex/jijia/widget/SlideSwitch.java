/*
 * Two-state switch drawn as a pill, green when open and grey when closed, with a white knob at the
 * matching end. Every ACTION_UP toggles it, whether it ends a tap or a slide. setState redraws and
 * notifies any listener, so setting the state after setSlideListener also fires open() or close().
 */
package cn.com.mitebex.jijia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关：点击或滑动后切换，setState 也会回调 open()/close()
 */
public class SlideSwitch extends View {

    public interface SlideListener {
        void open();

        void close();
    }

    private static final int COLOR_ON = Color.parseColor("#06995B");
    private static final int COLOR_OFF = Color.parseColor("#c0c0c0");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean isOpen;
    private SlideListener listener;

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    public void setState(boolean open) {
        isOpen = open;
        invalidate();
        if (listener != null) {
            if (open) {
                listener.open();
            } else {
                listener.close();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50×28 dp unless the parent's spec says otherwise.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(isOpen ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is 2 px less than half the height, leaving a thin ring of track colour;
        // a 56 px tall view gives r 28 and a knob of radius 26, centred at x 28 or at width minus
        // 28.
        canvas.drawCircle(isOpen ? getWidth() - r : r, r, r - 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setState(!isOpen);
        }
        // Returning true for every action keeps the view receiving the gesture, so its ACTION_UP
        // arrives.
        return true;
    }
}
