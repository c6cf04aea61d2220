/*
 * Fitness totals as five public fields. distance is the only double, so it keeps fractional
 * kilometres such as 3.5.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 健身记录
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AccountRecordResponse extends BaseResponse {

    /** 签到次数、上完的课、跑步里程(公里)、力量训练次数、总消耗(千卡) */
    public int signing;
    public int accomplish;
    public double distance;
    public int strength;
    public int calorie;
}
