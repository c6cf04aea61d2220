/*
 * Float point whose coordinates are fixed by the constructor; it has getters but no setters.
 */
package cn.com.mitebex.jijia.spirit;

/**
 * 动画路径上的一个点（浮点坐标）
 */
public class Point {

    private float x;
    private float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
