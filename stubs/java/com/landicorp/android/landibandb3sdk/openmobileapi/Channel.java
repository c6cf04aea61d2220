package com.landicorp.android.landibandb3sdk.openmobileapi;

import com.landicorp.android.ldlklsdkcontroller.B3Band;

// Stand-in for the Landi B3 band SDK (open mobile API): a logical channel to an applet of the band's SE.
public class Channel {
    private final byte[] selectResponse;
    private boolean closed;

    public Channel(byte[] selectResponse) {
        this.selectResponse = selectResponse;
    }

    public byte[] getSelectResponse() {
        return selectResponse;
    }

    public byte[] transmit(byte[] command) {
        if (closed) {
            throw new IllegalStateException("channel is closed");
        }
        return B3Band.transmit(command);
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
