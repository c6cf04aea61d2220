/*
 * Curve data that does not extend BaseResponse: a list of DatasBean points, each pairing a float
 * muscle value with a date string.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 肌肉量曲线
 */
@HttpResponse(parser = JsonResponseParser.class)
public class MuscleResponse {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        public float muscle;
        public String date;
    }
}
