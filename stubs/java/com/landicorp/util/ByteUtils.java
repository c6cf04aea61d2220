// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.util;

public class ByteUtils {
    public static String byteArray2HexString(byte[] byArray) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte by : byArray) {
            stringBuilder.append(String.format("%02X", by));
        }
        return stringBuilder.toString();
    }
}

