/*
 * Lists booking records, reusing RecordCourseDetailResponse.DataBean so each item has the same
 * fields as a single record detail.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

import java.util.List;

/**
 * 课程预约记录
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CourseRecordListResponse extends BaseResponse {

    public List<RecordCourseDetailResponse.DataBean> datas;
}
