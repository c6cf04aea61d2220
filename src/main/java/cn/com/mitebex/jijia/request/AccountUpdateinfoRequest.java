package cn.com.mitebex.jijia.request;

/**
 * Collects the fields sent to update a user's profile. The token and tempid identify the session
 * or pending binding. The profile fields have the same names as those in BindingAccount, so a
 * profile read from there can be copied across one field at a time. Every value, numbers and dates
 * included, is a String.
 */
public class AccountUpdateinfoRequest {

    private String token;
    private String tempid;
    private String phone;
    private String password;
    private String username;
    private String sex;
    private String birthday;
    /**
     * stature and weight are strings, not numbers, so no unit or range is enforced here and
     * whatever text is set is kept.
     */
    private String stature;
    private String weight;
    /**
     * headfile is a string as well, so this object holds no file bytes of its own.
     */
    private String headfile;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTempid() {
        return tempid;
    }

    public void setTempid(String tempid) {
        this.tempid = tempid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getHeadfile() {
        return headfile;
    }

    public void setHeadfile(String headfile) {
        this.headfile = headfile;
    }
}
