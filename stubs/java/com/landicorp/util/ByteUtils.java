package com.landicorp.util;

// Stand-in for the Landi B3 band SDK: byte helpers.
public class ByteUtils {
    public static String byteArray2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
