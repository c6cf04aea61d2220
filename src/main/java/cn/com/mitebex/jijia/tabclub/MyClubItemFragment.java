/*
 * Page for one club inside MyClubFragment's pager. It shows activity and membership counts and the
 * advisor's name, and offers entries to web activity pages, store check-in records, membership
 * types, an advisor call, leave and published private courses. The view is inflated and wired once
 * in onCreateView. onActivityCreated then reads the club from the fragment arguments and fills the
 * texts. onClick relies on that club, since every entry except leave builds its intent or dialog
 * from it.
 */
package cn.com.mitebex.jijia.tabclub;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.WebViewActivity;
import cn.com.mitebex.jijia.entity.MyClubEntity;
import cn.com.mitebex.jijia.tabhome.CompletePrivatePublishCourseActivity;
import cn.com.mitebex.jijia.tabhome.LeaveActivity;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.YouMengSTA;

public class MyClubItemFragment extends Fragment implements View.OnClickListener {
    /**
     * Cached root view, reused when the pager recreates this page's view.
     */
    private View view;

    RelativeLayout new_activity_rl, my_activity_rl, store_record_rl;
    RelativeLayout my_member_type_rl;
    RelativeLayout tel_by_rl;
    RelativeLayout tel_by_leave;
    TextView new_activity_num_tv, my_activity_num_tv, my_member_type_tv, tel_by_name_tv;
    /**
     * Set in onActivityCreated from the "club" argument. The click handlers read it later.
     */
    MyClubEntity.Club club;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_club_item, container, false);
            initViews();
        }
        // The cached view has to be detached from a previous container before it is returned, or
        // adding it again throws IllegalStateException.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initViews() {
        new_activity_rl = (RelativeLayout) view.findViewById(R.id.new_activity_rl);
        my_activity_rl = (RelativeLayout) view.findViewById(R.id.my_activity_rl);
        store_record_rl = (RelativeLayout) view.findViewById(R.id.store_record_rl);
        my_member_type_rl = (RelativeLayout) view.findViewById(R.id.my_member_type_rl);
        tel_by_rl = (RelativeLayout) view.findViewById(R.id.tel_by_rl);
        tel_by_leave = (RelativeLayout) view.findViewById(R.id.tel_by_leave);

        new_activity_num_tv = (TextView) view.findViewById(R.id.new_activity_num_tv);//最新活动数量
        my_activity_num_tv = (TextView) view.findViewById(R.id.my_activity_num_tv);//我的活动数量
        my_member_type_tv = (TextView) view.findViewById(R.id.my_member_type_tv);//会籍类型数量
        tel_by_name_tv = (TextView) view.findViewById(R.id.tel_by_name_tv);//会籍顾问姓名

        new_activity_rl.setOnClickListener(this);
        my_activity_rl.setOnClickListener(this);
        store_record_rl.setOnClickListener(this);
        my_member_type_rl.setOnClickListener(this);
        tel_by_rl.setOnClickListener(this);
        tel_by_leave.setOnClickListener(this);
        // The published course entry has no field, so its listener is set straight on the view
        // found by id.
        view.findViewById(R.id.publish_course_rl).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run by now, so the widget fields are filled in before the club
        // data is applied.
        club = (MyClubEntity.Club) getArguments().getSerializable("club");
        if (!TextUtils.isEmpty(club.getActivitynum())) {
            // Counts are shown with the "个" suffix, so an activitynum of "3" displays as "3个". An
            // empty or null count leaves the layout's default text.
            new_activity_num_tv.setText(club.getActivitynum() + "个");
        }
        if (!TextUtils.isEmpty(club.getMyactivitynum())) {
            my_activity_num_tv.setText(club.getMyactivitynum() + "个");
        }
        if (!TextUtils.isEmpty(club.getMembershiptypenum())) {
            my_member_type_tv.setText(club.getMembershiptypenum() + "个");
        }
        if (!TextUtils.isEmpty(club.getAdvisorname())) {
            tel_by_name_tv.setText(club.getAdvisorname());
        }
        // The three activity and record entries are hidden first, so only clubs of type "1" show
        // them. Every other type keeps them hidden even when the view is reused.
        new_activity_rl.setVisibility(View.GONE);
        my_activity_rl.setVisibility(View.GONE);
        store_record_rl.setVisibility(View.GONE);
        if (club.getClubtype().equals("1")) {//按俱乐部类型显示活动和打卡记录入口
            new_activity_rl.setVisibility(View.VISIBLE);
            my_activity_rl.setVisibility(View.VISIBLE);
            store_record_rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_activity_rl://最新活动
                Intent newIntent = new Intent(getActivity(), WebViewActivity.class);
                // The member id is added as a userid query, so an activity URL U and member id 42
                // open U?userid=42. The "type" extra tells WebViewActivity which page this is.
                newIntent.putExtra("url", club.getActivityurl() + "?userid=" + club.getClubmemberid());
                newIntent.putExtra("type", "1");
                startActivity(newIntent);
                break;
            case R.id.my_activity_rl://我的活动
                Intent myActivityIntent = new Intent(getActivity(), WebViewActivity.class);
                // Same as above, with the logged-in user's phone from UserConfig added as a second
                // parameter.
                myActivityIntent.putExtra("url", club.getMyactivityurl() + "?userid=" + club.getClubmemberid() + "&phone=" + UserConfig.getInstance().getUserinfo().getPhone());
                myActivityIntent.putExtra("type", "2");
                startActivity(myActivityIntent);
                break;
            case R.id.store_record_rl://门店打卡记录
                Intent storeRecordIntent = new Intent(getContext(), StoreRecordListActivity.class);
                storeRecordIntent.putExtra("clubid", club.getClubid());
                startActivity(storeRecordIntent);
                break;
            case R.id.my_member_type_rl://会籍类型
                Intent intent = new Intent(getContext(), MyMemberListActivity.class);
                intent.putExtra("clubid", club.getClubid());
                startActivity(intent);
                break;
            case R.id.tel_by_rl://会籍顾问电话
                // The call happens only after confirmation. The dialog is not cancelable, so the
                // user must choose "呼叫" (call) or "取消" (cancel).
                new AlertDialog.Builder(getActivity()).setMessage("是否呼叫" + club.getAdvisorphone())
                        .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_CALL dials straight away, which on Android needs the
                                // CALL_PHONE permission.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + club.getAdvisorphone()));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(false).create().show();
                break;
            case R.id.tel_by_leave:
                Intent leaveIntent=new Intent(getActivity(), LeaveActivity.class);
                // The leave screen is started without any club data.
                getActivity().startActivity(leaveIntent);
                break;
            case R.id.publish_course_rl://私教已发布课程
                startActivity(new Intent(getActivity(), CompletePrivatePublishCourseActivity.class)
                        .putExtra("clubid", club.getClubid()).putExtra("clubname", club.getClubname()));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking through YouMengSTA under the class name. It pairs with the call in
        // onPause.
        YouMengSTA.getInstance().Fragment_onResume(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        YouMengSTA.getInstance().Fragment_onPause(getClass().getName());
    }

}
