/*
 * Drives the views of an included loading layout. start shows the spinner, and showEmpty or
 * showRefresh show a message with either the empty or the retry image. end hides the whole layout.
 * The resultShown flag, set by showResult and reset by a Runnable posted to the layout, makes an
 * end() call in the same main-thread pass leave the shown result visible.
 */
package cn.com.mitebex.jijia.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;

/**
 * 页面中 include 的 layout_load_progress：加载中、空数据、点击重试三种状态。
 * refresh_image 和 linear_refresh 的点击交给页面的 listener
 */
public class LoadProgressManager {

    private View load_layout;
    private View linear_loading;
    private View linear_refresh;
    private View refresh_image;
    private TextView tv_load_msg;
    public View empty_image;
    // 本次回调里刚显示的空数据/重试页不被随后的 end() 隐藏
    private boolean resultShown;

    public LoadProgressManager(Activity activity, View.OnClickListener listener) {
        // Searches the activity's decor view, so the include must be inside that activity's
        // window; fragments pass their own root instead.
        this(activity.getWindow().getDecorView(), listener);
    }

    public LoadProgressManager(View root, View.OnClickListener listener) {
        load_layout = root.findViewById(R.id.load_layout);
        linear_loading = root.findViewById(R.id.linear_loading);
        linear_refresh = root.findViewById(R.id.linear_refresh);
        refresh_image = root.findViewById(R.id.refresh_image);
        empty_image = root.findViewById(R.id.empty_image);
        tv_load_msg = (TextView) root.findViewById(R.id.tv_load_msg);
        linear_refresh.setOnClickListener(listener);
        refresh_image.setOnClickListener(listener);
    }

    // 加载中
    public void start() {
        load_layout.setVisibility(View.VISIBLE);
        linear_loading.setVisibility(View.VISIBLE);
        // The empty and retry images are left as they are; hiding linear_refresh hides them both.
        linear_refresh.setVisibility(View.GONE);
    }

    // 加载完成，隐藏
    public void end() {
        // In a typical callback, showEmpty is followed by end(); without this check end() would
        // hide the empty page at once.
        if (!resultShown)
            load_layout.setVisibility(View.GONE);
    }

    // 没有数据
    public void showEmpty(String msg) {
        showResult(msg, true);
    }

    // 加载失败，点击重试
    public void showRefresh(String msg) {
        showResult(msg, false);
    }

    private void showResult(String msg, boolean empty) {
        load_layout.setVisibility(View.VISIBLE);
        linear_loading.setVisibility(View.GONE);
        linear_refresh.setVisibility(View.VISIBLE);
        empty_image.setVisibility(empty ? View.VISIBLE : View.GONE);
        refresh_image.setVisibility(empty ? View.GONE : View.VISIBLE);
        tv_load_msg.setText(msg);
        resultShown = true;
        // The post runs after the current message finishes, so only end() calls made in the same
        // pass are ignored.
        load_layout.post(new Runnable() {
            @Override
            public void run() {
                resultShown = false;
            }
        });
    }

    // 背景改为页面底色
    public void setLayoutColor() {
        load_layout.setBackgroundResource(R.color.load_layout_gray_ui);
    }
}
