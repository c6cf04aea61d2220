package cn.com.mitebex.jijia.entity;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 智能设备消息设为已读
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ZhiNengSetread {
}
