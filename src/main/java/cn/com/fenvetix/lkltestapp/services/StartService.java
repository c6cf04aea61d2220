/*
 * On each start request, asks the shared FenvetixUtils instance to reconnect when its isConnect
 * flag is false. START_STICKY asks the system to recreate the service if it is killed.
 */
package cn.com.fenvetix.lkltestapp.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.com.fenvetix.utils.FenvetixUtils;

/**
 * 主界面运行期间保持与绑定的手环连接
 */
public class StartService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FenvetixUtils utils = FenvetixUtils.getInstance(this);
        if (!utils.isConnect) {
            utils.reConnect();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
