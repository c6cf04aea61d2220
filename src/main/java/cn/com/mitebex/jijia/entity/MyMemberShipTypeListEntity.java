/*
 * Holds the current member's membership types, each with the stores where it can be used, as built
 * by xUtils through JsonResponseParser. The data forms a two-level tree: membershiplist holds
 * MemberShip entries, and each of those owns its own storelist of Store name and address pairs.
 */
package cn.com.mitebex.jijia.entity;

import java.util.List;

import cn.com.mitebex.jijia.response.JsonResponseParser;
import org.xutils.http.annotation.HttpResponse;

/**
 * 我的会籍类型, 及每种会籍可用的门店
 */
@HttpResponse(parser = JsonResponseParser.class)
public class MyMemberShipTypeListEntity extends BaseEntity {

    /**
     * Null until assigned, so check before iterating.
     */
    private List<MemberShip> membershiplist;

    public List<MemberShip> getMembershiplist() {
        return membershiplist;
    }

    public void setMembershiplist(List<MemberShip> membershiplist) {
        this.membershiplist = membershiplist;
    }

    /**
     * Unlike MeasureListEntity.Measure and MyClubEntity.Club, MemberShip and Store do not
     * implement Serializable, so they cannot go into a Bundle as Serializable extras as they
     * stand.
     */
    public static class MemberShip {

        private String name;//会籍名称
        private String type;//会籍类型
        private String category;//会籍分类
        /**
         * Stores where this membership type may be used; each entry's list can be null on its own.
         */
        private List<Store> storelist;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public List<Store> getStorelist() {
            return storelist;
        }

        public void setStorelist(List<Store> storelist) {
            this.storelist = storelist;
        }
    }

    public static class Store {

        private String storename;
        private String address;

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
