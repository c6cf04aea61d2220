/*
 * Lists the stores a member may enter, each as a DatasBean, along with storeid and storeName for
 * the default store.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 会员可进的门店, storeid/storeName 为默认门店
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AccountStoreResponse extends BaseResponse {

    public String storeid;
    public String storeName;
    /**
     * datas starts null until its setter or the parser fills it.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Public fields with no accessors, so isSelect can be flipped on a parsed item directly.
     */
    public static class DatasBean {

        public String id;
        public String storeName;
        /** 本地选中状态 */
        public boolean isSelect;
    }
}
