/*
 * Declares a three-call Binder interface for a command channel (close, isClosed and transmit) and
 * supplies both ends of the IPC. Stub is the service side: it unpacks each incoming Parcel by
 * transaction code and calls the matching abstract method. Proxy is the client side and packs the
 * same calls into Parcels for the remote binder. asInterface chooses between a local object and a
 * Proxy, and both ends must agree on the descriptor string and the three transaction codes, which
 * fix the wire format.
 */
package cn.com.fenvetix.unionpay.blepayservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBLETransCMDService extends IInterface {
    public abstract int close() throws RemoteException;

    public abstract boolean isClosed() throws RemoteException;

    public abstract byte[] transmit(byte[] bytes) throws RemoteException;

    public abstract static class Stub extends Binder implements IBLETransCMDService {
        /**
         * Written as an interface token by Proxy and checked with enforceInterface by Stub, so a
         * mismatch makes the call fail.
         */
        private static final String DESCRIPTOR = "cn.com.fenvetix.unionpay.blepayservice.IBLETransCMDService";
        /**
         * The codes are matched by value in onTransact and in Proxy, so renumbering one side alone
         * routes calls to the wrong method.
         */
        static final int TRANSACTION_close = 1;
        static final int TRANSACTION_isClosed = 2;
        static final int TRANSACTION_transmit = 3;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can find it when caller and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when it lives in the same process, and
         * otherwise a Proxy that forwards every call across the binder.
         */
        public static IBLETransCMDService asInterface(IBinder binder) {
            IBLETransCMDService service;
            if (binder == null)
                service = null;
            else {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                if (localInterface != null && (localInterface instanceof IBLETransCMDService))
                    service = (IBLETransCMDService) localInterface;
                else
                    service = new Proxy(binder);
            }
            return service;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled;
            switch (code) {
                // Lets clients ask the binder for its descriptor; unknown codes fall through to
                // Binder's default handling.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    handled = true;
                    break;
                case TRANSACTION_close:
                    data.enforceInterface(DESCRIPTOR);
                    int closeResult = close();
                    reply.writeNoException();
                    reply.writeInt(closeResult);
                    handled = true;
                    break;
                case TRANSACTION_isClosed:
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as an int, 1 for true and 0 for false, and Proxy.isClosed
                    // reads any nonzero value as true.
                    int closed = isClosed() ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(closed);
                    handled = true;
                    break;
                case TRANSACTION_transmit:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the command bytes written by Proxy.transmit and writes the returned
                    // array back into the reply.
                    byte[] response = transmit(data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(response);
                    handled = true;
                    break;
                default:
                    handled = super.onTransact(code, data, reply, flags);
                    break;
            }
            return handled;
        }

        private static class Proxy implements IBLETransCMDService {
            private IBinder mRemote;

            Proxy(IBinder binder) {
                mRemote = binder;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Each Proxy method follows the same order: write the token and arguments, transact
             * synchronously with flag 0, rethrow any exception the service reported via
             * readException, then read the result. Both Parcels are recycled in finally, so they
             * return to the pool even when transact throws.
             */
            public int close() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_close, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public boolean isClosed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean closed;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isClosed, data, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    if (result != 0)
                        closed = true;
                    else
                        closed = false;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return closed;
            }

            public byte[] transmit(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                byte[] response;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(bytes);
                    mRemote.transact(TRANSACTION_transmit, data, reply, 0);
                    reply.readException();
                    response = reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return response;
            }
        }
    }

}
