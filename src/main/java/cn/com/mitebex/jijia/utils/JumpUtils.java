/*
 * Static wrappers that start activities by class, optionally for a result or back to the main
 * screen.
 */
package cn.com.mitebex.jijia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.com.mitebex.jijia.MainActivity;

/**
 * 页面跳转
 */
public class JumpUtils {

    public static void JumpTo(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void JumpToForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    // 回到已有的主页面，关闭当前页
    public static void JumpToMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP finishes the activities above an existing MainActivity, and SINGLE_TOP
        // delivers the intent to that instance instead of creating another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
