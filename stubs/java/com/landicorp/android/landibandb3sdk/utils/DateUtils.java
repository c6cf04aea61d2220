// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static Date stringToDate(String string, String string2) {
        try {
            return new SimpleDateFormat(string2).parse(string);
        }
        catch (ParseException parseException) {
            return null;
        }
    }
}

