package com.yc.peddemo.utils;

// Stand-in for the UTE band SDK (com.yc.peddemo): the name of its settings file.
public class GlobalVariable {
    public static final String SettingSP = "SettingSP";
}
