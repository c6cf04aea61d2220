/*
 * A hand-written Binder interface lets a client open and close logical channels by AID, run an
 * init step and read three status strings from a remote service. Stub is the service side:
 * onTransact checks the interface token, reads arguments, calls the subclass implementation and
 * writes a no-exception marker followed by the result. Proxy is the client side and writes the
 * same token and arguments in the same order. Both sides must agree on DESCRIPTOR, the six
 * transaction codes and the parcel layout of each call, or the call fails or reads wrong data.
 */
package cn.com.fenvetix.unionpay.blepayservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 钱包应用绑定 PayService 得到的接口（手写的 binder，同 IBLETransCMDService）
 */
public interface IBLEService extends IInterface {
    public abstract int init() throws RemoteException;

    public abstract Channel openLogicChannel(byte[] aid) throws RemoteException;

    public abstract String bleSEStatus() throws RemoteException;

    public abstract String getBTCInfo() throws RemoteException;

    public abstract String getCPLCInfo() throws RemoteException;

    public abstract int closeLogicChannel(int channel) throws RemoteException;

    /**
     * Service-side base class: a subclass supplies the six methods, and the Binder framework calls
     * onTransact for each incoming request.
     */
    public abstract static class Stub extends Binder implements IBLEService {
        /**
         * Written first into every request by Proxy.token and checked by enforceInterface, so both
         * processes must use exactly this string.
         */
        private static final String DESCRIPTOR = "cn.com.fenvetix.unionpay.blepayservice.IBLEService";
        /**
         * Transaction codes shared by the Stub switch and Proxy; changing one value on only one
         * side sends calls to the wrong method.
         */
        static final int TRANSACTION_init = 1;
        static final int TRANSACTION_openLogicChannel = 2;
        static final int TRANSACTION_bleSEStatus = 3;
        static final int TRANSACTION_getBTCInfo = 4;
        static final int TRANSACTION_getCPLCInfo = 5;
        static final int TRANSACTION_closeLogicChannel = 6;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Inside the service's own process, queryLocalInterface returns the Stub itself, so calls
         * run directly without parceling. Otherwise a Proxy wraps the remote binder. A null binder
         * gives null.
         */
        public static IBLEService asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && (localInterface instanceof IBLEService))
                return (IBLEService) localInterface;
            return new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Framework query for the interface name; it is answered without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_init:
                    data.enforceInterface(DESCRIPTOR);
                    int result = init();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case TRANSACTION_openLogicChannel:
                    data.enforceInterface(DESCRIPTOR);
                    // The AID array is read back exactly as Proxy wrote it with writeByteArray.
                    Channel channel = openLogicChannel(data.createByteArray());
                    reply.writeNoException();
                    // 1 + 通道，或 0 表示打开失败
                    if (channel != null) {
                        reply.writeInt(1);
                        channel.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // The three string getters share one parcel shape (token in, string out), so one
                // case serves them and picks the method by code.
                case TRANSACTION_bleSEStatus:
                case TRANSACTION_getBTCInfo:
                case TRANSACTION_getCPLCInfo:
                    data.enforceInterface(DESCRIPTOR);
                    String text = code == TRANSACTION_bleSEStatus ? bleSEStatus()
                            : code == TRANSACTION_getBTCInfo ? getBTCInfo() : getCPLCInfo();
                    reply.writeNoException();
                    reply.writeString(text);
                    return true;
                case TRANSACTION_closeLogicChannel:
                    data.enforceInterface(DESCRIPTOR);
                    int closed = closeLogicChannel(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(closed);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling, which returns false for codes
                    // it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IBLEService {
            private IBinder mRemote;

            Proxy(IBinder binder) {
                mRemote = binder;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            // 发送一次调用，返回应答（调用方读完后回收）
            private Parcel call(int code, Parcel data) throws RemoteException {
                // The reply is obtained here but recycled by the caller after reading. The request
                // parcel is always recycled in finally, so callers must not touch data after call
                // returns.
                Parcel reply = Parcel.obtain();
                try {
                    // Flag 0 makes this a blocking two-way call that waits for the service to fill
                    // the reply.
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows an exception recorded by the service; on success it skips the
                    // no-exception marker so the result can be read next.
                    reply.readException();
                } finally {
                    data.recycle();
                }
                return reply;
            }

            /**
             * Every request begins with the interface token; without it enforceInterface in the
             * Stub throws a SecurityException.
             */
            private Parcel token() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            public int init() throws RemoteException {
                Parcel reply = call(TRANSACTION_init, token());
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            public Channel openLogicChannel(byte[] aid) throws RemoteException {
                Parcel data = token();
                data.writeByteArray(aid);
                Parcel reply = call(TRANSACTION_openLogicChannel, data);
                // Mirrors the Stub's flag: 1 means a Channel follows and is rebuilt with its
                // CREATOR, and 0 means the open failed and null is returned.
                Channel channel = reply.readInt() != 0 ? Channel.CREATOR.createFromParcel(reply) : null;
                reply.recycle();
                return channel;
            }

            /**
             * Shared body for the three string getters: token only in, one string out.
             */
            private String text(int code) throws RemoteException {
                Parcel reply = call(code, token());
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            public String bleSEStatus() throws RemoteException {
                return text(TRANSACTION_bleSEStatus);
            }

            public String getBTCInfo() throws RemoteException {
                return text(TRANSACTION_getBTCInfo);
            }

            public String getCPLCInfo() throws RemoteException {
                return text(TRANSACTION_getCPLCInfo);
            }

            public int closeLogicChannel(int channel) throws RemoteException {
                Parcel data = token();
                data.writeInt(channel);
                Parcel reply = call(TRANSACTION_closeLogicChannel, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }
        }
    }
}
