/*
 * Check-in records at club stores, each a store name and a time string, built by xUtils through
 * JsonResponseParser and requested per club by AccountModel.getStoreRecord.
 */
package cn.com.mitebex.jijia.entity;

import java.util.List;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 门店打卡记录
 */
@HttpResponse(parser = JsonResponseParser.class)
public class StoreRecordListEntity extends BaseEntity {

    /**
     * Null until assigned, so check before iterating.
     */
    private List<Record> recordlist;

    public List<Record> getRecordlist() {
        return recordlist;
    }

    public void setRecordlist(List<Record> recordlist) {
        this.recordlist = recordlist;
    }

    public static class Record {

        private String storename;
        /**
         * Kept as text; nothing here parses it or orders records by it.
         */
        private String time;

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
