package com.landicorp.android.landibandb3sdk.bean;

// Stand-in for the Landi B3 band SDK: the wearer's profile kept on the band.
public class LDPersonalInfo {
    public enum SEX {SEX_MALE, SEX_FEMALE}

    private int height, weight;
    private String birthday;
    private SEX sex = SEX.SEX_MALE;

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public int getWeight() { return weight; }

    public void setWeight(int weight) { this.weight = weight; }

    public String getBirthday() { return birthday; }

    public void setBirthday(String birthday) { this.birthday = birthday; }

    public SEX getSex() { return sex; }

    public void setSex(SEX sex) { this.sex = sex; }
}
