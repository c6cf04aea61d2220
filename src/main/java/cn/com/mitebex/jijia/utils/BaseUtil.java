/*
 * Dims an activity's window while a popup is open and restores it when the popup closes.
 * addScreenBg dims at once and installs a dismiss listener that undoes it. The two helpers below
 * change the window's alpha in place.
 */
package cn.com.mitebex.jijia.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BaseUtil {

    /**
     * Call this after or as the popup is shown. It replaces any dismiss listener already set on
     * the window, because a PopupWindow keeps only one.
     */
    public static void addScreenBg(PopupWindow window, final Activity context) {
        showScreenBg(context);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                hiddenScreenBg(context);

            }

        });
    }

    /***
     * Dims the activity window.
     */
    public static void showScreenBg(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Halves the opacity of the whole activity window. The change only takes effect once the
        // params are written back by setAttributes.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }

    // Restores the activity window to full brightness.
    public static void hiddenScreenBg(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

}
