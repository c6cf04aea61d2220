package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 教练详情
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CoachInfoResponse extends BaseResponse {
}
