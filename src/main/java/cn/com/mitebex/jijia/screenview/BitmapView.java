/*
 * Draws a ScrollView onto a white RGB_565 bitmap whose height is the total height of its children,
 * so the whole scrollable content ends up in one image.
 */
package cn.com.mitebex.jijia.screenview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ScrollView;

/**
 * 截取 ScrollView 的全部内容（包括未显示在屏幕上的部分）
 */
public class BitmapView {

    public static Bitmap getBitmapByView(ScrollView scrollView) {
        // Uses the summed child heights instead of the view's own height; e.g. a single child 3000
        // px tall in a 1000 px view gives a 3000 px bitmap.
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // RGB_565 has no alpha channel; a width or height of 0, as happens before layout, makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // 背景不透明，否则截图的空白处是黑色
        canvas.drawColor(0xFFFFFFFF);
        scrollView.draw(canvas);
        return bitmap;
    }
}
