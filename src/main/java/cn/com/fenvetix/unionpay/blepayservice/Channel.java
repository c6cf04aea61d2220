/*
 * A Parcelable carrying a status, the select response string and a binder for sending commands, so
 * it can cross process boundaries. transmit forwards each command to the remote service and may
 * throw RemoteException. writeToParcel and CREATOR must use the same field order: int, string,
 * then strong binder.
 */
package cn.com.fenvetix.unionpay.blepayservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * 返回给钱包应用的 SE 逻辑通道：选择应用的应答（十六进制）和收发指令的 binder
 */
public class Channel implements Parcelable {
    private int status;
    private String selectResponse;
    private IBLETransCMDService transmitter;

    public Channel(int status, String selectResponse, IBLETransCMDService transmitter) {
        this.status = status;
        this.selectResponse = selectResponse;
        this.transmitter = transmitter;
    }

    public String getSelectResponse() {
        return selectResponse;
    }

    public byte[] transmit(byte[] command) throws RemoteException {
        return transmitter.transmit(command);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(selectResponse);
        // Writes the binder itself, so the receiving process talks to the same service object
        // rather than to a copy.
        dest.writeStrongBinder(transmitter.asBinder());
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in the order
            // writeToParcel wrote them; asInterface turns the binder back into a usable
            // IBLETransCMDService.
            return new Channel(in.readInt(), in.readString(), IBLETransCMDService.Stub.asInterface(in.readStrongBinder()));
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
