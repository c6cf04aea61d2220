/*
 * Wraps one CourseMode in the public field data, on top of BaseResponse.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 课程详情 / 评价
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CourseInfoResponse extends BaseResponse {

    public CourseMode data;
}
