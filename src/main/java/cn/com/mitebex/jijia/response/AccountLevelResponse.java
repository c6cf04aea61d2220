/*
 * Carries the list of fitness grades as gradeMode items, on top of status and msg.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 健身等级
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AccountLevelResponse extends BaseResponse {

    /**
     * Starts null until setGradelist or the parser fills it.
     */
    private List<gradeMode> gradelist;

    public List<gradeMode> getGradelist() {
        return gradelist;
    }

    public void setGradelist(List<gradeMode> gradelist) {
        this.gradelist = gradelist;
    }
}
