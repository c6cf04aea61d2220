// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.unionpay;

import com.landicorp.android.landibandb3sdk.openmobileapi.Channel;
import com.landicorp.android.landibandb3sdk.openmobileapi.Reader;
import com.landicorp.android.ldlklsdkcontroller.B3Band;

public class LDUnionPayServiceAPI {
    private Channel channel;

    public int init() {
        if (!B3Band.connected) {
            return -1;
        }
        B3Band.sePowered = true;
        return 0;
    }

    public Channel openLogicChannel(Reader[] readerArray, byte[] byArray) {
        if (!B3Band.sePowered || readerArray == null || readerArray.length == 0) {
            return null;
        }
        byte[] byArray2 = new byte[5 + byArray.length];
        byArray2[1] = -92;
        byArray2[2] = 4;
        byArray2[4] = (byte)byArray.length;
        System.arraycopy(byArray, 0, byArray2, 5, byArray.length);
        this.channel = new Channel(B3Band.transmit(byArray2));
        return this.channel;
    }

    public String getBTCInfo() {
        return B3Band.name + "," + B3Band.address;
    }

    public String getCPLCInfo(Reader[] readerArray) {
        return B3Band.cplc;
    }

    public boolean closeLogicChannel() {
        if (this.channel == null || this.channel.isClosed()) {
            return false;
        }
        this.channel.close();
        B3Band.sePowered = false;
        return true;
    }
}

