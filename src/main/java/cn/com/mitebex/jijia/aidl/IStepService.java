/*
 * Defines a Binder IPC contract through which a step-tracking service hands out its current step
 * count, calories, distance, pace, speed and a text value. Stub is the service-side base: its
 * constructor registers it under DESCRIPTOR, and onTransact maps each incoming code to the
 * matching abstract getter and writes the result into the reply. Proxy is the client side: each
 * getter writes the interface token, sends the call with its code and reads back an exception
 * header and then the value. asInterface chooses between the two, so callers in the same process
 * skip parceling. Both sides must agree on the descriptor, the codes and the order of writes and
 * reads.
 */
package cn.com.mitebex.jijia.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IStepService extends IInterface {

    public int getStep() throws RemoteException;

    public float getCalories() throws RemoteException;

    public float getDistance() throws RemoteException;

    public int getPace() throws RemoteException;

    public float getSpeed() throws RemoteException;

    public String getContent() throws RemoteException;



    public static abstract class Stub extends Binder implements IStepService{

        /**
         * The token that Proxy writes and enforceInterface checks must equal this exact string on
         * both sides, or every getter call is rejected.
         */
        private static final String DESCRIPTOR = "cn.com.mitebex.jijia.aidl.IStepService";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION; the Stub switch and the Proxy calls share
         * these constants, so renumbering one routes calls to the wrong getter across processes.
         */
        static final int TRANSACTION_getStep = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_getCalories = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getDistance = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getPace = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getSpeed = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getContent = (IBinder.FIRST_CALL_TRANSACTION + 5);

        public Stub(){
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it within
            // the same process, which is how asInterface avoids creating a Proxy.
            attachInterface(this,DESCRIPTOR);
        }

        /**
         * Takes the binder received when binding to the service and returns null for a null
         * binder.
         */
        public static IStepService asInterface(IBinder iBinder){
            //if this object is interface (if the descriptor is a local interface)
            // IStepService,we can return it directly
            if(iBinder == null)
                return null;
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IStepService)
                return (IStepService)iInterface;
            // if it is not the current process then we need to generate agents
            return (IStepService) new IStepService.Stub.Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Return interface descriptor
            switch (code){
                // This is the framework's descriptor query; it is answered without checking a
                // token, unlike the getter codes below.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getStep:
                    // Throws a SecurityException when the caller's token differs from DESCRIPTOR,
                    // so the getter never runs for a mismatched interface.
                    data.enforceInterface(DESCRIPTOR);
                    int step = getStep();
                    // The no-exception header must come before the value, because Proxy calls
                    // readException before it reads the result.
                    reply.writeNoException();
                    reply.writeInt(step);
                    return true;
                case TRANSACTION_getCalories:
                    data.enforceInterface(DESCRIPTOR);
                    float calories = getCalories();
                    reply.writeNoException();
                    reply.writeFloat(calories);
                    return true;
                case TRANSACTION_getDistance:
                    data.enforceInterface(DESCRIPTOR);
                    float distance = getDistance();
                    reply.writeNoException();
                    reply.writeFloat(distance);
                    return true;
                case TRANSACTION_getPace:
                    data.enforceInterface(DESCRIPTOR);
                    int pace = getPace();
                    reply.writeNoException();
                    reply.writeInt(pace);
                    return true;
                case TRANSACTION_getSpeed:
                    data.enforceInterface(DESCRIPTOR);
                    float speed = getSpeed();
                    reply.writeNoException();
                    reply.writeFloat(speed);
                    return true;
                case TRANSACTION_getContent:
                    data.enforceInterface(DESCRIPTOR);
                    String content = getContent();
                    reply.writeNoException();
                    reply.writeString(content);
                    return true;
            }
            // Codes not handled here fall through to Binder's default handling, which returns
            // false for unknown calls.
            return super.onTransact(code,data,reply,flags);
        }

        private static class Proxy implements IStepService{

            private IBinder mRemote;

            Proxy(IBinder remote){
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this, so a re-wrap through asInterface
                // yields another Proxy over the same connection.
                return mRemote;
            }

            public String getInterfaceDescriptor(){
                return DESCRIPTOR;
            }

            @Override
            public int getStep() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags of 0 make this a two-way call that blocks until the service has
                    // written its reply.
                    mRemote.transact(Stub.TRANSACTION_getStep, data, reply, 0);
                    // Rethrows any exception the service side recorded in the reply; otherwise it
                    // consumes the header written by writeNoException.
                    reply.readException();
                    result = reply.readInt();
                }finally {
                    // The finally block recycles both pooled parcels even when transact or a read
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public float getCalories() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                float result;
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCalories, data, reply, 0);
                    reply.readException();
                    // The reply is read as a float to match writeFloat in the Stub; reading a
                    // different type would misread the data.
                    result = reply.readFloat();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public float getDistance() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                float result;
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDistance, data, reply, 0);
                    reply.readException();
                    result = reply.readFloat();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int getPace() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPace, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public float getSpeed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                float result;
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSpeed, data, reply, 0);
                    reply.readException();
                    result = reply.readFloat();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getContent() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getContent, data, reply, 0);
                    reply.readException();
                    // A null string written by the service comes back as null, so callers should
                    // handle a missing value.
                    result = reply.readString();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

        }
    }

}
