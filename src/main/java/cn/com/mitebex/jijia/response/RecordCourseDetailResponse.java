/*
 * One booking record: a private DataBean behind getData and setData, whose public fields repeat
 * many CourseMode fields and add classStatus. DataBean is static and is also the item type of
 * CourseRecordListResponse.datas, so a change to it affects both responses.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 课程预约记录详情
 */
@HttpResponse(parser = JsonResponseParser.class)
public class RecordCourseDetailResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /** 预约记录 id */
        public String id;
        public String coursePic;
        public String courseId;
        public String coachId;
        public String storeName;
        public String coachName;
        public String courseName;
        public String description;
        public String starttime;
        public String groupCourseId;
        public String courseType;
        /**
         * classStatus and price are Strings, so checks on them must use equals or parse them, not
         * compare numbers.
         */
        public String classStatus;
        public String price;
        public int expendCourseType;
        public int commentnum;
        public int surplusNum;
        public int maxOrderNum;
        public int grade;
    }
}
