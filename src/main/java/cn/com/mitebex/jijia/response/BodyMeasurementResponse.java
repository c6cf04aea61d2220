/*
 * Body composition result parsed from JSON: scalar readings, their unit strings, and six lists of
 * per-item readings. Each of ten readings has a sibling field with the _units suffix that holds
 * its unit, so a display joins the two, for example a fatpor of "18.5" with fatpor_units of "kg"
 * reads "18.5kg". Every value is a String, so no number parsing or range check happens here. Five
 * lists hold BodyMeasurementMode items, while humanbodycontent alone uses BodyMeasurementModeRe.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 人体成分测量结果
 */
@HttpResponse(parser = JsonResponseParser.class)
public class BodyMeasurementResponse extends BaseResponse {

    /**
     * grade is a string like the other readings, and grade_units is its unit partner.
     */
    private String grade;
    /**
     * bodytype is the only scalar with no _units partner, so it is shown as sent.
     */
    private String bodytype;
    /**
     * Each of four components comes as a por and a ratio field: fat here, then sclerotin, protein
     * and moisture in the same order.
     */
    private String fatpor;
    private String fatratio;
    private String sclerotinpor;
    private String sclerotinratio;
    private String proteinpor;
    private String proteinratio;
    private String moisturepor;
    private String moistureratio;
    /**
     * basicmetabolism is paired with basicmetabolism_units, the last of the unit fields.
     */
    private String basicmetabolism;
    /**
     * The _units block follows the readings above in the same order, except that grade's unit sits
     * after moistureratio's instead of first.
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
     * basisdata through proteincontent share one item type, so code written for one of these lists
     * works for all five. Each starts null until set.
     */
    private List<BodyMeasurementMode> basisdata;
    private List<BodyMeasurementMode> bodyfat;
    private List<BodyMeasurementMode> fatcontent;
    private List<BodyMeasurementMode> moisturecontent;
    private List<BodyMeasurementMode> proteincontent;
    /**
     * Only this list holds BodyMeasurementModeRe, so only its items carry rsstatus and percent.
     */
    private List<BodyMeasurementModeRe> humanbodycontent;

    /**
     * Getters return the stored reference, so a returned list is the same object this response
     * holds, and changes made through it show here.
     */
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

    public String getFatpor() {
        return fatpor;
    }

    public void setFatpor(String fatpor) {
        this.fatpor = fatpor;
    }

    public String getFatratio() {
        return fatratio;
    }

    public void setFatratio(String fatratio) {
        this.fatratio = fatratio;
    }

    public String getSclerotinpor() {
        return sclerotinpor;
    }

    public void setSclerotinpor(String sclerotinpor) {
        this.sclerotinpor = sclerotinpor;
    }

    public String getSclerotinratio() {
        return sclerotinratio;
    }

    public void setSclerotinratio(String sclerotinratio) {
        this.sclerotinratio = sclerotinratio;
    }

    public String getProteinpor() {
        return proteinpor;
    }

    public void setProteinpor(String proteinpor) {
        this.proteinpor = proteinpor;
    }

    public String getProteinratio() {
        return proteinratio;
    }

    public void setProteinratio(String proteinratio) {
        this.proteinratio = proteinratio;
    }

    public String getMoisturepor() {
        return moisturepor;
    }

    public void setMoisturepor(String moisturepor) {
        this.moisturepor = moisturepor;
    }

    public String getMoistureratio() {
        return moistureratio;
    }

    public void setMoistureratio(String moistureratio) {
        this.moistureratio = moistureratio;
    }

    public String getBasicmetabolism() {
        return basicmetabolism;
    }

    public void setBasicmetabolism(String basicmetabolism) {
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
     * Null when the list was never set, so callers should check before iterating.
     */
    public List<BodyMeasurementMode> getBasisdata() {
        return basisdata;
    }

    public void setBasisdata(List<BodyMeasurementMode> basisdata) {
        this.basisdata = basisdata;
    }

    public List<BodyMeasurementMode> getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(List<BodyMeasurementMode> bodyfat) {
        this.bodyfat = bodyfat;
    }

    public List<BodyMeasurementMode> getFatcontent() {
        return fatcontent;
    }

    public void setFatcontent(List<BodyMeasurementMode> fatcontent) {
        this.fatcontent = fatcontent;
    }

    public List<BodyMeasurementMode> getMoisturecontent() {
        return moisturecontent;
    }

    public void setMoisturecontent(List<BodyMeasurementMode> moisturecontent) {
        this.moisturecontent = moisturecontent;
    }

    public List<BodyMeasurementMode> getProteincontent() {
        return proteincontent;
    }

    public void setProteincontent(List<BodyMeasurementMode> proteincontent) {
        this.proteincontent = proteincontent;
    }

    /**
     * Null when never set; each item here also exposes getRsstatus and getPercent.
     */
    public List<BodyMeasurementModeRe> getHumanbodycontent() {
        return humanbodycontent;
    }

    public void setHumanbodycontent(List<BodyMeasurementModeRe> humanbodycontent) {
        this.humanbodycontent = humanbodycontent;
    }
}
