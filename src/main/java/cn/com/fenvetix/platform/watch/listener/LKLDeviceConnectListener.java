/*
 * Single callback that reports whether a connection attempt succeeded, along with an int code.
 */
package cn.com.fenvetix.platform.watch.listener;

/**
 * 手环连接结果回调
 */
public interface LKLDeviceConnectListener {
    void connectResult(boolean connected, int code);
}
