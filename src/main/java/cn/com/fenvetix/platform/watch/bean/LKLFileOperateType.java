package cn.com.fenvetix.platform.watch.bean;

/**
 * SE 文件操作类型
 */
public enum LKLFileOperateType {
    READ
}
