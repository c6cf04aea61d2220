/*
 * Single count of unread smart-device messages, built by xUtils through JsonResponseParser; total
 * is a primitive int, so it reads 0 until assigned and is never null.
 */
package cn.com.mitebex.jijia.entity;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 智能设备未读消息数
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ZhiNengEntry {

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "ZhiNengEntry{total=" + total + '}';
    }
}
