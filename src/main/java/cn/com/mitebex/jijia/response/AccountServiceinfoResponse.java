/*
 * Describes one membership type: name, type, validity window, scope, a contact phone and a list of
 * pictures. All scalar values are strings stored as sent.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 会籍类型详情
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AccountServiceinfoResponse extends BaseResponse {

    private String phone;
    private String name;
    private String type;
    /**
     * starttime and endtime are strings, so their format and order are not checked here.
     */
    private String starttime;
    private String endtime;
    private String scope;
    /**
     * piclist starts null; only setPiclist or the parser fills it.
     */
    private List<picMode> piclist;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public List<picMode> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<picMode> piclist) {
        this.piclist = piclist;
    }
}
