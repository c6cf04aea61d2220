/*
 * Static helpers that read and write app settings in a SharedPreferences file named after the
 * package, plus lookups of app version, app name, device id, screen size and process state. They
 * all take their Context from CalazovaContextKeeper, so CalazovaContextKeeper.init must run first.
 * Version code, version name and app name are cached in static fields after the first successful
 * lookup.
 */
package cn.com.mitebex.jijia.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.List;
import java.util.UUID;

/**
 * 功能：SharedPreference管理类
 */
public class CalazovaPreferenceManager {

	/**
	 * A private preferences file named after the package, shared by every getter and setter in
	 * this class.
	 */
	public static SharedPreferences getSharedPreferences() {
		Context context = CalazovaContextKeeper.getInstance();
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}
	//设置引导标记
	public static void setGuideFlag(boolean guideFlag) {
		SharedPreferences.Editor edit = getSharedPreferences().edit();
		edit.putBoolean("guangzhu_guide_flag", guideFlag);
		// commit writes synchronously, so getGuideFlag sees the new value right away.
		edit.commit();
	}
	//获取引导标记
	public static boolean getGuideFlag() {
		return getSharedPreferences().getBoolean("guangzhu_guide_flag", false);
	}
	//获取版本号
	private static int mVerCode = 0;

	public static int getVersionCode() {
		// Zero means "not read yet"; if the lookup fails, 0 is returned and the lookup is tried
		// again on the next call.
		if (mVerCode == 0) {
			// 获取VersionCode
			PackageManager packageManager = CalazovaContextKeeper.getInstance().getPackageManager();
			PackageInfo packInfo = null;
			try {
				packInfo = packageManager.getPackageInfo(CalazovaContextKeeper.getInstance().getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
			} catch (PackageManager.NameNotFoundException e) {
			}
			if (packInfo == null)
				return 0;
			mVerCode = packInfo.versionCode;
		}
		return mVerCode;
	}
	//获取版本名称
	private static String mVerName;
	public static String getVersionName() {
		// Null means "not read yet"; a failed lookup returns null and is retried on the next call.
		if (mVerName == null) {
			// 获取VersionName
			PackageManager packageManager = CalazovaContextKeeper
					.getInstance().getPackageManager();
			PackageInfo packInfo = null;
			try {
				packInfo = packageManager.getPackageInfo(CalazovaContextKeeper
						.getInstance().getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
			} catch (PackageManager.NameNotFoundException e) {
			}
			if (packInfo == null)
				return null;
			mVerName = packInfo.versionName;
		}
		return mVerName;
	}
	// 获取设备 ID
	public static String getDeviceID() {
		// 获取设备ID
		TelephonyManager tm = (TelephonyManager) CalazovaContextKeeper
				.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice = "" + tm.getDeviceId();
		String tmSerial = "" + tm.getSimSerialNumber();
		String androidId = ""
				+ Settings.Secure.getString(CalazovaContextKeeper.getInstance()
				.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// Builds a UUID whose high 64 bits come from the Android ID hash and whose low bits mix in
		// the device-id hash shifted up by 32. Concatenating with "" turns a null value into
		// "null", so it can still be hashed.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String deviceId = deviceUuid.toString();
		return deviceId;
	}
	//设置用户标识
	public static void setToken(String deviceId) {
		// Stores the given value under "TOKEN"; getToken returns "" until it is first set.
		SharedPreferences.Editor edit = getSharedPreferences().edit();
		edit.putString("TOKEN", deviceId);
		edit.commit();
	}
	//获取用户标识
	public static String getToken() {
		return getSharedPreferences().getString("TOKEN", "");
	}
	//获取显示宽度
	public static int getScreenWidth(Activity activity) {
		// Size in pixels of the activity's default display.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	//获取显示高度
	public static int getScreenHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	//获取到应用在前台还是在后台
	public static boolean isRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					Logger.i("后台", appProcess.processName);
					return true;
				} else {
					Logger.i("前台", appProcess.processName);
					return false;
				}
			}
		}
		return false;
	}
	// 获取/sdcard/packageName/
	public static String getSDCardPath() {
		// Same rule as CalazovaContextKeeper.getSDCardPath: returns the package folder when
		// mounted, "" otherwise.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/" + CalazovaContextKeeper.getInstance().getPackageName() + "/";
		}
		return "";
	}

	// 获取程序的名字
	public static String mAppName;
	public static String getAppName() {
		// An empty cached name counts as not loaded, so a failed lookup is retried. If the package
		// lookup fails, ai stays null, and any exception from the label call leaves the name as
		// "".
		if (TextUtils.isEmpty(mAppName)) {
			PackageManager pm = CalazovaContextKeeper.getInstance().getPackageManager();

			ApplicationInfo ai = null;
			try {
				String pkName = CalazovaContextKeeper.getInstance().getPackageName();
				ai = pm.getApplicationInfo(pkName, 0);
			} catch (final PackageManager.NameNotFoundException ignored) {
			}

			try {
				mAppName = (String) pm.getApplicationLabel(ai);
			} catch (Exception e) {
				mAppName = "";
			}
		}
		return mAppName;
	}
}
