/*
 * Holds one day's sleep as a list of hourly items, each with four bytes for consecutive quarter
 * hours. The list is stored by reference, not copied, so later changes by whoever holds it show
 * through getRecord.
 */
package cn.com.fenvetix.platform.device.entity;

import java.util.ArrayList;
import java.util.Date;

/**
 * b1 b2 手环
 * 一天的睡眠，每小时一项，每项 4 个 15 分钟的状态（0 深睡，1 浅睡，2 清醒，其它 摘下）
 */
public class SleepRecord {
    private Date date;
    private ArrayList<SleepRecordHourItem> record;

    public SleepRecord(Date date, ArrayList<SleepRecordHourItem> record) {
        this.date = date;
        this.record = record;
    }

    public Date getDate() {
        return date;
    }

    public ArrayList<SleepRecordHourItem> getRecord() {
        return record;
    }

    /**
     * The quarters are in order one to four; for example, getThree covers minutes 30 to 45 of that
     * hour.
     */
    public static class SleepRecordHourItem {
        private byte one, two, three, four;

        public SleepRecordHourItem(byte one, byte two, byte three, byte four) {
            this.one = one;
            this.two = two;
            this.three = three;
            this.four = four;
        }

        public byte getOne() {
            return one;
        }

        public byte getTwo() {
            return two;
        }

        public byte getThree() {
            return three;
        }

        public byte getFour() {
            return four;
        }
    }
}
