/*
 * Android service that exposes the band's secure element to bound clients over Binder. onCreate
 * starts the SE service through the SDK factory, and most binder calls first check that it is
 * connected, returning -1, null or status 0000 until it is. onBind hands each client a new binder
 * wrapping its own LDUnionPayServiceAPI. The power flag that init sets and closeLogicChannel
 * clears is a field of the service, shared by all binders.
 */
package cn.com.fenvetix.unionpay.blepayservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.landicorp.android.landibandb3sdk.openmobileapi.LDSEServiceFactory;
import com.landicorp.android.landibandb3sdk.openmobileapi.Reader;
import com.landicorp.android.landibandb3sdk.openmobileapi.SEService;
import com.landicorp.android.landibandb3sdk.openmobileapi.SEServiceCreateCallBack;
import com.landicorp.android.landibandb3sdk.unionpay.LDUnionPayServiceAPI;
import com.landicorp.util.ByteUtils;

public class PayService extends Service {

    private static String TAG= "IBLEServiceImpl";
    private boolean isConnect=true;
    /**
     * Set when init succeeds and cleared when closeLogicChannel succeeds; bleSEStatus reports it.
     */
    private boolean isSEPowerON;
    private SEService iseService;



    private class IBLEServiceBinder extends IBLEService.Stub {

        private LDUnionPayServiceAPI payServiceAPI = new LDUnionPayServiceAPI() ;
        /**
         * Stays -1 until an init attempt runs while connected, then holds the SDK's result, where
         * 0 means success.
         */
        private int  init = -1;
        @Override
        public int init() throws RemoteException {
            Log.e(TAG,"联迪服务端 init---------");
            if(isConnect()){
                init= payServiceAPI.init();
                if(init==0){
                    isSEPowerON=true;
                }
            }else{
                Log.e(TAG,"-------------iseService未连接，无法打开通道----------");
                init= -1;
            }
            return init;
        }

        @Override
        public Channel openLogicChannel(byte[] bytes) throws RemoteException {
            Log.e(TAG,"联迪服务端 openLogicChannel---------");

            if(isConnect()) {
                Reader[] readers =  iseService.getReaders();
                com.landicorp.android.landibandb3sdk.openmobileapi.Channel channel = null ;

                channel = payServiceAPI.openLogicChannel(readers,bytes);
                if (channel != null) {
                    // Wraps the SDK channel in an IBLETransCMDServiceImpl so the client can send
                    // commands over its own binder. A missing select response is sent as a single
                    // space instead of hex.
                    Channel logicChannel = new Channel(0, channel.getSelectResponse() == null ? " " :ByteUtils.byteArray2HexString(channel.getSelectResponse()), new IBLETransCMDServiceImpl(channel));
                    Log.e(TAG,"联迪服务端 openLogicChannel成功---------");

                    return logicChannel;
                } else {
                    return null;
                }
            }else{
                Log.e(TAG,"-------------iseService未连接，无法打开通道----------");
                return null;
            }
        }

        @Override
        public String bleSEStatus() throws RemoteException {

            Log.e(TAG,"联迪服务端 bleSEStatus ---------");

            String status;
            // Status is 0101 when connected after a successful init, 0100 when connected without
            // one, and 0000 when not connected, whatever the power flag says.
            if(isConnect()&&isSEPowerON){
                status="0101";
            }else if(isConnect()&&!isSEPowerON){
                status="0100";
            }else{
                status="0000";
            }

            Log.e(TAG,"联迪服务端 bleSEStatus==== "+status);
            return status;
        }

        @Override
        public String getBTCInfo() throws RemoteException {

            Log.e(TAG,"联迪服务端 bleSEStatus ---------");
            String strRet = null;
            if(isConnect()) {
                strRet = payServiceAPI.getBTCInfo();

                Log.e(TAG,"联迪服务端  getBTCInfo=="+strRet.toString());

            }
            return strRet;
        }

        @Override
        public String getCPLCInfo() throws RemoteException {
            Log.e(TAG,"---------联迪服务端 getCPLCInfo ---------");
            String s=null;
            if(isConnect())  {
                Reader[] readers =  iseService.getReaders();
                s =  payServiceAPI.getCPLCInfo(readers);
            }
            return s;
        }

        @Override
        public int closeLogicChannel(int i) throws RemoteException {

            // Closes through the SDK without checking the connection; success clears the power
            // flag and returns 1, failure returns 0.
            boolean close = payServiceAPI.closeLogicChannel();
            if(close){
                isSEPowerON=false;
                return 1;
            }else{
                return 0;
            }

        }
    }

    /**
     * False until onCreate has assigned the SE service, and afterwards whatever that service
     * reports as connected.
     */
    private boolean isConnect(){
        if(iseService==null){
            return false;
        }
        return iseService.isConnected();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        iseService = LDSEServiceFactory.newInstance(this,
                new SEServiceCreateCallBack() {

                    @Override
                    public void serviceConnected(SEService iService) {
                        Log.e(TAG,"联迪服务端    ISEService  serviceConnected----");

                    }
                });

    }
    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG,"联迪服务端 IBLEService  onBind-服务连接上了---");
        // A new binder per bind, so each client gets its own SDK API object and init result.
        return new IBLEServiceBinder();
    }

    // 客户端解绑服务时调用
    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(TAG,"联迪服务端 onUnbind---------");

        return super.onUnbind(intent);
    }

}
