/*
 * Hosts the exercise-record screen: a title bar and a ViewPager with a running tab and a strength
 * tab, linked to a PagerSlidingTabStrip. The share button appears only when the user info's isblue
 * value is "yes". Tapping it takes the ShareEntity from the fragment of the current tab and opens
 * a SharePopupWindow, or shows a toast when that fragment has none. MyAdapter creates each
 * fragment on first request and keeps it in this activity's fields, which is how onClick reaches
 * it.
 */
package cn.com.mitebex.jijia.tabme;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.entity.ShareEntity;
import cn.com.mitebex.jijia.share.SharePopupWindow;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.BaseUtil;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;
import cn.com.mitebex.jijia.widget.PagerSlidingTabStrip;

/**
 * 锻炼记录列表
 */
public class TakeExerciseActivity extends FragmentActivity implements
        View.OnClickListener {

    // ---------------------------->切换View
    private PagerSlidingTabStrip myorderTabs;
    private ViewPager myorderViewpager;
    /**
     * Order matters: index 0 is the running tab and index 1 the strength tab, matching getItem and
     * the current-item check in onClick.
     */
    private String[] titles = {"有氧跑步", "综合力量"};
    /**
     * Set only by MyAdapter.getItem, so each stays null until the pager first asks for that page.
     */
    private RunFragment runFragment;
    private ForceFragment forceFragment;
    ShareEntity shareEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeexercise);
        assignViews();
    }

    private void assignViews() {
        TitleManager titleManager = new TitleManager(this, "锻炼记录", this);
        // The empty check comes first so equals is never called on null; any value but "yes"
        // leaves the share button hidden and with no listener.
        if (!TextUtils.isEmpty(UserConfig.getInstance().getUserinfo().getIsblue())) {
            if (UserConfig.getInstance().getUserinfo().getIsblue().equals("yes")){
                titleManager.right_image.setImageResource(R.drawable.share_img);
                titleManager.right_image.setVisibility(View.VISIBLE);
                titleManager.right_image.setOnClickListener(this);
            }
        }

        myorderTabs = (PagerSlidingTabStrip) findViewById(R.id.myorder_tabs);
        myorderViewpager = (ViewPager) findViewById(R.id.myorder_viewpager);
        myorderTabs.setTextColorResource(R.color.white);
        myorderViewpager.setAdapter(new MyAdapter(getSupportFragmentManager(), titles));
        myorderTabs.setViewPager(myorderViewpager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left title text closes the screen; the right image shares.
            case R.id.title_left_text:
                finish();
                break;
            case R.id.right_image:
                if (myorderViewpager.getCurrentItem() == 0) {
                    // 有氧跑步
                    if (runFragment == null) {
                        // No fragment yet means nothing to share, and the click ends without a
                        // toast.
                        return;
                    }
                    shareEntity = runFragment.getShareEntityCardios();

                } else {
                    // 综合力量
                    if (forceFragment == null) {
                        return;
                    }
                    shareEntity = forceFragment.getShareEntityStrengths();
                }
                // For the running tab this stays null until RunFragment's share request returns
                // status 0, so the toast shows instead.
                if (shareEntity != null) {
                    SharePopupWindow popupWindow = new SharePopupWindow("");
                    popupWindow.initViews(this);
                    popupWindow.setUrl(shareEntity.getShareurl());
                    popupWindow.setImgUrl(shareEntity.getPictureurl());
                    popupWindow.setTitle(shareEntity.getTitle());
                    popupWindow.setContent(shareEntity.getContent());
                    popupWindow.showAsDropDown(findViewById(R.id.top_title));
                    BaseUtil.addScreenBg(popupWindow, this);
                } else {
                    Toast.makeText(this, "没有数据时不能分享", Toast.LENGTH_LONG).show();
                }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        YouMengSTA.getInstance().FragmentActivity_onResume(this, TakeExerciseActivity.class.getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this, TakeExerciseActivity.class.getName());
    }

    /**
     * Builds the two tab pages from the titles array and stores each fragment in the activity so
     * the share button can read it.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm, String[] texts) {
            super(fm);
            _titles = texts;

        }

        String[] _titles;

        @Override
        public CharSequence getPageTitle(int position) {
            return _titles[position];

        }

        @Override
        public int getCount() {
            return _titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case 0:
                    // 有氧跑步
                    if (runFragment == null) {
                        runFragment = new RunFragment();
                    }
                    return runFragment;
                case 1:
                    // 综合力量
                    if (forceFragment == null) {
                        forceFragment = new ForceFragment();
                    }
                    return forceFragment;
            }

            // Only positions 0 and 1 return a fragment; getCount gives the title count, 2, so the
            // pager asks for no other.
            return f;
        }
    }
}
