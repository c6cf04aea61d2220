/*
 * Empty bean; InbodyDetailResponse uses its own nested class of this name instead.
 */
package cn.com.mitebex.jijia.response;

public class MuscledataBean {
}
