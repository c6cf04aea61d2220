/*
 * Listens for connectivity-change broadcasts, computes the network state once through NetUtil and
 * passes it to up to two listeners, one taken from SuperActivity and one from BaseFragment.
 */
package cn.com.mitebex.jijia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import cn.com.mitebex.jijia.BaseFragment;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.utils.NetUtil;

//网络状态改变广播接收器 
public class NetBroadcastReceiver extends BroadcastReceiver {

	     // 网络状态
	        public   NetEvevt evevtA = SuperActivity.evevt;

	     /**
	      * Both listener fields copy the static values when the receiver is created, so a listener
	      * assigned to those statics afterwards is not seen by this instance.
	      */
	     public  NetEvevt  evevtF = BaseFragment.evevt ;

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any other action is ignored.
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				int netState = NetUtil.getNetWorkState(context);
				// 接口回调传过去状态的类型
				if(evevtA != null)
					evevtA.onNetChange(netState);
				if(evevtF != null)
					evevtF.onNetChange(netState);
			}
		}

		// 自定义接口
		  public interface NetEvevt {
		       /**
		        * Receives the state code returned by NetUtil.getNetWorkState.
		        */
		       public void onNetChange(int netMobile);
		  	}


}
