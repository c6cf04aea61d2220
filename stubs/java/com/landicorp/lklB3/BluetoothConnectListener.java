// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.lklB3;

public interface BluetoothConnectListener {
    public void isConnected(boolean var1, int var2);
}

