// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

public class LDPersonalInfo {
    private int height;
    private int weight;
    private String birthday;
    private SEX sex = SEX.SEX_MALE;

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int n) {
        this.height = n;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int n) {
        this.weight = n;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String string) {
        this.birthday = string;
    }

    public SEX getSex() {
        return this.sex;
    }

    public void setSex(SEX sEX) {
        this.sex = sEX;
    }

    public static enum SEX {
        SEX_MALE,
        SEX_FEMALE;

    }
}

