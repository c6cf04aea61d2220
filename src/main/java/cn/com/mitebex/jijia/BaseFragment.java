/*
 * A shared Fragment base class holds a static network-change callback for NetBroadcastReceiver to
 * read.
 */
package cn.com.mitebex.jijia;

import android.support.v4.app.Fragment;

import cn.com.mitebex.jijia.receiver.NetBroadcastReceiver;

/**
 * Fragment 基类，evevt 为网络变化回调，NetBroadcastReceiver 创建时读取
 */
public class BaseFragment extends Fragment {

    public static NetBroadcastReceiver.NetEvevt evevt;
}
