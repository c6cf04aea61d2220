/*
 * RoundImageView fixed to circle clipping by setting TYPE_CIRCLE right after construction.
 */
package cn.com.mitebex.jijia.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(TYPE_CIRCLE);
    }
}
