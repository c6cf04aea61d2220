/*
 * Content for sharing one result: a link, an image address, a title and body text, as built by
 * xUtils through JsonResponseParser and returned to AccountModel.getShare callbacks.
 */
package cn.com.mitebex.jijia.entity;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 分享内容
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ShareEntity extends BaseEntity {

    /**
     * All four values are kept as received; none is checked for null or empty here.
     */
    private String shareurl;
    private String pictureurl;
    private String title;
    private String content;

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
