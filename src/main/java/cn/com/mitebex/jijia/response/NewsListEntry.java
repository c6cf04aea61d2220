/*
 * The message list is declared as ArrayList rather than List; each DatasBean holds id, title,
 * content and time strings and a read flag that defaults to false.
 */
package cn.com.mitebex.jijia.response;

import java.util.ArrayList;

import org.xutils.http.annotation.HttpResponse;

/**
 * 消息列表
 */
@HttpResponse(parser = JsonResponseParser.class)
public class NewsListEntry extends BaseResponse {

    public ArrayList<DatasBean> datas;

    /** 一条消息 (俱乐部消息和智能设备消息同样的字段) */
    public static class DatasBean {
        public String id;
        public String title;
        public String content;
        public String time;
        public boolean read;
    }
}
