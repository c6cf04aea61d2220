// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

import com.landicorp.android.landibandb3sdk.bean.LDConsumeRecordLKLDecorator;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LDConsumeRecord {
    private final String aid;
    private final String data;

    public LDConsumeRecord(String string, String string2) {
        this.aid = string;
        this.data = string2;
    }

    public static List<LDConsumeRecordLKLDecorator> combineLDConsumeRecords(List<LDConsumeRecord> list) {
        LinkedHashMap<String, List<String>> linkedHashMap = new LinkedHashMap<>();
        for (LDConsumeRecord object : list) {
            if (!linkedHashMap.containsKey(object.aid)) {
                linkedHashMap.put(object.aid, new ArrayList<String>());
            }
            linkedHashMap.get(object.aid).add(object.data);
        }
        List<LDConsumeRecordLKLDecorator> arrayList = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : linkedHashMap.entrySet()) {
            arrayList.add(new LDConsumeRecordLKLDecorator(entry.getKey(), entry.getValue()));
        }
        return arrayList;
    }
}

