/*
 * Base class for the app's screens. Subclasses call setContentView, which inflates the layout and
 * then runs initTitle and initView. onCreate makes the newest screen the static network-change
 * listener and registers a connectivity receiver, which onDestroy unregisters. onNetChange shows a
 * toast when the network is lost.
 */
package cn.com.mitebex.jijia;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import cn.com.mitebex.jijia.receiver.NetBroadcastReceiver;
import cn.com.mitebex.jijia.utils.NetUtil;

/**
 * 页面基类：设置布局后依次调用 initTitle()、initView()，页面自己处理点击
 */
public abstract class SuperActivity extends FragmentActivity implements View.OnClickListener,
        NetBroadcastReceiver.NetEvevt {

    // 网络变化回调，NetBroadcastReceiver 创建时读取
    public static NetBroadcastReceiver.NetEvevt evevt;

    private NetBroadcastReceiver netReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        evevt = this;
        // 接收器创建时读取 evevt，所以在它之后注册（7.0 起清单里声明的收不到网络变化）
        netReceiver = new NetBroadcastReceiver();
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated first so that findViewById works inside initTitle and initView.
        // Screens that never call this overload skip both.
        super.setContentView(layoutResID);
        initTitle();
        initView();
    }

    public abstract void initTitle();

    public abstract void initView();

    protected Intent CreateIntent(Class<?> cls) {
        return new Intent(this, cls);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetChange(int netMobile) {
        // Only NETWORK_NONE shows a toast; any other network type is ignored.
        if (netMobile == NetUtil.NETWORK_NONE) {
            showToast("网络连接不可用");
        }
    }
}
