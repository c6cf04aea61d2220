/*
 * Result of an account binding step. type picks which step follows, tempid identifies the pending
 * binding, and the remaining fields hold the profile.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

/**
 * 绑定账号: type 0 确认资料, 1 设置密码
 */
@HttpResponse(parser = JsonResponseParser.class)
public class BindingAccount extends BaseResponse {

    /**
     * tempid has the same name as the field in AccountUpdateinfoRequest, so the value can be
     * carried into that request.
     */
    private String tempid;
    /**
     * type is an int, so an unset value reads as 0, the confirm-profile case.
     */
    private int type;
    private String username;
    private String sex;
    /**
     * birthday, stature and weight are strings, so no date parsing or number range is applied
     * here.
     */
    private String birthday;
    private String stature;
    private String weight;

    public String getTempid() {
        return tempid;
    }

    public void setTempid(String tempid) {
        this.tempid = tempid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
