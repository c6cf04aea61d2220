package cn.com.mitebex.jijia.response;

/**
 * 消息中心的一条消息
 */
public class MessagecenterMode {
}
