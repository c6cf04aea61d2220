/*
 * Holds the heart-rate history response. It inherits status and msg from BaseEntity and adds a
 * list of rows, each pairing a date with a heart rate as strings.
 */
package cn.com.mitebex.jijia.entity;

import java.util.List;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 历史心率
 */
@HttpResponse(parser = JsonResponseParser.class)
public class HeartListEntity extends BaseEntity {

    /**
     * A list left unset is null, so a reply without this field reads as null rather than empty.
     */
    private List<HeartlistBean> heartlist;

    public List<HeartlistBean> getHeartlist() {
        return heartlist;
    }

    public void setHeartlist(List<HeartlistBean> heartlist) {
        this.heartlist = heartlist;
    }

    /**
     * A static nested class, so rows are created without an outer HeartListEntity.
     */
    public static class HeartlistBean {

        private String date;
        private String heartrate;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getHeartrate() {
            return heartrate;
        }

        public void setHeartrate(String heartrate) {
            this.heartrate = heartrate;
        }
    }
}
