/*
 * One night of sleep to be uploaded, with the same fields as SleepListEntity.SleeplistBean except
 * that the date field is named statdate.
 */
package cn.com.mitebex.jijia.entity;

/**
 * 睡眠数据 (上传), 字段同 SleepListEntity.SleeplistBean
 */
public class SleepEntity {

    /** yyyy-MM-dd, 历史结束时为 "0-0-0" */
    private String statdate;
    /**
     * Bedtime and wake time have setters but no getters, so outside code can read back only
     * statdate.
     */
    private String gosleeptime;
    private String getuptime;
    /** 分钟 */
    private int sleeptime;
    /**
     * Deep and shallow minutes are set separately; nothing checks that they add up to sleeptime.
     */
    private int deepsleeptime;
    private int shallowsleeptime;

    public String getStatdate() {
        return statdate;
    }

    public void setStatdate(String statdate) {
        this.statdate = statdate;
    }

    public void setGosleeptime(String gosleeptime) {
        this.gosleeptime = gosleeptime;
    }

    public void setGetuptime(String getuptime) {
        this.getuptime = getuptime;
    }

    public void setSleeptime(int sleeptime) {
        this.sleeptime = sleeptime;
    }

    public void setDeepsleeptime(int deepsleeptime) {
        this.deepsleeptime = deepsleeptime;
    }

    public void setShallowsleeptime(int shallowsleeptime) {
        this.shallowsleeptime = shallowsleeptime;
    }
}
