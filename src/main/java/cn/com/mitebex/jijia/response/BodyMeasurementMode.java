package cn.com.mitebex.jijia.response;

/**
 * 体测数据的一项 (items, nvalue, nvalue_units 同 InBody 的营养分析项)
 */
public class BodyMeasurementMode extends InbodyDetailResponse.NutritionalanalysisBean {

    private String norm;

    public void setNorm(String norm) {
        this.norm = norm;
    }
}
