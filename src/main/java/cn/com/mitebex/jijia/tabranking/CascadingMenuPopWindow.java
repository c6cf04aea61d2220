/*
 * Builds a two-column popup entirely in code. The left list shows the top-level MenuItems by name,
 * and the right list shows the children of the last clicked left item. A left item with no
 * children reports its position to the OneMenuViewOnSelectListener and closes the popup; otherwise
 * it refills the right list. A right click reports the child and its position among those children
 * to the CascadingMenuViewOnSelectListener and closes. Each listener must be set before the user
 * can click the matching kind of item.
 */
package cn.com.mitebex.jijia.tabranking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * 二级联动菜单：左边第一级，右边是选中项的下一级。选中后回调监听并关闭。
 */
public class CascadingMenuPopWindow extends PopupWindow {

    private CascadingMenuViewOnSelectListener menuViewOnSelectListener;
    private OneMenuViewOnSelectListener oneMenuViewOnSelectListener;

    public CascadingMenuPopWindow(Context context, final ArrayList<MenuItem> menuItems) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(Color.WHITE);
        ListView leftList = new ListView(context);
        final ListView rightList = new ListView(context);
        // Zero width with weight 1 on both lists splits the popup width equally.
        layout.addView(leftList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        layout.addView(rightList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // Starts empty, so the right column stays blank until a left item that has children is
        // clicked.
        final ArrayAdapter<MenuItem> rightAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        leftList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, menuItems));
        rightList.setAdapter(rightAdapter);

        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same menuItems list that backs the left adapter.
                MenuItem item = menuItems.get(position);
                if (item.children.isEmpty()) {
                    oneMenuViewOnSelectListener.setOneClickLister(position);
                    dismiss();
                } else {
                    // clear and addAll on ArrayAdapter notify the right list by default, so it
                    // redraws with the new children.
                    rightAdapter.clear();
                    rightAdapter.addAll(item.children);
                }
            }
        });
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is within the current children list, not within menuItems; the left
                // selection is not passed.
                menuViewOnSelectListener.getValue(rightAdapter.getItem(position), position);
                dismiss();
            }
        });

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusability, outside touch and a non-null background together let a touch outside the
        // popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setMenuViewOnSelectListener(CascadingMenuViewOnSelectListener listener) {
        menuViewOnSelectListener = listener;
    }

    public void setOneMenuViewOnSelectListener(OneMenuViewOnSelectListener listener) {
        oneMenuViewOnSelectListener = listener;
    }
}
