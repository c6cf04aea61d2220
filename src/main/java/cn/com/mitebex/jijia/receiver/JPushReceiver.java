/*
 * Handles JPush broadcasts by dispatching on the intent action and keeps the current context,
 * extras bundle and notification manager in fields. Custom messages are parsed into a
 * ReceiverEntity and, while the app process is not in the foreground, shown as a local
 * notification through simpleNotify. Arriving notifications are re-broadcast inside the app as one
 * or two private actions, chosen by the "type" field of the extra JSON. Opened notifications
 * either launch the app and park the extras in ApplicationInfo, or go to jumpNextPager, which
 * opens a detail screen. jumpNextPager reads the bundle and context fields, so it depends on
 * onReceive having set them for the same intent first.
 */
package cn.com.mitebex.jijia.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.EqumenRecordActivity;
import cn.com.mitebex.jijia.MainActivity;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.RunningDatilsActivity;
import cn.com.mitebex.jijia.SuanNiWebViewActivity;
import cn.com.mitebex.jijia.entity.ReceiverEntity;
import cn.com.mitebex.jijia.newbell.InformDatilsActivity;
import cn.com.mitebex.jijia.tabme.DataOnHumanBodyActivity;
import cn.com.mitebex.jijia.tabme.DataOnHumanBodyInbody230DetailActivity;
import cn.com.mitebex.jijia.tabme.DataOnHumanBodyInbody570DetailActivity;
import cn.com.mitebex.jijia.tabme.DataOnHumanBodyQHDetailActivity;
import cn.com.mitebex.jijia.utils.AppUtils;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each action handled here either only logs or forwards the payload, as a broadcast, a
 * notification or an activity start; nothing is kept beyond the fields below and ApplicationInfo.
 */
public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	/**
	 * Looked up again on every onReceive; simpleNotify posts through it.
	 */
	private NotificationManager manger;
	/**
	 * Extras of the intent currently being handled; jumpNextPager takes no arguments and reads the
	 * payload from here.
	 */
	private Bundle bundle;
	/**
	 * Sent for every arriving notification whose extra JSON parses, with extra "data" set to "2".
	 */
	private static final String ACTION = "cn.etzmico.broadcastreceiverregister.SENDBROADCAST";
	/**
	 * Sent additionally for the "stopactivity" and "message" types.
	 */
	private static final String ACTION_MES="cn.etzmico.broadcastreceiverregister.MSE";
	/**
	 * Sent additionally for the device and data types: bodytest, inbody, inbody570, run, exercise
	 * and suanier.
	 */
	private static final String ACTION_ZHINENG="cn.etzmico.broadcastreceiverregister.ZHINENG";
	Context mContext;

	@Override
	public void onReceive(Context mContext, Intent intent) {
		// Saved into fields before any branch runs, because jumpNextPager and simpleNotify use
		// these fields rather than parameters.
		this.mContext = mContext;
		this.manger = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		bundle = intent.getExtras();
		Log.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// The registration id is only logged and not stored anywhere.
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[用户注册成] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[自定义消息] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

			// Custom messages produce no system notification from JPush itself;
			// processCustomMessage decides whether to post a local one.
			processCustomMessage(mContext, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[接受的内容] 接收到推送下来的通知");
			 Log.d("onenews",bundle.getString(JPushInterface.EXTRA_EXTRA));
			// jpush推送广播
		    try {
		           Intent it=new Intent(ACTION);
				  String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
					// A malformed or empty extra string makes this constructor throw
					// JSONException, so none of the three broadcasts is sent and control jumps to
					// the catch below.
					JSONObject extraJson = new JSONObject(extra);
					String type=extraJson.optString("type");
					Log.d("inboday570推送过", type);
			           // Reached only when the parse succeeded, so the general action goes out
			           // whenever the JSON is valid.
			           if(!StringUtil.isEmpty(extra.toString())){
			        	   it.putExtra("data", "2");
			        	   mContext.sendBroadcast(it);
			           }
			         // Example: type "stopactivity" sends ACTION and ACTION_MES; type "run" sends
			         // ACTION and ACTION_ZHINENG; an unlisted type sends only ACTION.
			         if(type.equals("stopactivity")||type.equals("message")){
			        	 Intent mes=new Intent(ACTION_MES);
			        	 mes.putExtra("data", "2");
			        	 Log.d("接收到的内容新政消息1", "接收到的新政内容消息");
			        	 mContext.sendBroadcast(mes);
			         }
			         if(type.equals("bodytest")||type.equals("inbody")||type.equals("inbody570")||type.equals("run")||type.equals("exercise")||type.equals("suanier")){
			        	 Intent zhineng=new Intent(ACTION_ZHINENG);
			        	 zhineng.putExtra("data", "2");
			        	 Log.d("接收到的内容智能1", "接收到的内容智能");
			        	 mContext.sendBroadcast(zhineng);
			        }
		    } catch (JSONException e) {
					e.printStackTrace();
				}
			// The notification id is read only for logging; no later step uses it.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			if(bundle!=null){
				if(bundle.getString(JPushInterface.EXTRA_EXTRA)!=null)
					Log.d(TAG, bundle.getString(JPushInterface.EXTRA_EXTRA));
			}
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			// app not running: launch it and keep the push data for later handling
			if(AppUtils.getAppSatus(mContext, "cn.com.mitebex.jijia")==3){
				Intent in = mContext.getPackageManager().getLaunchIntentForPackage("cn.com.mitebex.jijia");
				mContext.startActivity(in); 
				 String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
				 ApplicationInfo.getApplication().setDatas(extra);
				 ApplicationInfo.getApplication().setBundle(bundle);
				 Log.d("entryData   1",ApplicationInfo.getApplication().getDatas().toString());
			}else{
				
				// The app process exists, so the target screen is opened directly from this
				// receiver.
				jumpNextPager();
				
				
			}

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is missing.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					// An empty extra adds no line at all; the loop moves on to the next key.
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// A malformed extra is logged and skipped, and the remaining keys are still
					// printed.
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Posts a local notification only for the types "bodytest" and "stopactivity", and only when
	 * isBackground reports the app as not in the foreground. The notification text comes from the
	 * message and title extras, not from the parsed entity.
	 */
	private void processCustomMessage(Context context, Bundle bundle) {
		if (bundle != null) {
			Gson gson = new Gson();
			ReceiverEntity re = gson.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), ReceiverEntity.class);
			if (re == null || re.getType() == null) {// 没有附加字段或没有 type: 不提示
				return;
			}
			if (re.getType().equals("bodytest")) {
				if (isBackground(context)) {
					// 自测人体数据
					Intent intent = new Intent(context, DataOnHumanBodyActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Opens the self-test body data screen with id "0".
					intent.putExtra("id", "0");
					simpleNotify(context, bundle.getString(JPushInterface.EXTRA_MESSAGE), bundle.getString(JPushInterface.EXTRA_TITLE), bundle.getString(JPushInterface.EXTRA_MESSAGE), intent);
				}
			} else if (re.getType().equals("stopactivity")) {
				if (isBackground(context)) {
					// A stopactivity custom message opens the main screen when tapped.
					Intent intent = new Intent(context, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					simpleNotify(context, bundle.getString(JPushInterface.EXTRA_MESSAGE), bundle.getString(JPushInterface.EXTRA_TITLE), bundle.getString(JPushInterface.EXTRA_MESSAGE), intent);
				}
			}
		}
	}

	/**
	 * Finds the running process whose name equals the package name and returns false only if its
	 * importance is IMPORTANCE_FOREGROUND. Any other importance returns true.
	 */
	public boolean isBackground(Context context) {

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		Log.e(TAG, "" + appProcesses.size());
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			Log.e(TAG, appProcess.processName);
			Log.e(TAG, context.getPackageName());
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) { // 前台
					Log.i("前台", appProcess.processName);
					return false;
				} else { // 后台
					Log.i("后台", appProcess.processName);
					return true;
				}
			}
		}

		// No process with the package name was found, which also counts as background, so custom
		// messages still produce a notification.
		return true;

	}

	/**
	 * Builds an auto-cancelling notification with the launcher icon as both the small and large
	 * icon, default sound, vibration and lights, and the given intent as the tap action.
	 */
	@SuppressWarnings("deprecation")
	private void simpleNotify(Context context, String actionMsg, String title, String message, Intent intent) {

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setTicker("您有一条新消息");
		builder.setContentTitle(title);
		builder.setContentText(message);
		builder.setAutoCancel(true);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
		// Request code 1 is shared by every call, and flags 0 let the system reuse an existing
		// PendingIntent that matches an equal intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, 0);
		builder.setContentIntent(pendingIntent);
		builder.setDefaults(Notification.DEFAULT_ALL);
		Notification notification = builder.build();
		// Notification id 1 is fixed, so each new notification replaces the previous one instead
		// of stacking.
		manger.notify(1, notification);

	}

	/**
	 * 点击通知后跳转到相应的页面
	 */
	public void jumpNextPager() {
		// Maps the "type" field of the extra JSON to a target activity and starts it with
		// CLEAR_TOP and NEW_TASK; NEW_TASK is required because the context is not an activity. An
		// empty extra or an unknown type starts nothing.
		try {
			Intent intent;
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Log.d("EXTRA_MESSAGE:", bundle.getString(JPushInterface.EXTRA_ALERT)+"");
			Log.d("推送的消息详情", extra+"");
			if (!StringUtil.isEmpty(extra)) {
				JSONObject extraJson = new JSONObject(extra);
				String type = extraJson.optString("type");

				Log.d("type+类型内容", type);

				if (type.equals("bodytest")) {
					// 清华同方
					intent = new Intent(mContext, DataOnHumanBodyQHDetailActivity.class);
					// optString yields "" when "id" is missing, so masterId is never null.
					String masterId = extraJson.optString("id");
					intent.putExtra("masterId", masterId);
					Log.d("清华同方", masterId);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				} else if (type.equals("inbody")) {
					// 人体成分
					intent = new Intent(mContext, DataOnHumanBodyInbody230DetailActivity.class);
					String inid = extraJson.optString("id");
					// Here "inid" is added only when the id is non-empty, whereas the inbody570,
					// run and exercise branches always add it.
					if (!StringUtil.isEmpty(inid)) {
						intent.putExtra("inid", inid);
					}

					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				} else if (type.equals("stopactivity")) {
					intent = new Intent(mContext, InformDatilsActivity.class);

					// The screen text comes from the notification alert; the title, phone and type
					// fields come from the extra JSON.
					String alert = bundle.getString(JPushInterface.EXTRA_ALERT);

					Log.d("stopactivity说有内容", JPushInterface.EXTRA_EXTRA);
					String titleType = extraJson.optString("titleType");
					String storePhone = extraJson.optString("storePhone");
					String title = extraJson.optString("title");
					String targetType = extraJson.optString("targetType");
					intent.putExtra("titleType", titleType);
					intent.putExtra("storePhone", storePhone);
					intent.putExtra("content", alert);
					intent.putExtra("title", title);
					// The key "targetTypee" is spelled this way in both InformDatilsActivity
					// branches.
					intent.putExtra("targetTypee", targetType);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					Log.d("stopactivity:", alert);
					mContext.startActivity(intent);
				} else if (type.equals("message")) {
					// 新政消息
					intent = new Intent(mContext, InformDatilsActivity.class);
					// Builds the same extras as the stopactivity branch, so both types open
					// InformDatilsActivity with the same layout of data.
					String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
					Log.d("message说有内容", JPushInterface.EXTRA_EXTRA);
					String titleType = extraJson.optString("titleType");
					String storePhone = extraJson.optString("storePhone");
					String targetType = extraJson.optString("targetType");
					String title = extraJson.optString("title");
					intent.putExtra("titleType", titleType);
					intent.putExtra("storePhone", storePhone);
					intent.putExtra("content", alert);
					intent.putExtra("title", title);
					intent.putExtra("targetTypee", targetType);

					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					Log.d("message:", alert);
					mContext.startActivity(intent);
				} else if (type.equals("inbody570")) {
					intent = new Intent(mContext, DataOnHumanBodyInbody570DetailActivity.class);
					String inid = extraJson.optString("id");
					Log.d("inbody570的id", inid);
					intent.putExtra("inid", inid);

					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}else if(type.equals("run")){
					intent = new Intent(mContext, RunningDatilsActivity.class);
					String inid = extraJson.optString("id");
					// optInt gives 0 when "runtype" is missing or not numeric.
					int runtype = extraJson.optInt("runtype");
					Log.d("runtype==跑步数据1", runtype+"");
					intent.putExtra("inid", inid);
					intent.putExtra("runtype",runtype);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}else if(type.equals("exercise")){
					intent = new Intent(mContext, EqumenRecordActivity.class);
					intent.putExtra("inid", extraJson.optString("id"));
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}else if(type.equals("suanier")){
					String url=extraJson.optString("url");
					Log.i(TAG, "蒜泥" + url);
					// No activity starts when the url is missing or empty.
					if(!StringUtil.isEmpty(url)){
						intent = new Intent(mContext, SuanNiWebViewActivity.class);
				        intent.putExtra("url", url);
				        // addFlags on a fresh intent has the same effect as the setFlags calls in
				        // the other branches.
				        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				        mContext.startActivity(intent);
					}
				}

			}

		} catch (JSONException e) {
			// A malformed extra is printed here and nothing opens.
			e.printStackTrace();
		}
	}

}
