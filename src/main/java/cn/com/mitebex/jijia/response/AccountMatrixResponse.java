/*
 * Carries one string, tdcodeid, on top of the status and msg from BaseResponse.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 进店二维码
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AccountMatrixResponse extends BaseResponse {

    private String tdcodeid;

    public String getTdcodeid() {
        return tdcodeid;
    }

    public void setTdcodeid(String tdcodeid) {
        this.tdcodeid = tdcodeid;
    }
}
