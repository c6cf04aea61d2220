package cn.com.mitebex.jijia.entity;

/**
 * 两次体测对比的一行 (文本值)
 */
public class BodyDataBean {

    private String items;
    /** 第一次的值 */
    private String leftnvalue;
    /** 第二次的值 */
    private String nvalue;
    private String nvalue_units;

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getLeftnvalue() {
        return leftnvalue;
    }

    public void setLeftnvalue(String leftnvalue) {
        this.leftnvalue = leftnvalue;
    }

    public String getNvalue() {
        return nvalue;
    }

    public void setNvalue(String nvalue) {
        this.nvalue = nvalue;
    }

    public String getNvalue_units() {
        return nvalue_units;
    }

    public void setNvalue_units(String nvalue_units) {
        this.nvalue_units = nvalue_units;
    }
}
