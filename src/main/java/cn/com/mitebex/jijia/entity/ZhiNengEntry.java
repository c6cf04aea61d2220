package cn.com.mitebex.jijia.entity;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 智能设备未读消息数 (code "200" 为成功)
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ZhiNengEntry {

    private String code;
    private int total;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "ZhiNengEntry{code='" + code + "', total=" + total + '}';
    }
}
