/*
 * Shows a two-page swipeable home tab, a home page and a data page, with a dot indicator that
 * follows the selected page. The view is inflated in onCreateView and the pages are attached in
 * onActivityCreated, which needs mView to be set first. onDestroyView empties the page list so a
 * recreated view does not add the pages twice. Permission results are passed on to the child
 * fragments.
 */
package cn.com.mitebex.jijia.tabhome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.adapter.MiddleViewPagerAdapter;
import cn.com.mitebex.jijia.widget.Xcircleindicator;

import java.util.ArrayList;
import java.util.List;

public class MainTabFragment extends Fragment {
    View mView;

    ViewPager viewPager;
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    private PagerAdapter mAdapter;
    private Xcircleindicator mXcircleindicator;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewPager = (ViewPager) mView.findViewById(R.id.main_vp);

        fragmentList.add(new HomePageFragment());
        mXcircleindicator = (Xcircleindicator) mView.findViewById(R.id.Xcircleindicator);
        // The indicator is hidden and then shown again right after the second page is added, so it
        // ends up visible.
        mXcircleindicator.setVisibility(View.GONE);

        fragmentList.add(new K3AllDatasFragment());
        mXcircleindicator.setVisibility(View.VISIBLE);

        // Uses the child fragment manager so the pages follow this fragment's lifecycle.
        mAdapter = new MiddleViewPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(mAdapter);
        // Keeps one page on each side alive, so with two pages both stay loaded.
        viewPager.setOffscreenPageLimit(1);
        // Starts the indicator with one dot per page, here two, with the first one selected.
        mXcircleindicator.initData(fragmentList.size(), 0);
        mXcircleindicator.setCurrentPage(0);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mXcircleindicator.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.home_main_tab_fragment, container, false);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragmentList.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to every non-null child fragment so a page that asked for a
        // permission receives the answer; the list may be null when no child has been added.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment mFragment : fragments) {
                if (mFragment != null) {
                    mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }
}
