/*
 * Curve point with position x, y and control offsets dx, dy; the offsets start at 0 and are set
 * directly on the public fields.
 */
package cn.com.mitebex.jijia.spirit;

/**
 * 曲线上的点及其控制点偏移量 (dx, dy)
 */
public class CPoint {

    public float x;
    public float y;
    public float dx;
    public float dy;

    public CPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
