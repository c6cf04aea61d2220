/*
 * Holds the decoded body of one detail response: xUtils hands the raw text to JsonResponseParser,
 * and fastjson fills the header values and six lists of nested row beans by matching JSON keys to
 * setter or public field names. Each row bean pairs an items label with a value and its unit. The
 * percent rows also carry a status string and a percent. The class has no logic of its own. A key
 * missing from the response leaves its field at the Java default: null for strings and lists, 0
 * for numbers.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Routes xUtils responses for this type through JsonResponseParser, so the field names below must
 * match the JSON keys exactly for binding to work.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class InbodyDetailResponse extends BaseResponse {

    /**
     * Header values are kept as text, so score and bodytime arrive unparsed and any numeric or
     * date handling falls to the caller.
     */
    private String bodyid;
    private String score;
    private String bodytype;
    private String bodytime;
    /**
     * Exposed through overrides of the BaseResponse accessors, so reading status through a
     * BaseResponse reference returns this field; it is 0 when the response has no status key.
     */
    private int status;

    /**
     * Each list below stays null, not empty, when its key is absent, so callers must null-check
     * before iterating.
     */
    private List<CatadataBean> catadata;

    private List<PercentdataBean> percentdata;

    private List<GoaldataBean> goaldata;

    private List<FatdataBean> fatdata;

    /**
     * Inside this class the name resolves to the nested MuscledataBean, which shadows the empty
     * top-level class of the same name in this package.
     */
    private List<MuscledataBean> muscledata;

    private List<NutritionalanalysisBean> nutritionalanalysis;

    public String getBodyid() {
        return bodyid;
    }

    public void setBodyid(String bodyid) {
        this.bodyid = bodyid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getBodytype() {
        return bodytype;
    }

    public void setBodytype(String bodytype) {
        this.bodytype = bodytype;
    }

    public String getBodytime() {
        return bodytime;
    }

    public void setBodytime(String bodytime) {
        this.bodytime = bodytime;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    public List<CatadataBean> getCatadata() {
        return catadata;
    }

    public void setCatadata(List<CatadataBean> catadata) {
        this.catadata = catadata;
    }

    public List<PercentdataBean> getPercentdata() {
        return percentdata;
    }

    public void setPercentdata(List<PercentdataBean> percentdata) {
        this.percentdata = percentdata;
    }

    public List<GoaldataBean> getGoaldata() {
        return goaldata;
    }

    public void setGoaldata(List<GoaldataBean> goaldata) {
        this.goaldata = goaldata;
    }

    public List<FatdataBean> getFatdata() {
        return fatdata;
    }

    public void setFatdata(List<FatdataBean> fatdata) {
        this.fatdata = fatdata;
    }

    public List<MuscledataBean> getMuscledata() {
        return muscledata;
    }

    public void setMuscledata(List<MuscledataBean> muscledata) {
        this.muscledata = muscledata;
    }

    public List<NutritionalanalysisBean> getNutritionalanalysis() {
        return nutritionalanalysis;
    }

    public void setNutritionalanalysis(List<NutritionalanalysisBean> nutritionalanalysis) {
        this.nutritionalanalysis = nutritionalanalysis;
    }

    /**
     * Row with a label, a numeric value and its unit, plus a percent that has no accessor.
     */
    public static class CatadataBean {
        private String items;
        /**
         * A numeric string such as "12.5" is converted to 12.5 by fastjson; a missing key leaves
         * 0.0, which cannot be told apart from a real zero.
         */
        private double nvalue;
        private String nvalue_units;
        /**
         * Public with no getter or setter, unlike PercentdataBean.percent, so fastjson binds it as
         * a field and code reads it directly; it is 0.0 when the row has no percent key.
         */
        public double percent;

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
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

    /**
     * Same shape as CatadataBean plus rsstatus, a status kept as raw text, with percent reached
     * through accessors.
     */
    public static class PercentdataBean {
        private String items;
        private double nvalue;
        private String nvalue_units;
        private String rsstatus;
        private double percent;

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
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

    /**
     * GoaldataBean, FatdataBean and MuscledataBean have the same field set with no percent, yet
     * they are separate types, so a row of one cannot be placed in another's list.
     */
    public static class GoaldataBean {
        private String items;
        private double nvalue;
        private String nvalue_units;

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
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

    public static class FatdataBean {
        private String items;
        private double nvalue;
        private String nvalue_units;

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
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

    public static class MuscledataBean {
        private String items;
        private double nvalue;
        private String nvalue_units;

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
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

    /**
     * Unlike the other rows, nvalue here is a String, so the value is held as text and callers
     * must parse it before doing arithmetic.
     */
    public static class NutritionalanalysisBean {
        private String items;
        private String nvalue;
        private String nvalue_units;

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
    }
}
