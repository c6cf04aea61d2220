/*
 * Receives device presence events and the stages of a card transaction: waiting for a swipe or a
 * device, decoding, PIN entry, application selection, online request and EMV completion. It also
 * receives error and timeout notices. Several request callbacks declare throws Exception, so
 * whatever invokes them must be ready to catch a checked exception from the implementation.
 */
package cn.com.fenvetix.platform.watch.listener;

import cn.com.fenvetix.platform.watch.bean.LKLDecodeResult;
import cn.com.fenvetix.platform.watch.bean.LKLICCardInfo;

/**
 * 手环状态及刷卡交易回调
 */
public interface WatchControllerListener {
    void onDeviceConnected();

    void onPinInputCompleted(String encryptedPin, String ksn, int numberOfKey);

    void onRequestSelectApplication() throws Exception;

    void onRequestTransferConfirm() throws Exception;

    void onRequestPinEntry() throws Exception;

    void onWaitingForPinEnter();

    void onTimeout();

    void onInterrupted();

    void onDecodingStart();

    void onError(String errorInfo);

    void onEmvFinished(boolean success, LKLICCardInfo cardInfo) throws Exception;

    void onFallback() throws Exception;

    void onCardSwipeDetected();

    void onWaitingForCardSwipe();

    void onRequestOnline(LKLICCardInfo cardInfo) throws Exception;

    void otherError(int errorflag, String errorInfo);

    void onWaitingForDevice();

    void onDeviceDisconnected();

    void onDecodeError(LKLDecodeResult errorInfo);

    /**
     * Track results arrive as separate strings and ints here, while chip transactions deliver an
     * LKLICCardInfo through onRequestOnline and onEmvFinished.
     */
    void onDecodeCompleted(String formatID, String maskedPAN, String KSN, int randomNumber, int encTrack, int track1Length,
                           String encTrack1, String encTrack2, String encTrack3, String TrackInfo);

    void onNoDeviceDetected();

    void onDevicePlugged();

    void onDeviceUnplugged();
}
