package com.landicorp.lklB3;

// Stand-in for the Landi B3 band SDK: link state of the band (code 0 = ok).
public interface BluetoothConnectListener {
    void isConnected(boolean connected, int code);
}
