package cn.com.mitebex.jijia.entity;

/**
 * 两次 InBody570 营养分析对比的一行 (文本值, 同 PercentdataBean)
 */
public class BodyDataBean extends PercentdataBean {
}
