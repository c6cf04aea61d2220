/*
 * Event carrying one decibel reading as a string, set only through the constructor because there
 * is no setter.
 */
package cn.com.mitebex.jijia.sensor;

/**
 * EventBus 事件：环境声音分贝值
 */
public class SersorEvent {

    private String decibels;

    public SersorEvent(String decibels) {
        this.decibels = decibels;
    }

    public String getDecibels() {
        return decibels;
    }
}
