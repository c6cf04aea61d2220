/*
 * Adds a list of CourseMode items to BaseResponse, the same item type CourseInfoResponse uses for
 * a single course.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 私教课 / 团操课列表
 */
@HttpResponse(parser = JsonResponseParser.class)
public class NewAccountCourseResponse extends BaseResponse {

    private List<CourseMode> courselist;

    public List<CourseMode> getCourselist() {
        return courselist;
    }

    public void setCourselist(List<CourseMode> courselist) {
        this.courselist = courselist;
    }
}
