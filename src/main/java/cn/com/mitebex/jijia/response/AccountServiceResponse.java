/*
 * Club service page data: urllist holds the carousel images, phone the contact number, and
 * detailslist the membership types.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 俱乐部服务: 轮播图, 电话, 会籍类型
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AccountServiceResponse extends BaseResponse {

    /**
     * Both lists start null until their setter or the parser fills them.
     */
    private List<urlMode> urllist;
    private String phone;
    private List<DetailsMode> detailslist;

    public List<urlMode> getUrllist() {
        return urllist;
    }

    public void setUrllist(List<urlMode> urllist) {
        this.urllist = urllist;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<DetailsMode> getDetailslist() {
        return detailslist;
    }

    public void setDetailslist(List<DetailsMode> detailslist) {
        this.detailslist = detailslist;
    }
}
