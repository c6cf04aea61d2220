package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 消息列表
 */
@HttpResponse(parser = JsonResponseParser.class)
public class NewsListEntry extends BaseResponse {
}
