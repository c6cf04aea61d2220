/*
 * Serves the command-channel Binder interface by forwarding each call to a band SDK Channel given
 * at construction, logging commands and responses as hex. Failures never cross the binder as
 * exceptions; they are caught and mapped to fixed results.
 */
package cn.com.fenvetix.unionpay.blepayservice;

import android.os.RemoteException;
import android.util.Log;

import com.landicorp.util.ByteUtils;

public class IBLETransCMDServiceImpl extends IBLETransCMDService.Stub {

    private com.landicorp.android.landibandb3sdk.openmobileapi.Channel iChannel;
    private String TAG = IBLETransCMDServiceImpl.class.getSimpleName();


    public IBLETransCMDServiceImpl(com.landicorp.android.landibandb3sdk.openmobileapi.Channel channel) {
        this.iChannel = channel;
    }

    @Override
    public int close() throws RemoteException {
        int rev = 0;
        try {
            Log.e(TAG,"新大陆服务端close--------");

            iChannel.close();

            // Returns 0 on success and -1 if closing the SDK channel threw.
            rev = 0;
        } catch (Exception ex) {
            rev = -1;
            ex.printStackTrace();
        }
        return rev;
    }

    @Override
    public boolean isClosed() throws RemoteException {
        boolean isClose = false;
        try {
            Log.e(TAG,"新大陆服务端 isClosed----------");
            Log.e(TAG,"新大陆服务端 isClosed========"+iChannel.isClosed());

            isClose = iChannel.isClosed();
        } catch (Exception ex) {
            ex.printStackTrace();
            // A channel whose state cannot be read is reported as closed.
            isClose = true;
        }
        return isClose;
    }

    @Override
    public byte[] transmit(byte[] cmd) throws RemoteException {

        byte[] rsp = null;
        try {
            Log.e(TAG,"新大陆服务端 transmit----------");
            Log.e(TAG,"新大陆服务端 transmit-----cmd--======="+(cmd != null ?ByteUtils.byteArray2HexString(cmd):" "));

            if (cmd != null) {

                rsp = iChannel.transmit(cmd);


                Log.e(TAG,"新大陆服务端 transmit-----rsp--======="+(rsp != null ?ByteUtils.byteArray2HexString(rsp):" "));
                // Never returns null: a null command, a null response or any exception all yield
                // an empty array, so callers cannot tell these cases apart by the result alone.
                return  rsp != null? rsp:new byte[0] ;
            } else {

                Log.e(TAG,"新大陆服务端 transmit-----cmd 为null--=======");

                return new byte[0];
            }

        } catch (Exception e) {

            e.printStackTrace();
            return new byte[0];
        }

    }
}
