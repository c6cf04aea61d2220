package com.landicorp.android.landibandb3sdk.unionpay;

import com.landicorp.android.landibandb3sdk.openmobileapi.Channel;
import com.landicorp.android.landibandb3sdk.openmobileapi.Reader;
import com.landicorp.android.ldlklsdkcontroller.B3Band;

// Stand-in for the Landi B3 band SDK: UnionPay access to the band's secure element.
public class LDUnionPayServiceAPI {
    private Channel channel;

    // 给 SE 上电，0 = 成功
    public int init() {
        if (!B3Band.connected) {
            return -1;
        }
        B3Band.sePowered = true;
        return 0;
    }

    public Channel openLogicChannel(Reader[] readers, byte[] aid) {
        if (!B3Band.sePowered || readers == null || readers.length == 0) {
            return null;
        }
        byte[] select = new byte[5 + aid.length];
        select[1] = (byte) 0xA4;
        select[2] = 0x04;
        select[4] = (byte) aid.length;
        System.arraycopy(aid, 0, select, 5, aid.length);
        channel = new Channel(B3Band.transmit(select));
        return channel;
    }

    public String getBTCInfo() {
        return B3Band.name + "," + B3Band.address;
    }

    public String getCPLCInfo(Reader[] readers) {
        return B3Band.cplc;
    }

    // 关闭通道并给 SE 下电
    public boolean closeLogicChannel() {
        if (channel == null || channel.isClosed()) {
            return false;
        }
        channel.close();
        B3Band.sePowered = false;
        return true;
    }
}
