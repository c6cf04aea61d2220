/*
 * Holds a bound band's address and name. toString prints both inside quotes, and a field that is
 * unset prints as null.
 */
package cn.com.mitebex.jijia.entity;

/**
 * 绑定过的手环
 */
public class DeviceEntity {

    private String address;
    private String name;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "DeviceEntity{address='" + address + "', name='" + name + "'}";
    }
}
