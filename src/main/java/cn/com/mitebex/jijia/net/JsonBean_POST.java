/*
 * Sends two POST requests through the xUtils HTTP client, each handing the caller's parameters and
 * callback straight to x.http().post, which delivers the parsed response asynchronously.
 */
package cn.com.mitebex.jijia.net;

import cn.com.mitebex.jijia.response.AccountMembershiptypeResponse;
import cn.com.mitebex.jijia.response.UserDataInfo;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds no fields, so one instance can serve any number of calls.
 */
public class JsonBean_POST {
	/**
	 * 注册
	 * 
	 * @param params
	 * @param common
	 */
	public void getAccountRegister(RequestParams params,
								   Callback.CommonCallback<AccountMembershiptypeResponse> common) {

		x.http().post(params, common);
	}

	/**
	 * 完善個人信息
	 * 
	 * @param params
	 * @param common
	 */
	public void AccountInfo(RequestParams params,
							Callback.CommonCallback<UserDataInfo> common) {

		x.http().post(params, common);
	}

}
