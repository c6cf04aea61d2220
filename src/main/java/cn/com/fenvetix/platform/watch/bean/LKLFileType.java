package cn.com.fenvetix.platform.watch.bean;

/**
 * SE 文件类型，序号即下发给手环的文件类型
 */
public enum LKLFileType {
    /**
     * The only constant, so its ordinal is 0.
     */
    SCRIPT
}
