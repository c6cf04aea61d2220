/*
 * One row of a ranking list. It has five text fields with plain getters and setters, and each one
 * stays null until it is set.
 */
package cn.com.mitebex.jijia.response;

/**
 * 排名的一行
 */
public class rankingMode {

    /**
     * Sex is kept as a free string; this class does not check its values.
     */
    private String sex;
    private String username;
    private String store;
    private String headurl;
    /**
     * Calorie is stored as text, not a number, so any arithmetic or numeric ordering needs it
     * parsed first.
     */
    private String calorie;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }
}
