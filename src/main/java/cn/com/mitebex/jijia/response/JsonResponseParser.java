/*
 * Turns each raw response string into an instance of the requested class with fastjson, logging
 * the text first.
 */
package cn.com.mitebex.jijia.response;

import cn.com.mitebex.jijia.utils.Logger;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

/**
 * 数据解析
 */
public class JsonResponseParser implements ResponseParser {

    private static final String TAG = "JsonObject";

    /**
     * Empty, so no status or header check runs before parse.
     */
    @Override
    public void checkResponse(UriRequest request) throws Throwable {

    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass,
                        String result) throws Throwable {
        Logger.e(TAG, "接口返回的数据-------->" + result);
        // Only resultClass is used, so generic detail in resultType is not applied; malformed JSON
        // throws out of parse.
        return JSON.parseObject(result, resultClass);
    }

}
