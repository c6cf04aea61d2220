/*
 * One page of consumption records. consumelist holds the rows returned in this response, and total
 * holds the count across all records. Comparing the two tells whether more remain, for example 20
 * loaded of 45 total.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 消费记录
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AccountExpendResponse extends BaseResponse {

    private List<ConsumeMode> consumelist;
    /** 记录总数 */
    private int total;

    public List<ConsumeMode> getConsumelist() {
        return consumelist;
    }

    public void setConsumelist(List<ConsumeMode> consumelist) {
        this.consumelist = consumelist;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
