/*
 * Adds one time string to BaseResponse, returned by getTime and null until set; this class does
 * not check its format.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 最新体测时间
 */
@HttpResponse(parser = JsonResponseParser.class)
public class LastTestDateResponse extends BaseResponse {

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
