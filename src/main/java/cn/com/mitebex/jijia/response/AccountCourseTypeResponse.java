/*
 * Lists the course packages the user can pick from, each as a DatasBean.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 可用的课程包 (购买/赠送/免费)
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AccountCourseTypeResponse extends BaseResponse {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Public fields with no accessors, so callers can flip isChecked on parsed items directly.
     */
    public static class DatasBean {

        public String id;
        /** 0 购买, 1 赠送, 2 免费 */
        public int buyType;
        /**
         * surplusNum is an int count and stays 0 when unset.
         */
        public int surplusNum;
        /** 本地选中状态 */
        public boolean isChecked;
    }
}
