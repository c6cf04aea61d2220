/*
 * User profile extending BaseResponse: identity and contact strings, points, plan progress,
 * height, weight and the club list, each behind a getter and setter. Ints and the double default
 * to 0, the login flag defaults to false, and object fields stay null until set.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 用户信息 (登录 / 个人信息), UserConfig 保存
 */
@HttpResponse(parser = JsonResponseParser.class)
public class UserDataInfo extends BaseResponse {

    private String userid;
    private String username;
    private String sex;
    private String phone;
    private String headurl;
    private String isblue;
    private int integral;
    /**
     * A double, unlike the int integral and stature fields.
     */
    private double gradeplan;
    private int stature;
    /**
     * weight is a String while stature is an int, so any calculation that combines them must parse
     * weight first, e.g. Double.parseDouble("65.5").
     */
    private String weight;
    /** 是否已登录 (本地状态) */
    private boolean login;
    /** 会员的俱乐部 (登录时返回) */
    private List<clubMode> clublist;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getIsblue() {
        return isblue;
    }

    public void setIsblue(String isblue) {
        this.isblue = isblue;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public double getGradeplan() {
        return gradeplan;
    }

    public void setGradeplan(double gradeplan) {
        this.gradeplan = gradeplan;
    }

    public int getStature() {
        return stature;
    }

    public void setStature(int stature) {
        this.stature = stature;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Reads the locally kept login flag; nothing in this class sets it except setLogin.
     */
    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    /**
     * Returns the list as held, so changes a caller makes to it show up in this object.
     */
    public List<clubMode> getClublist() {
        return clublist;
    }

    public void setClublist(List<clubMode> clublist) {
        this.clublist = clublist;
    }
}
