/*
 * Image carousel in which a ViewPager built in code fills the frame. Its adapter creates one
 * CENTER_CROP ImageView per item and loads mImageUrl into it with Glide. setData swaps the list
 * and starts a task that moves to the next page every FLIP_DELAY ms, wrapping to the first. The
 * task is removed when the view is detached.
 */
package cn.com.mitebex.jijia.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import cn.com.mitebex.jijia.tabme.BaseModel;

/**
 * 轮播图：显示 BaseModel.mImageUrl 的图片，每 3 秒自动翻到下一张
 */
public class FlashView extends FrameLayout {

    private static final long FLIP_DELAY = 3000;

    private final ViewPager viewPager;
    private ArrayList<BaseModel> list = new ArrayList<BaseModel>();

    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            int count = list.size();
            if (count > 1) {
                // The modulo wraps the last page to 0, so with 3 items page 2 goes to 0. With one
                // or no items the page stays put, but the task still reschedules itself.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, FLIP_DELAY);
        }
    };

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(list.get(position).getmImageUrl()).into(imageView);
                // The view itself is the page key, which isViewFromObject compares by identity.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setData(ArrayList<BaseModel> data) {
        // data must not be null, because getCount and the flip task call size() on it.
        list = data;
        viewPager.getAdapter().notifyDataSetChanged();
        // Removing the pending task first stops repeated setData calls from stacking several
        // timers.
        removeCallbacks(flipTask);
        postDelayed(flipTask, FLIP_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeating flip once the view leaves the window; only setData posts it again.
        removeCallbacks(flipTask);
        super.onDetachedFromWindow();
    }
}
