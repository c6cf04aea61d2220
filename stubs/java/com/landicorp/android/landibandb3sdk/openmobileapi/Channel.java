// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.openmobileapi;

import com.landicorp.android.ldlklsdkcontroller.B3Band;

public class Channel {
    private final byte[] selectResponse;
    private boolean closed;

    public Channel(byte[] byArray) {
        this.selectResponse = byArray;
    }

    public byte[] getSelectResponse() {
        return this.selectResponse;
    }

    public byte[] transmit(byte[] byArray) {
        if (this.closed) {
            throw new IllegalStateException("channel is closed");
        }
        return B3Band.transmit(byArray);
    }

    public void close() {
        this.closed = true;
    }

    public boolean isClosed() {
        return this.closed;
    }
}

