/*
 * Holds a list of body-measurement records from a server reply; the @HttpResponse annotation has
 * xUtils build it through JsonResponseParser, and it inherits whatever BaseEntity declares. Each
 * Measure keeps every value as a String, so a number such as score arrives as text and must be
 * parsed before any arithmetic.
 */
package cn.com.mitebex.jijia.entity;

import java.io.Serializable;
import java.util.List;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 体测记录列表
 */
@HttpResponse(parser = JsonResponseParser.class)
public class MeasureListEntity extends BaseEntity {

    /**
     * Null until something assigns it, so check for null before iterating.
     */
    private List<Measure> measurelist;

    public List<Measure> getMeasurelist() {
        return measurelist;
    }

    public void setMeasurelist(List<Measure> measurelist) {
        this.measurelist = measurelist;
    }

    /**
     * Implements Serializable, so a single record can travel through Java serialization, such as
     * an Android Bundle extra, without conversion.
     */
    public static class Measure implements Serializable {

        private String bodyid;
        /** InBody / tsinghua / inbody570 / suanier */
        private String devicesource;
        /** yyyy-MM-dd HH:mm:ss */
        private String bodytime;
        /**
         * Kept as text like every other field here; compare values with equals, not ==.
         */
        private String bodytype;
        private String score;

        public String getBodyid() {
            return bodyid;
        }

        public void setBodyid(String bodyid) {
            this.bodyid = bodyid;
        }

        public String getDevicesource() {
            return devicesource;
        }

        public void setDevicesource(String devicesource) {
            this.devicesource = devicesource;
        }

        public String getBodytime() {
            return bodytime;
        }

        public void setBodytime(String bodytime) {
            this.bodytime = bodytime;
        }

        public String getBodytype() {
            return bodytype;
        }

        public void setBodytype(String bodytype) {
            this.bodytype = bodytype;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
