/*
 * One row of a strength-training detail: a weight kept as text and times as an int count.
 */
package cn.com.mitebex.jijia.entity;

/**
 * 力量训练详情的一行
 */
public class WeightList {

    private String weight;
    private int times;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
