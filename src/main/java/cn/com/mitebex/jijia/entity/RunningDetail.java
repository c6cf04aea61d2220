package cn.com.mitebex.jijia.entity;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 有氧运动详情 (code "200" 为成功)
 */
@HttpResponse(parser = JsonResponseParser.class)
public class RunningDetail {

    public String code;
}
