/*
 * Reports whether a package is in the foreground, in the background or not in any recent task.
 */
package cn.com.mitebex.jijia.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用运行状态
 */
public class AppUtils {

    /**
     * 1 前台，2 后台，3 没有运行（任务栈里没有该应用的界面）
     */
    public static int getAppSatus(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Examines at most 20 tasks, most recent first, so index 0 is the foreground task.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(20);
        for (int i = 0; i < tasks.size(); i++) {
            ActivityManager.RunningTaskInfo task = tasks.get(i);
            if (task.topActivity != null && packageName.equals(task.topActivity.getPackageName())) {
                // Example: a match at index 2 returns 2 (background); a match at index 0 returns
                // 1.
                return i == 0 ? 1 : 2;
            }
        }
        return 3;
    }
}
