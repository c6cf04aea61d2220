/*
 * One body measurement item that adds a status label and a percentage to the fields it inherits.
 */
package cn.com.mitebex.jijia.response;

/**
 * 体测数据的一项 (带百分比和状态)
 */
public class BodyMeasurementModeRe extends InbodyDetailResponse.NutritionalanalysisBean {

    /** 超标 / 正常 / 偏低 */
    private String rsstatus;
    /**
     * percent is a double, so fractional values such as 87.5 are kept; an unset value reads as
     * 0.0.
     */
    private double percent;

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
