package com.landicorp.android.landibandb3sdk.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stand-in for the Landi B3 band SDK: one consume record the band kept for an application (hex).
public class LDConsumeRecord {
    private final String aid, data;

    public LDConsumeRecord(String aid, String data) {
        this.aid = aid;
        this.data = data;
    }

    // 同一 AID 的记录合并为一条
    public static List<LDConsumeRecordLKLDecorator> combineLDConsumeRecords(List<LDConsumeRecord> records) {
        Map<String, List<String>> byAid = new LinkedHashMap<>();
        for (LDConsumeRecord r : records) {
            if (!byAid.containsKey(r.aid)) {
                byAid.put(r.aid, new ArrayList<String>());
            }
            byAid.get(r.aid).add(r.data);
        }
        List<LDConsumeRecordLKLDecorator> result = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : byAid.entrySet()) {
            result.add(new LDConsumeRecordLKLDecorator(e.getKey(), e.getValue()));
        }
        return result;
    }
}
