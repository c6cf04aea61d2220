/*
 * Common base for the response classes that extend it, which inherit status and msg.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 接口返回的公共部分: status 0 = 成功, msg 为提示信息
 */
@HttpResponse(parser = JsonResponseParser.class)
public class BaseResponse {

    /**
     * If the parser never sets status, it stays 0, the same value that marks success.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
