/*
 * Classifies the active connection as none, Wi-Fi or mobile.
 */
package cn.com.mitebex.jijia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtil {

    public static final int NETWORK_NONE = -1;   // 没有网络
    public static final int NETWORK_MOBILE = 0;  // 移动网络
    public static final int NETWORK_WIFI = 1;    // 无线网络

    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // The active network info is null when there is no active network, and a connecting
        // network is also treated as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
