/*
 * Holds the phone number and entered verification code for account binding, plus a vcodeid with
 * the same name as the field AccountVcodeResponse returns, stored as given.
 */
package cn.com.mitebex.jijia.request;

public class AccountBindingRequest {

    private String phone;
    private String vcode;
    private String vcodeid;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getVcodeid() {
        return vcodeid;
    }

    public void setVcodeid(String vcodeid) {
        this.vcodeid = vcodeid;
    }
}
