package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 消息设为已读
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ChangeStatusEntry extends BaseResponse {
}
