/*
 * One consumption record kept as four strings (item name, store, amount and time), each with a
 * getter and setter and null until set.
 */
package cn.com.mitebex.jijia.response;

/**
 * 一条消费记录
 */
public class ConsumeMode {

    /** 消费项目、门店、金额、时间 */
    private String consumename;
    private String storename;
    /**
     * The amount is kept as a String, so any sum or comparison must parse it first.
     */
    private String money;
    private String consumetime;

    public String getConsumename() {
        return consumename;
    }

    public void setConsumename(String consumename) {
        this.consumename = consumename;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getConsumetime() {
        return consumetime;
    }

    public void setConsumetime(String consumetime) {
        this.consumetime = consumetime;
    }
}
