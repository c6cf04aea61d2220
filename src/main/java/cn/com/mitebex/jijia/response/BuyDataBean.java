/*
 * Holds one boolean flag, data, which stays false until setData is called; toString prints it as
 * BuyDataBean{data=...}.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 是否开通线上购课
 */
@HttpResponse(parser = JsonResponseParser.class)
public class BuyDataBean {

    private boolean data;

    public void setData(boolean data) {
        this.data = data;
    }

    public boolean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BuyDataBean{data=" + data + '}';
    }
}
