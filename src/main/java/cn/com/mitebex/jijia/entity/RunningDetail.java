/*
 * Detail of one aerobic workout, filled straight into public fields; check that code equals "200"
 * before using the other values.
 */
package cn.com.mitebex.jijia.entity;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 有氧运动详情 (code "200" 为成功)
 */
@HttpResponse(parser = JsonResponseParser.class)
public class RunningDetail {

    public String code;
    public String msg;
    /** 开始时间、里程(公里)、时长(秒)、配速(分钟/公里)、卡路里、来源设备 */
    public String starttime;
    public float distance;
    public int seconds;
    public double pace;
    public int calorie;
    public String devicename;
}
