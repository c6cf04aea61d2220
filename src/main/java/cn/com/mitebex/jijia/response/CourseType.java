/*
 * Course category held as a name string and an id string, each with a plain getter and setter and
 * null until set.
 */
package cn.com.mitebex.jijia.response;

/**
 * 课程类别
 */
public class CourseType {

    private String coursetype;
    private String typeid;

    public String getCoursetype() {
        return coursetype;
    }

    public void setCoursetype(String coursetype) {
        this.coursetype = coursetype;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
