/*
 * Menu node labelled by toString; an empty children list makes it a leaf.
 */
package cn.com.mitebex.jijia.tabranking;

import java.util.ArrayList;

/**
 * 二级菜单的一项：名称及其下一级（可为空）
 */
public class MenuItem {

    public String name;
    public ArrayList<MenuItem> children = new ArrayList<>();

    public MenuItem(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
