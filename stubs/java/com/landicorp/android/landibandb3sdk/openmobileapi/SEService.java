// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.openmobileapi;

import com.landicorp.android.landibandb3sdk.openmobileapi.Reader;
import com.landicorp.android.ldlklsdkcontroller.B3Band;

public class SEService {
    private final Reader[] readers = new Reader[]{new Reader("eSE1")};

    public boolean isConnected() {
        return B3Band.connected;
    }

    public Reader[] getReaders() {
        return this.readers;
    }
}

