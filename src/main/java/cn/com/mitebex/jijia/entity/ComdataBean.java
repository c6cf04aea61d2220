/*
 * Adds the first measurement's value as a double to a GoaldataBean row, so one object holds both
 * sides of a numeric comparison.
 */
package cn.com.mitebex.jijia.entity;

import cn.com.mitebex.jijia.response.InbodyDetailResponse;

/**
 * 两次体测对比的一行 (数值): 第二次的值是 nvalue, 第一次的值是 leftnvalue
 */
public class ComdataBean extends InbodyDetailResponse.GoaldataBean {

    /**
     * Stays 0.0 if never set.
     */
    private double leftnvalue;

    public double getLeftnvalue() {
        return leftnvalue;
    }

    public void setLeftnvalue(double leftnvalue) {
        this.leftnvalue = leftnvalue;
    }
}
