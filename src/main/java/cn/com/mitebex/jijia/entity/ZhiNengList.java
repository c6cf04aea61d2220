/*
 * Smart-device message list whose entries reuse NewsListEntry.DatasBean; code is a String, so
 * success is tested with "200".equals(code), and datas may be null.
 */
package cn.com.mitebex.jijia.entity;

import java.util.ArrayList;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import cn.com.mitebex.jijia.response.NewsListEntry;
import org.xutils.http.annotation.HttpResponse;

/**
 * 智能设备消息列表 (code "200" 为成功)
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ZhiNengList {

    public String code;
    public ArrayList<NewsListEntry.DatasBean> datas;
}
