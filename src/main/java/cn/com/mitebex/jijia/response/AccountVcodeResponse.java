/*
 * Returns vcodeid, a string that AccountBindingRequest and RetrievePasswordRequest each have a
 * field of the same name for.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 验证码
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AccountVcodeResponse extends BaseResponse {

    private String vcodeid;

    public String getVcodeid() {
        return vcodeid;
    }

    public void setVcodeid(String vcodeid) {
        this.vcodeid = vcodeid;
    }
}
