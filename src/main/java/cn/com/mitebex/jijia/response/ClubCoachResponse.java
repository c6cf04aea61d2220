/*
 * Adds a public list of CoachInfoResponse entries to the BaseResponse fields, one entry per coach.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

import java.util.List;

/**
 * 俱乐部私教
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ClubCoachResponse extends BaseResponse {

    public List<CoachInfoResponse> coachlist;
}
