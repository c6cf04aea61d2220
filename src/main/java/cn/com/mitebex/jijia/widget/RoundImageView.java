/*
 * ImageView that clips its drawing to a path rebuilt in every onDraw. For TYPE_CIRCLE the path is
 * a centred circle with diameter min(width, height); otherwise it is a rounded rectangle with 10
 * dp corners.
 */
package cn.com.mitebex.jijia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形（type 1）或圆角（type 0）的 ImageView
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_ROUND = 0;
    public static final int TYPE_CIRCLE = 1;

    private final Path path = new Path();
    private int type = TYPE_ROUND;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        int w = getWidth();
        int h = getHeight();
        if (type == TYPE_CIRCLE) {
            path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            float r = 10 * getResources().getDisplayMetrics().density;
            path.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
        }
        // save and restore confine the clip to the image drawn by super.onDraw.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
