package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 教练某天的课程
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CoachCourseResponse extends BaseResponse {

    private List<CourseMode> courselist;

    public List<CourseMode> getCourselist() {
        return courselist;
    }

    public void setCourselist(List<CourseMode> courselist) {
        this.courselist = courselist;
    }
}
