package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 有氧运动
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CardioResponse extends BaseResponse {
}
