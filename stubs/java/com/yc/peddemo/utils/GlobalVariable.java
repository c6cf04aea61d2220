// Stand-in for the UTE band SDK: stand-in with an in-memory band (the band is a device).
package com.yc.peddemo.utils;

public class GlobalVariable {
    public static final String SettingSP = "SettingSP";
}

