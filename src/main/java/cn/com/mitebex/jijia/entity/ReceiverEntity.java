/*
 * Extra fields of a push message; only type can be read.
 */
package cn.com.mitebex.jijia.entity;

/**
 * 推送的附加字段
 */
public class ReceiverEntity {

    /** bodytest / stopactivity / ... */
    private String type;

    public String getType() {
        return type;
    }
}
