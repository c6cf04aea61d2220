/*
 * Reports firmware update progress with current and total counts, an error code, or completion.
 */
package cn.com.fenvetix.platform.watch.listener;

/**
 * 固件升级回调
 */
public interface LKLUpdateInOTAListener {
    void onOTAProgress(int progress, int current, int total);

    void onOTAError(int error);

    void onOTACompleted();
}
