/*
 * Response whose body carries one list of message entries, bound by fastjson under the
 * msgcenterlist key through JsonResponseParser.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MessageCenterResponse extends BaseResponse{

    /**
     * Stays null when the key is absent.
     */
    private List<MessagecenterMode> msgcenterlist;

    public List<MessagecenterMode> getMsgcenterlist() {
        return msgcenterlist;
    }

    public void setMsgcenterlist(List<MessagecenterMode> msgcenterlist) {
        this.msgcenterlist = msgcenterlist;
    }
}
