package cn.com.mitebex.jijia.entity;

/**
 * 两次体测对比的一行 (数值)
 */
public class ComdataBean {

    private String items;
    /** 第一次的值 */
    private double leftnvalue;
    /** 第二次的值 */
    private double nvalue;
    private String nvalue_units;

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public double getLeftnvalue() {
        return leftnvalue;
    }

    public void setLeftnvalue(double leftnvalue) {
        this.leftnvalue = leftnvalue;
    }

    public double getNvalue() {
        return nvalue;
    }

    public void setNvalue(double nvalue) {
        this.nvalue = nvalue;
    }

    public String getNvalue_units() {
        return nvalue_units;
    }

    public void setNvalue_units(String nvalue_units) {
        this.nvalue_units = nvalue_units;
    }
}
