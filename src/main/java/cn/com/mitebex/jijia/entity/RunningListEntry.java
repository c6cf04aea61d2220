/*
 * Page of aerobic workouts plus totals, built by xUtils through JsonResponseParser; success is
 * signalled by code, which is a String, so test it with "200".equals(code).
 */
package cn.com.mitebex.jijia.entity;

import java.util.ArrayList;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 有氧运动列表 (code "200" 为成功)
 */
@HttpResponse(parser = JsonResponseParser.class)
public class RunningListEntry {

    private String code;
    /**
     * Null until assigned; the signature uses ArrayList rather than List, so callers get that
     * concrete type.
     */
    private ArrayList<RunningDatas> datas;
    /**
     * Totals are kept as set; nothing here recomputes them from datas.
     */
    private float totalDistance;
    private int total;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<RunningDatas> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<RunningDatas> datas) {
        this.datas = datas;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // datas is printed through ArrayList.toString, which calls each RunningDatas.toString;
        // RunningDatas does not override it, so each entry shows as class name and hash.
        return "RunningListEntry{code='" + code + "', total=" + total + ", totalDistance=" + totalDistance + ", datas=" + datas + '}';
    }
}
