/*
 * Response carrying a single public code string that fastjson binds directly.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class SuanierResponse extends BaseResponse{
	public String code;

	/**
	 * Prints only code, not the fields inherited from BaseResponse.
	 */
	@Override
	public String toString() {
		return "SuanierResponse [code=" + code + "]";
	}
	
}
