package cn.com.mitebex.jijia.entity;

/**
 * 会籍类型可用的门店
 */
public class MyMemberShipTypeListEntity {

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
