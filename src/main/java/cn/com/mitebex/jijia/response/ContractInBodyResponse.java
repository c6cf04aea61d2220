/*
 * Adds a list of InbodyDetailResponse entries named inbodys to BaseResponse; getInbodys returns
 * null when the list was never set.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * InBody 两次数据对比
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ContractInBodyResponse extends BaseResponse {

    private List<InbodyDetailResponse> inbodys;

    public List<InbodyDetailResponse> getInbodys() {
        return inbodys;
    }

    public void setInbodys(List<InbodyDetailResponse> inbodys) {
        this.inbodys = inbodys;
    }
}
