package cn.com.mitebex.jijia.response;

/**
 * 会籍类型
 */
public class DetailsMode {

    private String typeid;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
