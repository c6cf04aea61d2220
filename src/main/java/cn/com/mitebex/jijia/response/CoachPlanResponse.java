package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 教练时间规划
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CoachPlanResponse extends BaseResponse {
}
