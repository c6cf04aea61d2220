package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 健身记录
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AccountRecordResponse extends BaseResponse {
}
