/*
 * Reads the boolean extra "key", defaulting to false, and passes it to the registered listener.
 * SetOnUpdateUIListenner must be called before a broadcast arrives, because onReceive does not
 * check for a null listener.
 */
package cn.com.mitebex.jijia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateUiReceived extends BroadcastReceiver {
	UpdateUIListenner updateUIListenner;
	@Override
	public void onReceive(Context context, Intent intent) {
		// 获得值
		boolean abool = intent.getBooleanExtra("key", false);
		// 调用接口方法实现跟新
		updateUIListenner.UpdateUI(abool);
	}

	public void SetOnUpdateUIListenner(UpdateUIListenner updateUIListenner) {
		this.updateUIListenner = updateUIListenner;

	}

}
