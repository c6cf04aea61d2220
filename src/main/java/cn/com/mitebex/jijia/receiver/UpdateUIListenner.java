/*
 * Callback that receives the boolean flag forwarded by UpdateUiReceived.
 */
package cn.com.mitebex.jijia.receiver;

public interface UpdateUIListenner {
    public void UpdateUI(Boolean abool);

}
