package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 私教已发布课程
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AccountPublishedCourseResponse extends BaseResponse {
}
