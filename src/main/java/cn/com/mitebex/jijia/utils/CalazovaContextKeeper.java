/*
 * Holds one application-wide Context in a static field and builds storage paths from it: the
 * package folder on external storage when that is mounted, else the app's internal files folder.
 * init must run before the path methods, since they read the stored context.
 */
package cn.com.mitebex.jijia.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

/**
 * 功能：获取和设置上下文信息（Context）
 */

public class CalazovaContextKeeper {

	//初始化执行方法
	public static void init(Context context) {
		CalazovaContextKeeper.setInstance(context);
	}

	public static Context mContext;
	public final static String GETDAY = "com.calazova.getday";

	public CalazovaContextKeeper keeper;

	public static void setInstance(Context context) {
		mContext = context;
	}

	public static Context getInstance() {
		return mContext;
	}

	// 获取/sdcard/packageName/ 或者data/data/packageName/files
	public static String getContextFilePath() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return CalazovaContextKeeper.getSDCardPath();
		} else {
			return CalazovaContextKeeper.getDataPath();
		}
	}

	// 获取/sdcard/packageName/
	public static String getSDCardPath() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/" + getInstance().getPackageName() + "/";
		}
		// The empty string signals "not mounted"; getSavePath relies on it to fall back to
		// getDataPath.
		return "";
	}

	// 获取data/data/packageName/files
	public static String getDataPath() {
		return getInstance().getFilesDir().getAbsolutePath();
	}

	// 获取存储根路径
	public static String getSavePath() {
		String savePath = getSDCardPath();
		if (TextUtils.isEmpty(savePath)) {
			return getDataPath();
		}
		return savePath;
	}
}
