/*
 * Adds a list of PlanBean entries to BaseResponse; each entry holds only a start time string, with
 * no end time or duration.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

import java.util.List;

/**
 * 教练时间规划
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CoachPlanResponse extends BaseResponse {

    /** 教练空闲的开始时间 */
    public List<PlanBean> planlist;

    public static class PlanBean {
        /** yyyy-MM-dd HH:mm */
        public String startdate;
    }
}
