/*
 * Coach details on top of BaseResponse: id, name, store, head image and description strings, plus
 * grade and comment count, which default to 0.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 教练详情
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CoachInfoResponse extends BaseResponse {

    public String coachId;
    public String coachName;
    public String storeName;
    public String headurl;
    /** 介绍 */
    public String description;
    public int grade;
    public int commentnum;
}
