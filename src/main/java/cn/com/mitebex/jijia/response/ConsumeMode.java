package cn.com.mitebex.jijia.response;

/**
 * 一条消费记录
 */
public class ConsumeMode {
}
