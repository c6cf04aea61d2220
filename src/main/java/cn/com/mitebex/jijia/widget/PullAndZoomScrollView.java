/*
 * ScrollView whose single child is a vertical LinearLayout. It holds a FrameLayout head, with
 * zoomView at index 0 and headerView pinned to its bottom, followed by contentView. While scrolled
 * to the top, dragging down grows the head by half the finger movement instead of scrolling. On
 * release or cancel the head animates back to its resting height over 200 ms. headHeight holds
 * that resting height, captured lazily and reset to 0 once the head is back.
 */
package cn.com.mitebex.jijia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 顶部可下拉放大的 ScrollView：zoomView 在最底层，headerView 叠在其底部，contentView 在下方。
 * 在顶部继续下拉时拉高 zoomView，松手后弹回
 */
public class PullAndZoomScrollView extends ScrollView {

    private final LinearLayout container;
    private final FrameLayout headContainer;
    private int headHeight;
    private float lastY = -1;

    public PullAndZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        headContainer = new FrameLayout(context);
        container.addView(headContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setZoomView(View zoomView) {
        // Index 0 puts zoomView beneath the header, and MATCH_PARENT makes it follow the head's
        // height as the head stretches.
        headContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHeaderView(View headerView) {
        headContainer.addView(headerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setScrollContentView(View contentView) {
        container.addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The first move after a reset has no earlier y, so it records lastY and yields dy
                // 0.
                if (lastY < 0) {
                    lastY = ev.getY();
                }
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // The resting height is read on the first move, before any stretch, and kept until
                // setHeadHeight resets it.
                if (headHeight == 0) {
                    headHeight = headContainer.getHeight();
                }
                int height = headContainer.getHeight();
                // Takes over while at the top and either pulling down or still stretched, so
                // pushing up shrinks the head before the content scrolls. A 40 px drag adds 20 px,
                // and returning true keeps ScrollView from scrolling.
                if (getScrollY() == 0 && (dy > 0 || height > headHeight)) {
                    setHeadHeight((int) (height + dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears lastY so the next gesture starts fresh instead of jumping by the gap
                // since the last move.
                lastY = -1;
                // Animates only when stretched; every frame goes through setHeadHeight, and the
                // final value equals headHeight, which restores WRAP_CONTENT.
                if (headHeight > 0 && headContainer.getHeight() > headHeight) {
                    ValueAnimator animator = ValueAnimator.ofInt(headContainer.getHeight(), headHeight);
                    animator.setDuration(200);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            setHeadHeight((Integer) animation.getAnimatedValue());
                        }
                    });
                    animator.start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeadHeight(int height) {
        ViewGroup.LayoutParams lp = headContainer.getLayoutParams();
        // A height at or below rest restores WRAP_CONTENT, which also keeps an upward drag from
        // shrinking the head below its content.
        if (height > headHeight) {
            lp.height = height;
        } else {
            // 回到原高度，下次下拉时重新取高度
            lp.height = LayoutParams.WRAP_CONTENT;
            headHeight = 0;
        }
        headContainer.setLayoutParams(lp);
    }
}
