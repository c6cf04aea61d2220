// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

import java.util.List;

public class LDConsumeRecordLKLDecorator {
    private final String aid;
    private final List<String> each;

    LDConsumeRecordLKLDecorator(String string, List<String> list) {
        this.aid = string;
        this.each = list;
    }

    public int getAIDLen() {
        return this.aid.length() / 2;
    }

    public String getAID() {
        return this.aid;
    }

    public int getDataLen() {
        return this.each.get(0).length() / 2;
    }

    public int getDataNum() {
        return this.each.size();
    }

    public String getData() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String string : this.each) {
            stringBuilder.append(string);
        }
        return stringBuilder.toString();
    }

    public List<String> getEachData() {
        return this.each;
    }
}

