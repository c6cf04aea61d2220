/*
 * Converts one day of band sleep data from two sources into a common form: a date string plus an
 * ordered list of time slots, each tagged with a STATUS_ code. parseRowData reads an SDK
 * LDSleepRecord whose items already carry start and end times. parseSleepRecord expands a
 * SleepRecord whose hourly entries each hold four quarter-hour codes, and uses setRecordTime to
 * build each slot's times. Both parsers map their source codes onto STATUS_DEEP, STATUS_LIGHT or
 * STATUS_TAKE_OFF, and neither produces STATUS_AWARE.
 */
package cn.com.fenvetix.platform.device.entity;

import android.util.Log;

import cn.com.fenvetix.lkltestapp.utils.DateUtil;

import com.landicorp.android.landibandb3sdk.bean.LDSleepRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 手环
 * 睡眠的实体
 */
public class SleepNewRecord {
    /**
     * parseSleepRecord fills this as yyyy-MM-dd, while parseRowData builds it with
     * DateUtil.formatDateYMD from year, month and day.
     */
    private String date;// 某一天的日期
    // 天的详细睡眠，用arraylist结构来存储
    private ArrayList<SleepDetailItem> record;
    // 深睡眠
    public static final int STATUS_DEEP = 0;
    // 浅睡眠和开始睡觉
    public static final int STATUS_LIGHT = 1;
    // 清醒
    public static final int STATUS_AWARE = 2;
    /**
     * Both parsers use this for every source code they do not map to deep or light sleep, not only
     * for a removed band.
     */
    public static final int STATUS_TAKE_OFF = 3;

    @Override
    public String toString() {
        return "SleepNewRecord{" +
                "date='" + date + '\'' +
                ", record=" + record +
                '}';
    }

    /**
     * 设置日期
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 当天的睡眠详情
     */
    public void setRecord(ArrayList<SleepDetailItem> record) {
        // Stores the given list itself, so later changes to the caller's list show up here, and
        // getRecord hands out this same list.
        this.record = record;
    }

    /**
     * 获取当前日期
     */
    public String getDate() {
        return date;
    }

    /**
     * 获取当天的睡眠详情
     */
    public ArrayList<SleepDetailItem> getRecord() {
        return record;
    }

    /**
     * 解析睡眠的数据来自腕表sdk
     */
    public static SleepNewRecord parseRowData(LDSleepRecord sleepRecord) {
        // With a null input the returned object still exists, but its date and record are both
        // null, so callers must check getRecord before iterating.
        SleepNewRecord sleepData = new SleepNewRecord();

        if (sleepRecord != null) {
            sleepData.setDate(DateUtil.formatDateYMD(sleepRecord.getYear(), sleepRecord.getMonth(), sleepRecord.getDayOfMonth()));

            List<LDSleepRecord.LDSleepRecordItem> record = sleepRecord.getSleepRecordItems();
            ArrayList<SleepDetailItem> detailSleepRecord = new ArrayList<SleepDetailItem>();
            // Items are copied in SDK order, and each source item becomes exactly one
            // SleepDetailItem with its own start and end time.
            for (int i = 0; i < record.size(); i++) {
                SleepDetailItem item = new SleepDetailItem();

                byte startHour = record.get(i).getStartHour();
                byte startMin = record.get(i).getStartMinute();
                byte endHour = record.get(i).getEndHour();
                byte endMin = record.get(i).getEndMinute();
                LDSleepRecord.LDSleepStatus ldSleepStatus = record.get(i).getSleepStatus();
                item.setStartTime(DateUtil.formatDateHM(startHour, startMin));
                item.setEndTime(DateUtil.formatDateHM(endHour, endMin));

                // SLEEP_STATUS_START and SLEEP_STATUS_LIGHT both become STATUS_LIGHT,
                // SLEEP_STATUS_DEEP becomes STATUS_DEEP, and every other SDK status falls to
                // STATUS_TAKE_OFF.
                switch (ldSleepStatus) {

                    case SLEEP_STATUS_START:
                        item.setStatus(STATUS_LIGHT);
                        break;
                    case SLEEP_STATUS_LIGHT:
                        item.setStatus(STATUS_LIGHT);
                        break;
                    case SLEEP_STATUS_DEEP:
                        item.setStatus(STATUS_DEEP);
                        break;
                    default:
                        item.setStatus(STATUS_TAKE_OFF);
                        break;
                }
                detailSleepRecord.add(item);
            }

            sleepData.setRecord(detailSleepRecord);

        }

        return sleepData;
    }

    /**
     * b1 b2 手环
     */
    public static SleepNewRecord parseSleepRecord(SleepRecord sleepRecord) {

        // Unlike parseRowData there is no null check here, so a null sleepRecord, date or record
        // list throws NullPointerException.
        SleepNewRecord sleepData = new SleepNewRecord();

        sleepData.setDate(DateUtil.parseString(sleepRecord.getDate().getTime(), "yyyy-MM-dd"));
        Log.e("sleepDATE", sleepData.getDate() + "");
        ArrayList<SleepRecord.SleepRecordHourItem> originRecord = sleepRecord.getRecord();
        byte slot = 0;
        ArrayList<SleepDetailItem> detailSleepRecord = new ArrayList<SleepDetailItem>();
        // The outer index i is used directly as the hour of day and j as the quarter, so every
        // hourly entry yields four 15-minute slots; for example, 24 entries give 96 items covering
        // hours 0 to 23 in order.
        for (int i = 0; i < originRecord.size(); i++) {
            for (int j = 0; j < 4; j++) {
                SleepDetailItem item = new SleepDetailItem();
                item.setStartTime(setRecordTime(i, j + 1, true));
                item.setEndTime(setRecordTime(i, j + 1, false));
                switch (j) {
                    case 0:
                        slot = originRecord.get(i).getOne();
                        break;
                    case 1:
                        slot = originRecord.get(i).getTwo();
                        break;
                    case 2:
                        slot = originRecord.get(i).getThree();
                        break;
                    default:
                        slot = originRecord.get(i).getFour();
                        break;
                }
                // Code 2 is counted as light sleep, and any code outside 0 to 2 becomes
                // STATUS_TAKE_OFF.
                switch (slot) {
                    case 0:// 深睡
                        item.setStatus(STATUS_DEEP);
                        break;
                    case 1://浅睡
                        item.setStatus(STATUS_LIGHT);
                        break;
                    case 2://有效清醒
                        item.setStatus(STATUS_LIGHT);
                        break;
                    default://摘掉手环
                        item.setStatus(STATUS_TAKE_OFF);
                        break;
                }
                detailSleepRecord.add(item);
                Log.e("sleepdaydetail", item.getStartTime() + " " + item.getEndTime() + " " + item.getStatus() + " " + sleepData.getDate());
            }

        }
        sleepData.setRecord(detailSleepRecord);


        return sleepData;
    }

    /**
     * 记录 time 的详细时间格式为HH:MM:SS
     */
    private static String setRecordTime(int hour, int quarter, boolean isStart) {
        // Builds the time from the hour and the quarter number (1 to 4): the start uses (quarter -
        // 1) * 15 minutes and the end uses quarter * 15. For hour 3 and quarter 2 this gives
        // 03:15:00 as the start and 03:30:00 as the end. Hours from 10 up get no leading zero.
        StringBuilder sb = new StringBuilder();
        if (hour < 10)
            sb.append("0");

        sb.append(hour + ":");
        if (isStart) {
            sb.append("" + (quarter - 1) * 15);
        } else {
            sb.append("" + quarter * 15);
        }

        sb.append(":00");
        return sb.toString();
    }

    /**
     * 睡眠某一段时间状态
     */
    public static class SleepDetailItem {
        private String startTime;// HH:MM:SS
        private String endTime; // HH:MM:SS
        /**
         * Holds one of the STATUS_ constants of the outer class.
         */
        private int status;// 0, 1, 2, 3

        @Override
        public String toString() {
            return "SleepDetailItem{" +
                    "startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", status=" + status +
                    '}' + "\n";
        }

        /**
         * 获取开始时间
         */
        public String getStartTime() {
            return startTime;
        }

        /**
         * 设置设置开始时间
         */
        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * 获取结束时间
         */
        public String getEndTime() {
            return endTime;
        }

        /**
         * 设置结束时间
         */
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * 获取状态
         */
        public int getStatus() {
            return status;
        }

        /**
         * 设置状态
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
