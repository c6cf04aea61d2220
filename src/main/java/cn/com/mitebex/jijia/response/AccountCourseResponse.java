/*
 * Coach course listing with its filter data: courselist holds the courses, while coursetypelist
 * and clublist hold the type and club choices.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 教练已发布课程 (含课程类别和俱乐部筛选)
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AccountCourseResponse extends BaseResponse {

    /**
     * Each list starts null and is filled only by its setter or the parser, so callers should
     * check before iterating.
     */
    private List<CourseMode> courselist;
    private List<CourseType> coursetypelist;
    private List<Club> clublist;

    public List<CourseMode> getCourselist() {
        return courselist;
    }

    public void setCourselist(List<CourseMode> courselist) {
        this.courselist = courselist;
    }

    public List<CourseType> getCoursetypelist() {
        return coursetypelist;
    }

    public void setCoursetypelist(List<CourseType> coursetypelist) {
        this.coursetypelist = coursetypelist;
    }

    public List<Club> getClublist() {
        return clublist;
    }

    public void setClublist(List<Club> clublist) {
        this.clublist = clublist;
    }
}
