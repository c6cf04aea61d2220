/*
 * Holds one AID's local consumption data, filled field by field through setters, including a raw
 * data string and a list of individual entries. The class has no getters, so values cannot be read
 * back through it.
 */
package cn.com.fenvetix.platform.watch.bean;

import java.util.List;

/**
 * 手环本地消费记录（同一 AID 合并）
 */
public class LKLConsumeRecord {
    private int aidLen;
    private String aid;
    private int dataLen;
    private int dataNum;
    private String data;
    private List<String> eachData;

    public void setAidLen(int aidLen) {
        this.aidLen = aidLen;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    public void setDataNum(int dataNum) {
        this.dataNum = dataNum;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEachData(List<String> eachData) {
        this.eachData = eachData;
    }
}
