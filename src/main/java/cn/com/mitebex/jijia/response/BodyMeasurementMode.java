package cn.com.mitebex.jijia.response;

/**
 * 体测数据的一项
 */
public class BodyMeasurementMode {

    private String items;
    private String nvalue;
    private String nvalue_units;
    private String norm;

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

    public void setNorm(String norm) {
        this.norm = norm;
    }
}
