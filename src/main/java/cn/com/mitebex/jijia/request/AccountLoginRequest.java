/*
 * Pairs a phone number with a password for login. The setters store each value as given, with no
 * trimming or checks.
 */
package cn.com.mitebex.jijia.request;

public class AccountLoginRequest {

    private String phone;
    private String password;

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

}
