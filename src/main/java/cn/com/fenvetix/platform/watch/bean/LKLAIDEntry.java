/*
 * Wraps one application identifier string fixed at construction.
 */
package cn.com.fenvetix.platform.watch.bean;

/**
 * SE 应用标识
 */
public class LKLAIDEntry {
    private String aid;

    public LKLAIDEntry(String aid) {
        this.aid = aid;
    }

    public String getAid() {
        return aid;
    }
}
