/*
 * Receives the chosen second-level item and its child-list position.
 */
package cn.com.mitebex.jijia.tabranking;

/**
 * 二级菜单选中第二级某项
 */
public interface CascadingMenuViewOnSelectListener {
    void getValue(MenuItem item, int position);
}
