// Stand-in for the JPush push service, which is not rebuilt: it hands the app's receiver the broadcasts the service
// sends (action, the app's package as category, the push's extras).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushStandIn {
    private static int notificationId;

    /**
     * The broadcast for one push. action: a JPushInterface.ACTION_*; text: the notification's alert, or the custom
     * message's body for ACTION_MESSAGE_RECEIVED; extra: the push's extras JSON.
     */
    public static Intent intent(Context context, String action, String title, String text, String extra) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_TITLE, title);
        intent.putExtra(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action) ? JPushInterface.EXTRA_MESSAGE : JPushInterface.EXTRA_ALERT, text);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, ++notificationId);
        }
        return intent;
    }

    /** Sends it, as the service does, to the receivers the app declares for it. */
    public static void push(Context context, String action, String title, String text, String extra) {
        context.sendBroadcast(intent(context, action, title, text, extra));
    }
}
