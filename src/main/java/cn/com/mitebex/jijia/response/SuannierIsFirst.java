/*
 * Response with public code, msg and used fields that fastjson binds directly.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class SuannierIsFirst extends BaseResponse{
	public String code;
	public String msg;
	/**
	 * Stays 0 when the used key is absent.
	 */
	public int used;
	@Override
	public String toString() {
		return "SuannierIsFirst [code=" + code + ", msg=" + msg + ", used="
				+ used + "]";
	}
	
}
