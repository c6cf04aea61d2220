/*
 * Root tab for the user's clubs: a ViewPager with one page per club, titled by a tab indicator.
 * The fragment's view is built once and cached. On creation it fetches the club logo, and whenever
 * the tab becomes visible or resumes while visible it refetches the club list. Each club list
 * reply replaces the pager adapter with a new TagAdapter. The logo reply stores the logo in the
 * ApplicationInfo singleton. Tapping the title opens MineClubActivity for the club on the current
 * page.
 */
package cn.com.mitebex.jijia.tabclub;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.entity.MyClubEntity;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.response.ClubLogoBean;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;
import cn.com.mitebex.jijia.widget.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 我的俱乐部
 */
public class MyClubFragment extends Fragment implements View.OnClickListener {
    ViewPager vp_main;
    TabPageIndicator tpi_title;

    private AccountModel accountModel;
    /**
     * Root view kept across onCreateView calls, so widgets and the title are set up only once per
     * fragment instance.
     */
    private View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.mine_different_card, container, false);
            initViews();
            initTitle();
            getClubLogo();
        }
        // A cached view may still be attached to its old container. Returning it without removing
        // it first would make the new parent throw IllegalStateException.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            getData();
            getClubLogo();
        }
    }
    private void initViews(){
        accountModel = new AccountModel(getActivity());
        vp_main = (ViewPager)view.findViewById(R.id.vp_main);
        tpi_title = (TabPageIndicator) view.findViewById(R.id.tpi_title);
    }

    private void getClubLogo(){
        // The callback object is a field created with the fragment, so it exists before this first
        // call.
        accountModel.getClubLogo(logoCallBack);
    }
    public void getData(){
        accountModel.getMyClub(callBack);
    }

    public void initTitle(){
        TitleManager titleManager = new TitleManager(view,"我的俱乐部",this);
        // The left icon is hidden because this is a top-level tab with nothing to go back to.
        titleManager.title_left_image.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // 点标题: 打开当前俱乐部的服务页
        if (v.getId() == R.id.title_click_view && vp_main.getAdapter() != null && vp_main.getAdapter().getCount() > 0) {
            Intent intent = new Intent(getActivity(), MineClubActivity.class);
            intent.putExtra("clubid", ((TagAdapter) vp_main.getAdapter()).clubList.get(vp_main.getCurrentItem()).getClubid());
            startActivity(intent);
        }
    }

    private Callback.CommonCallback<MyClubEntity> callBack = new Callback.CommonCallback<MyClubEntity>(){

        @Override
        public void onSuccess(MyClubEntity result) {
            // A fresh adapter is built on every reply, so the pages always match the latest list.
            // The indicator must then be rebound to the pager to pick up the new titles.
            vp_main.setAdapter(new TagAdapter(getChildFragmentManager(),result.getClublist()));
            tpi_title.setViewPager(vp_main);
            tpi_title.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    private Callback.CommonCallback<ClubLogoBean> logoCallBack = new Callback.CommonCallback<ClubLogoBean>() {
        @Override
        public void onSuccess(ClubLogoBean result) {
            if(result.getStatus() == 0){
                // Only a status of 0 updates the shared logo. Otherwise the previous value is
                // kept.
                ApplicationInfo.getInstance().cluLogo = result.clublogo;
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    public class TagAdapter extends FragmentStatePagerAdapter {
        /**
         * Starts empty, so a null club list from the server gives zero pages instead of failing in
         * getCount.
         */
        List<MyClubEntity.Club> clubList = new ArrayList<>();
        public TagAdapter(FragmentManager fm,List<MyClubEntity.Club> clubList) {
            super(fm);
            if(clubList!=null){
                this.clubList=clubList;
            }
        }

        @Override
        public Fragment getItem(int position) {
                // Each page gets its club as a Serializable argument under "club", the key
                // MyClubItemFragment reads. Arguments survive the page fragments being destroyed
                // and restored by FragmentStatePagerAdapter.
                MyClubItemFragment fragment = new MyClubItemFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("club", clubList.get(position));
                fragment.setArguments(bundle);
            return fragment;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are the club names in list order.
            return clubList.get(position).getClubname();
        }

        @Override
        public int getCount() {
            return clubList.size();
        }

        public String getClubIcon(int position){
            return clubList.get(position).getClublogo();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        YouMengSTA.getInstance().Fragment_onResume(getClass().getName());
        // Resuming refetches only while this tab is the visible one, so hidden tabs send no
        // requests.
        if(getUserVisibleHint()){
            getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        YouMengSTA.getInstance().Fragment_onPause(getClass().getName());
    }
}
