/*
 * Carries one flag telling EventBus subscribers whether polling found new data.
 */
package cn.com.mitebex.jijia;

public class PollingEvent {
    private boolean mMsg;

    public PollingEvent(boolean msg) {
        this.mMsg = msg;
    }

    public boolean ismMsg() {
        return mMsg;
    }
}
