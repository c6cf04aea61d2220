/*
 * Holds one carousel picture's address in picurl, which is null until it is set.
 */
package cn.com.mitebex.jijia.response;

/**
 * 轮播图
 */
public class urlMode {

    private String picurl;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
