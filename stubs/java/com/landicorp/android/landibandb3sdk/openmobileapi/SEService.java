package com.landicorp.android.landibandb3sdk.openmobileapi;

import com.landicorp.android.ldlklsdkcontroller.B3Band;

// Stand-in for the Landi B3 band SDK (open mobile API): reaches the band's secure element while the band is linked.
public class SEService {
    private final Reader[] readers = {new Reader("eSE1")};

    public boolean isConnected() {
        return B3Band.connected;
    }

    public Reader[] getReaders() {
        return readers;
    }
}
