/*
 * Adds one public string, clublogo, to the BaseResponse fields, with JsonResponseParser declared
 * as its parser.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 俱乐部logo
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ClubLogoBean extends BaseResponse {

    public String clublogo;
}
