package cn.com.fenvetix.platform.watch.bean;

/**
 * 刷卡解码错误
 */
public class LKLDecodeResult {
}
