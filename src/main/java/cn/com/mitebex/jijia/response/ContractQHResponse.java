/*
 * Adds a list of BodyDetailQHEntity records from the entity package to BaseResponse; getDatas
 * returns the list as held, or null when it was never set.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import cn.com.mitebex.jijia.entity.BodyDetailQHEntity;
import org.xutils.http.annotation.HttpResponse;

/**
 * 清华同方两次体测对比 (account/contrast)
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ContractQHResponse extends BaseResponse {

    private List<BodyDetailQHEntity> datas;

    public List<BodyDetailQHEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<BodyDetailQHEntity> datas) {
        this.datas = datas;
    }
}
