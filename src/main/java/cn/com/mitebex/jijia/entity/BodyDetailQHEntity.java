/*
 * Holds one detailed body-composition result as returned by the API, on top of the inherited
 * status and msg. The scalar measures come as por/ratio double pairs plus a basic metabolism
 * value, and each has its own _units string, so a value and its unit travel separately. The row
 * lists reuse row shapes from InbodyDetailResponse through empty subclasses, and
 * BodyMeasurementMode is used directly. Every accessor returns or stores the reference itself.
 */
package cn.com.mitebex.jijia.entity;

import java.util.List;

import cn.com.mitebex.jijia.response.BodyMeasurementMode;
import cn.com.mitebex.jijia.response.InbodyDetailResponse;
import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 清华同方人体成分详情
 */
@HttpResponse(parser = JsonResponseParser.class)
public class BodyDetailQHEntity extends BaseEntity {

    /**
     * Grade, body type and test date are kept as strings, exactly as received.
     */
    private String grade;
    private String bodytype;
    private String testdate;
    /**
     * A double left unset stays 0.0, so an absent value and a measured zero cannot be told apart
     * here.
     */
    private double fatpor;
    private double fatratio;
    private double sclerotinpor;
    private double sclerotinratio;
    private double proteinpor;
    private double proteinratio;
    private double moisturepor;
    private double moistureratio;
    private double basicmetabolism;
    /**
     * Unit strings are paired with the doubles above, one per value, and grade has its own unit
     * too.
     */
    private String fatpor_units;
    private String fatratio_units;
    private String sclerotinpor_units;
    private String sclerotinratio_units;
    private String proteinpor_units;
    private String proteinratio_units;
    private String moisturepor_units;
    private String moistureratio_units;
    private String grade_units;
    private String basicmetabolism_units;
    /**
     * A list field left unset is null rather than empty.
     */
    private List<HumanbodycontentBean> humanbodycontent;
    private List<BasisdataBean> basisdata;
    private List<BodyfatBean> bodyfat;
    private List<BodyMeasurementMode> fatcontent;
    private List<MoisturecontentBean> moisturecontent;
    private List<ProteincontentBean> proteincontent;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getBodytype() {
        return bodytype;
    }

    public void setBodytype(String bodytype) {
        this.bodytype = bodytype;
    }

    public String getTestdate() {
        return testdate;
    }

    public void setTestdate(String testdate) {
        this.testdate = testdate;
    }

    public double getFatpor() {
        return fatpor;
    }

    public void setFatpor(double fatpor) {
        this.fatpor = fatpor;
    }

    public double getFatratio() {
        return fatratio;
    }

    public void setFatratio(double fatratio) {
        this.fatratio = fatratio;
    }

    public double getSclerotinpor() {
        return sclerotinpor;
    }

    public void setSclerotinpor(double sclerotinpor) {
        this.sclerotinpor = sclerotinpor;
    }

    public double getSclerotinratio() {
        return sclerotinratio;
    }

    public void setSclerotinratio(double sclerotinratio) {
        this.sclerotinratio = sclerotinratio;
    }

    public double getProteinpor() {
        return proteinpor;
    }

    public void setProteinpor(double proteinpor) {
        this.proteinpor = proteinpor;
    }

    public double getProteinratio() {
        return proteinratio;
    }

    public void setProteinratio(double proteinratio) {
        this.proteinratio = proteinratio;
    }

    public double getMoisturepor() {
        return moisturepor;
    }

    public void setMoisturepor(double moisturepor) {
        this.moisturepor = moisturepor;
    }

    public double getMoistureratio() {
        return moistureratio;
    }

    public void setMoistureratio(double moistureratio) {
        this.moistureratio = moistureratio;
    }

    public double getBasicmetabolism() {
        return basicmetabolism;
    }

    public void setBasicmetabolism(double basicmetabolism) {
        this.basicmetabolism = basicmetabolism;
    }

    public String getFatpor_units() {
        return fatpor_units;
    }

    public void setFatpor_units(String fatpor_units) {
        this.fatpor_units = fatpor_units;
    }

    public String getFatratio_units() {
        return fatratio_units;
    }

    public void setFatratio_units(String fatratio_units) {
        this.fatratio_units = fatratio_units;
    }

    public String getSclerotinpor_units() {
        return sclerotinpor_units;
    }

    public void setSclerotinpor_units(String sclerotinpor_units) {
        this.sclerotinpor_units = sclerotinpor_units;
    }

    public String getSclerotinratio_units() {
        return sclerotinratio_units;
    }

    public void setSclerotinratio_units(String sclerotinratio_units) {
        this.sclerotinratio_units = sclerotinratio_units;
    }

    public String getProteinpor_units() {
        return proteinpor_units;
    }

    public void setProteinpor_units(String proteinpor_units) {
        this.proteinpor_units = proteinpor_units;
    }

    public String getProteinratio_units() {
        return proteinratio_units;
    }

    public void setProteinratio_units(String proteinratio_units) {
        this.proteinratio_units = proteinratio_units;
    }

    public String getMoisturepor_units() {
        return moisturepor_units;
    }

    public void setMoisturepor_units(String moisturepor_units) {
        this.moisturepor_units = moisturepor_units;
    }

    public String getMoistureratio_units() {
        return moistureratio_units;
    }

    public void setMoistureratio_units(String moistureratio_units) {
        this.moistureratio_units = moistureratio_units;
    }

    public String getGrade_units() {
        return grade_units;
    }

    public void setGrade_units(String grade_units) {
        this.grade_units = grade_units;
    }

    public String getBasicmetabolism_units() {
        return basicmetabolism_units;
    }

    public void setBasicmetabolism_units(String basicmetabolism_units) {
        this.basicmetabolism_units = basicmetabolism_units;
    }

    /**
     * Returns the stored list itself, so changes made by a caller change this entity.
     */
    public List<HumanbodycontentBean> getHumanbodycontent() {
        return humanbodycontent;
    }

    public void setHumanbodycontent(List<HumanbodycontentBean> humanbodycontent) {
        this.humanbodycontent = humanbodycontent;
    }

    public List<BasisdataBean> getBasisdata() {
        return basisdata;
    }

    public void setBasisdata(List<BasisdataBean> basisdata) {
        this.basisdata = basisdata;
    }

    public List<BodyfatBean> getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(List<BodyfatBean> bodyfat) {
        this.bodyfat = bodyfat;
    }

    public List<BodyMeasurementMode> getFatcontent() {
        return fatcontent;
    }

    public void setFatcontent(List<BodyMeasurementMode> fatcontent) {
        this.fatcontent = fatcontent;
    }

    public List<MoisturecontentBean> getMoisturecontent() {
        return moisturecontent;
    }

    public void setMoisturecontent(List<MoisturecontentBean> moisturecontent) {
        this.moisturecontent = moisturecontent;
    }

    public List<ProteincontentBean> getProteincontent() {
        return proteincontent;
    }

    public void setProteincontent(List<ProteincontentBean> proteincontent) {
        this.proteincontent = proteincontent;
    }

    /**
     * Empty subclass that takes the fields of InbodyDetailResponse.PercentdataBean unchanged.
     */
    public static class HumanbodycontentBean extends InbodyDetailResponse.PercentdataBean {
    }

    /**
     * Takes its fields from InbodyDetailResponse.GoaldataBean unchanged.
     */
    public static class BasisdataBean extends InbodyDetailResponse.GoaldataBean {
    }

    /**
     * Shares the base type NutritionalanalysisBean with MoisturecontentBean, so both lists have
     * the same row shape.
     */
    public static class BodyfatBean extends InbodyDetailResponse.NutritionalanalysisBean {
    }

    public static class MoisturecontentBean extends InbodyDetailResponse.NutritionalanalysisBean {
    }

    /**
     * The only row type here that is defined locally: an item name, a value and a unit, all held
     * as strings.
     */
    public static class ProteincontentBean {

        /**
         * Public with no accessor, unlike items and nvalue.
         */
        public String nvalue_units;
        private String items;
        private String nvalue;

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
    }
}
