/*
 * Holds one picture's address as text; url is null until it is set.
 */
package cn.com.mitebex.jijia.response;

/**
 * 图片
 */
public class picMode {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
