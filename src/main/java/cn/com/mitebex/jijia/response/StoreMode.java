/*
 * Store entry whose visitor count is a String while the free-class count is an int that defaults
 * to 0; any numeric use of loginnum needs parsing first.
 */
package cn.com.mitebex.jijia.response;

/**
 * 门店
 */
public class StoreMode {

    private String storename;
    /** 进店人数 */
    private String loginnum;
    /** 免费课数 */
    private int iclassnum;

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getLoginnum() {
        return loginnum;
    }

    public void setLoginnum(String loginnum) {
        this.loginnum = loginnum;
    }

    public int getIclassnum() {
        return iclassnum;
    }

    public void setIclassnum(int iclassnum) {
        this.iclassnum = iclassnum;
    }
}
