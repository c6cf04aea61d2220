/*
 * Holds one day's activity as a date and a list of hourly items, all filled through setters after
 * construction. Each item carries run and walk counts, minutes and distances, plus distance and
 * calorie fields. The record list is stored by reference, and it stays null until setRecord is
 * called.
 */
package cn.com.fenvetix.platform.device.entity;

import java.util.Date;
import java.util.List;

/**
 * 手环
 * 一天的运动记录，按小时汇总
 */
public class SportsRecord {
    private Date date;
    private List<SportsRecordHourItem> record;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<SportsRecordHourItem> getRecord() {
        return record;
    }

    public void setRecord(List<SportsRecordHourItem> record) {
        this.record = record;
    }

    /**
     * 一小时的跑步、走路步数（步）、时间（分钟）、距离（米），distance、calorie 为当天总数
     */
    public static class SportsRecordHourItem {
        /**
         * runDistance and walkDistance can be set but have no getter in this class, so they cannot
         * be read back through it.
         */
        private int runCount, runTime, runDistance;
        private int walkCount, walkTime, walkDistance;
        /**
         * Kept beside the hourly fields; because they are not per-hour figures, adding them across
         * items would not give an hourly breakdown.
         */
        private int distance, calorie;

        public int getRunCount() {
            return runCount;
        }

        public void setRunCount(int runCount) {
            this.runCount = runCount;
        }

        public int getRunTime() {
            return runTime;
        }

        public void setRunTime(int runTime) {
            this.runTime = runTime;
        }

        public void setRunDistance(int runDistance) {
            this.runDistance = runDistance;
        }

        public int getWalkCount() {
            return walkCount;
        }

        public void setWalkCount(int walkCount) {
            this.walkCount = walkCount;
        }

        public int getWalkTime() {
            return walkTime;
        }

        public void setWalkTime(int walkTime) {
            this.walkTime = walkTime;
        }

        public void setWalkDistance(int walkDistance) {
            this.walkDistance = walkDistance;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getCalorie() {
            return calorie;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }
    }
}
