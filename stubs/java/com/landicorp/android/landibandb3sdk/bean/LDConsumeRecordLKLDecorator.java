package com.landicorp.android.landibandb3sdk.bean;

import java.util.List;

// Stand-in for the Landi B3 band SDK: the consume records of one application, merged.
public class LDConsumeRecordLKLDecorator {
    private final String aid;
    private final List<String> each;

    LDConsumeRecordLKLDecorator(String aid, List<String> each) {
        this.aid = aid;
        this.each = each;
    }

    public int getAIDLen() { return aid.length() / 2; }

    public String getAID() { return aid; }

    public int getDataLen() { return each.get(0).length() / 2; }

    public int getDataNum() { return each.size(); }

    public String getData() {
        StringBuilder sb = new StringBuilder();
        for (String s : each) {
            sb.append(s);
        }
        return sb.toString();
    }

    public List<String> getEachData() { return each; }
}
