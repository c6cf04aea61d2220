/*
 * Runs a background thread that, while the shared PollingFlag stays set, waits ten seconds and
 * then, unless the shared status is "100", sends a data request. The request's callback compares
 * the time the server returns with the time saved in preferences under the current user's ID. A
 * first-seen or changed time posts PollingEvent(true) on EventBus, and also shows a notification
 * when pollingPush is "no". An unchanged time or a nonzero status posts PollingEvent(false).
 * onDestroy clears the flag, which ends the loop at its next check.
 */
package cn.com.mitebex.jijia;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.LastTestDateResponse;
import cn.com.mitebex.jijia.tabme.DataOnHumanBodyActivity;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.Logger;

import de.greenrobot.event.EventBus;

import org.xutils.common.Callback;

public class PolingService extends Service {
	private MyThread myThread;
	private DataService dataService;
	private static final int NOTIFICATION_FLAG = 1;
	private NotificationManager manager;
	private Notification notification;
	private PendingIntent pi;

	@Override
	public void onCreate() {
		myThread = new MyThread();
		myThread.start();
		super.onCreate();
	}

	/**
	 * Shared by every poll; each response goes through onSuccess, and errors, cancellations and
	 * cache hits are otherwise ignored.
	 */
	private Callback.CommonCallback<LastTestDateResponse> callBack = new Callback.CacheCallback<LastTestDateResponse>() {

		@Override
		public void onSuccess(LastTestDateResponse resp) {
			if (resp.getStatus() == 0) {
				Logger.e("请求的数据为：：：", resp.getMsg());
				// The server time is stored globally first, so both the comparisons and the save
				// below use this response's value.
				ApplicationInfo.ServicePollingTime = resp.getTime();
				String oldTime = ApplicationInfo.getInstance()
						.getPreferences()
						.getString(UserConfig.getInstance().getUserID());
				Logger.e("pollingtime::::::::::::::::::", "@@@@@@@" + oldTime);
				// An empty saved value means no time has been recorded for this user yet, so it
				// counts as new data.
				if (TextUtils.isEmpty(oldTime)) {
					if (ApplicationInfo.pollingPush.equals("no")) {
						notification("", "", "");
					}
					EventBus.getDefault().post(new PollingEvent(true));
				} else if (!oldTime.equals(ApplicationInfo.ServicePollingTime)) {
					if (ApplicationInfo.pollingPush.equals("no")) {
						notification("", "", "");
					}
					EventBus.getDefault().post(new PollingEvent(true));
				} else if (oldTime
						.equals(ApplicationInfo.ServicePollingTime)) {
					EventBus.getDefault().post(new PollingEvent(false));
				}
				// Saved after every status-0 response, so the next poll compares against the
				// latest server time.
				ApplicationInfo
						.getInstance()
						.getPreferences()
						.putString(UserConfig.getInstance().getUserID(),
								ApplicationInfo.ServicePollingTime);
			} else {
				EventBus.getDefault().post(new PollingEvent(false));
				Logger.e("状态不为零：：", resp.getMsg());
			}
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {

		}

		@Override
		public void onCancelled(Callback.CancelledException cex) {

		}

		@Override
		public boolean onCache(LastTestDateResponse result) {
			// Returning false rejects any cached result, so only a fresh response reaches
			// onSuccess.
			return false;
		}

		@Override
		public void onFinished() {

		}
	};

	private class MyThread extends Thread {
		@Override
		public void run() {
			// The flag is read only here, so a flag that is already false when onCreate starts the
			// thread makes it exit at once.
			while (ApplicationInfo.PollingFlag) {
				Logger.e("Polling...", "发送请求");
				try {
					// The ten-second wait comes before each request, including the first; an
					// interrupt is only logged and the loop goes on.
					sleep(10000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// While status is "100" the request is skipped but the thread keeps sleeping and
				// rechecking.
				if (ApplicationInfo.status
						.equals("100")) {
					continue;
				}
				dataService = new DataService();
				dataService.SniffersData_GG(getApplicationContext(), null, 0,
						callBack);
			}
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		ApplicationInfo.PollingFlag = false;
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	private void notification(String count, String balance, String name) {

		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Tapping the notification opens DataOnHumanBodyActivity.
		PendingIntent pi = PendingIntent.getActivity(PolingService.this, 0, new Intent(
				PolingService.this, DataOnHumanBodyActivity.class), 0);
		Notification notification = new Notification.Builder(PolingService.this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setTicker("Kisfit提示：你有一条新的体测数据,点击查看").setContentTitle("Kisfit提示")
				.setContentText("你有一条新的体测数据,点击查看").setContentIntent(pi).setNumber(1)
				.build();

		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// The ID is always 1, so a newer notification replaces the previous one instead of adding
		// another.
		manager.notify(NOTIFICATION_FLAG, notification);
	}
}
