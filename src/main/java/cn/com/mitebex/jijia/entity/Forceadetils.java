/*
 * Holds a strength-training detail response. It does not extend BaseEntity: it checks success
 * through its own string code, and it carries the device name, calories and a list of WeightList
 * rows.
 */
package cn.com.mitebex.jijia.entity;

import java.util.ArrayList;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 力量训练详情 (code "200" 为成功)
 */
@HttpResponse(parser = JsonResponseParser.class)
public class Forceadetils {

    /**
     * Success is compared as the text "200", not a number.
     */
    public String code;
    public String msg;
    public String devicename;
    public int calorie;
    private ArrayList<WeightList> datas;

    public ArrayList<WeightList> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<WeightList> datas) {
        this.datas = datas;
    }
}
