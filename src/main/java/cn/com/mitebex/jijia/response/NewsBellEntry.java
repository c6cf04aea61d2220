/*
 * Adds an int total to BaseResponse; it reads 0 until set, and toString prints it as
 * NewsBellEntry{total=N}.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 未读消息数
 */
@HttpResponse(parser = JsonResponseParser.class)
public class NewsBellEntry extends BaseResponse {

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "NewsBellEntry{total=" + total + '}';
    }
}
