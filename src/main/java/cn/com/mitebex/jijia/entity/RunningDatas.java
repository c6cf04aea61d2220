package cn.com.mitebex.jijia.entity;

/**
 * 一次有氧运动
 */
public class RunningDatas {

    private int type;
    private String id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
