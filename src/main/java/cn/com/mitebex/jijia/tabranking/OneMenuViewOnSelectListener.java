/*
 * Receives the position of a clicked top-level item that has no children.
 */
package cn.com.mitebex.jijia.tabranking;

/**
 * 选中没有下一级的第一级菜单项
 */
public interface OneMenuViewOnSelectListener {
    void setOneClickLister(int position);
}
