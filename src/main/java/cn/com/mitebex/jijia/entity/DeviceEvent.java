/*
 * Holds one mutable reading of steps, distance and calories in public fields.
 */
package cn.com.mitebex.jijia.entity;

/**
 * 手环实时步数
 */
public class DeviceEvent {

    public int step;
    public float distance;
    public int calories;
}
