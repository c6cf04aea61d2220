/*
 * Mutable profile of the wearer, with height, weight, a birthday string and sex behind plain
 * accessors. No units, date format or range is enforced; setSex accepts any int.
 */
package cn.com.fenvetix.platform.watch.bean;

/**
 * 个人信息，sex：0 女，1 男
 */
public class LKLPersonalInfo {
    private int height;
    private int weight;
    private String birthday;
    private int sex;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
