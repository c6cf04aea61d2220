/*
 * Carries a phone number, the entered code, its vcodeid and a new password for password recovery.
 * It has the same fields as AccountBindingRequest plus password, each stored as given.
 */
package cn.com.mitebex.jijia.request;

public class RetrievePasswordRequest {

    private String phone;
    private String vcode;
    private String vcodeid;
    private String password;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
