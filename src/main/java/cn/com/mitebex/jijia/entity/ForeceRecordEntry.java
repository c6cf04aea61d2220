/*
 * Holds the strength-training list response: a string code plus the sessions as ForceData rows.
 */
package cn.com.mitebex.jijia.entity;

import java.util.ArrayList;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 力量训练列表 (code "200" 为成功)
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ForeceRecordEntry {

    public String code;
    /**
     * Stays null until set. getDatas hands out this same list.
     */
    private ArrayList<ForceData> datas;

    public ArrayList<ForceData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ForceData> datas) {
        this.datas = datas;
    }
}
