/*
 * History of nightly sleep records, built by xUtils through JsonResponseParser and inheriting
 * whatever BaseEntity declares. Each SleeplistBean gives one date, bedtime and wake time as text,
 * and three durations as int minutes.
 */
package cn.com.mitebex.jijia.entity;

import java.util.List;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 历史睡眠
 */
@HttpResponse(parser = JsonResponseParser.class)
public class SleepListEntity extends BaseEntity {

    /**
     * Null until assigned, so check before iterating.
     */
    private List<SleeplistBean> sleeplist;

    public List<SleeplistBean> getSleeplist() {
        return sleeplist;
    }

    public void setSleeplist(List<SleeplistBean> sleeplist) {
        this.sleeplist = sleeplist;
    }

    /**
     * Not Serializable, unlike MeasureListEntity.Measure and MyClubEntity.Club.
     */
    public static class SleeplistBean {

        private String date;
        /** HH:mm */
        private String gosleeptime;
        /**
         * Kept as text; nothing here parses it or checks it against gosleeptime.
         */
        private String getuptime;
        /** 分钟 */
        private int sleeptime;
        /**
         * Set independently of sleeptime; nothing here checks that deep plus shallow equals it.
         */
        private int deepsleeptime;
        private int shallowsleeptime;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getGosleeptime() {
            return gosleeptime;
        }

        public void setGosleeptime(String gosleeptime) {
            this.gosleeptime = gosleeptime;
        }

        public String getGetuptime() {
            return getuptime;
        }

        public void setGetuptime(String getuptime) {
            this.getuptime = getuptime;
        }

        public int getSleeptime() {
            return sleeptime;
        }

        public void setSleeptime(int sleeptime) {
            this.sleeptime = sleeptime;
        }

        public int getDeepsleeptime() {
            return deepsleeptime;
        }

        public void setDeepsleeptime(int deepsleeptime) {
            this.deepsleeptime = deepsleeptime;
        }

        public int getShallowsleeptime() {
            return shallowsleeptime;
        }

        public void setShallowsleeptime(int shallowsleeptime) {
            this.shallowsleeptime = shallowsleeptime;
        }
    }
}
