package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 教练某天的课程
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CoachCourseResponse extends BaseResponse {
}
