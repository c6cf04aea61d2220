/*
 * Pairs an AID with a byte length; both are fixed at construction and have no accessors.
 */
package cn.com.fenvetix.platform.watch.bean;

/**
 * SE 文件中一个 AID 的数据
 */
public class LKLFileDataEntry {
    private int byteLength;
    private String aid;

    public LKLFileDataEntry(int byteLength, String aid) {
        this.byteLength = byteLength;
        this.aid = aid;
    }
}
