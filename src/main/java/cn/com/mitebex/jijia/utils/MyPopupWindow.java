/*
 * Creates dropdown popups tied to an anchor view and a rotating arrow. Dismissing a popup
 * re-enables the anchor and turns the arrow to 360 degrees.
 */
package cn.com.mitebex.jijia.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * 标题下拉筛选弹框和箭头旋转
 */
public class MyPopupWindow {

    // 箭头转到 degrees 度，500ms
    public static void animation(int degrees, ImageView arrow) {
        // The rotation is an absolute angle, not an increment; calling this twice with the same
        // angle leaves the arrow still.
        ViewPropertyAnimator.animate(arrow).rotation(degrees).setDuration(500);
    }

    /**
     * 点击外部可关闭的弹框；关闭时箭头转回、anchor 重新可点（弹出前调用方会禁用 anchor）
     */
    public static PopupWindow initPopupWindow(Activity activity, final View anchor, View content, int width, int height,
                                              final ImageView arrow, boolean focusable) {
        PopupWindow popupWindow = new PopupWindow(content, width, height, focusable);
        // A transparent non-null background lets a touch outside the popup dismiss it, together
        // with setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from an outside touch or from a dismiss() call.
                anchor.setEnabled(true);
                animation(360, arrow);
            }
        });
        return popupWindow;
    }
}
