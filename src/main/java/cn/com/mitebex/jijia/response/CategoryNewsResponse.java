package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 分类消息
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CategoryNewsResponse extends BaseResponse {
}
