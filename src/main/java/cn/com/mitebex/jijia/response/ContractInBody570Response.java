/*
 * Does not extend BaseResponse; it carries its own code string and a list of InbodyDetailResponse
 * entries, both null until set.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * InBody570 两次数据对比 (code "200" 为成功)
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ContractInBody570Response {

    /**
     * Kept as a String, so a success check has to use equals("200") rather than ==.
     */
    private String code;
    private List<InbodyDetailResponse> datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<InbodyDetailResponse> getDatas() {
        return datas;
    }

    public void setDatas(List<InbodyDetailResponse> datas) {
        this.datas = datas;
    }
}
