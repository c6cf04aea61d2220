/*
 * Holds a Bluetooth address fixed at construction.
 */
package cn.com.fenvetix.platform.bean;

/**
 * 蓝牙设备
 */
public class Device {
    private String address;

    public Device(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
