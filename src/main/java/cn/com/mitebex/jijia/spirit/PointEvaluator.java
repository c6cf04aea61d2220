/*
 * Interpolates Point values for property animators: each axis is start + fraction × (end − start),
 * so fraction 0.25 from (0,0) to (100,40) gives a new Point (25,10).
 */
package cn.com.mitebex.jijia.spirit;

import android.animation.TypeEvaluator;

public class PointEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Point startPoint = (Point) startValue;
        Point endPoint = (Point) endValue;
        float x = startPoint.getX() + fraction * (endPoint.getX() - startPoint.getX());
        float y = startPoint.getY() + fraction * (endPoint.getY() - startPoint.getY());
        return  new Point(x, y);
    }
}
