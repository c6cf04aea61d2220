package cn.com.mitebex.jijia.response;

/**
 * 体测数据的一项 (带百分比和状态)
 */
public class BodyMeasurementModeRe {

    private String items;
    private String nvalue;
    private String nvalue_units;
    /** 超标 / 正常 / 偏低 */
    private String rsstatus;
    private double percent;

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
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

    public String getRsstatus() {
        return rsstatus;
    }

    public void setRsstatus(String rsstatus) {
        this.rsstatus = rsstatus;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
