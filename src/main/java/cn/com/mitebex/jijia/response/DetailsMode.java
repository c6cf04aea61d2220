/*
 * Membership type held as an id string and a name string; the accessors do no checks, so null or
 * empty values come back unchanged.
 */
package cn.com.mitebex.jijia.response;

/**
 * 会籍类型
 */
public class DetailsMode {

    private String typeid;
    /** 会籍类型名称 */
    private String typename;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
