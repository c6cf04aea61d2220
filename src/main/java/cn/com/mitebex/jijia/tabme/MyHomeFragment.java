package cn.com.mitebex.jijia.tabme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.k3.BluetoothLeService;
import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.MainActivity;
import cn.com.mitebex.jijia.MyNewsListActivity;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.entity.ZhiNengEntry;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.NewsBellEntry;
import cn.com.mitebex.jijia.response.UserDataInfo;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.BluetoothUtil;
import cn.com.mitebex.jijia.utils.BluetoothUtils;
import cn.com.mitebex.jijia.utils.JumpUtils;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;
import cn.com.mitebex.jijia.widget.PullAndZoomScrollView;
import cn.com.mitebex.jijia.widget.RoundImageView;
import cn.com.fenvetix.utils.FenvetixUtils;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Fragment for the "我" tab. It shows the account summary and a message bell badge, and opens the
 * other screens. It also publishes itself through the static userNameln so that name changes can
 * be pushed into it.
 */
public class MyHomeFragment extends Fragment implements View.OnClickListener, changeUserNameln {
    /**
     * Broadcast action that MyReceiver listens for. An intent whose "data" extra is "2" shows the
     * bell badge.
     */
    private static final String ACTION = "cn.etzmico.broadcastreceiverregister.SENDBROADCAST";
    private static final String TAG = "MyHomeFragment";

    private TextView title_left_text;
    private PullAndZoomScrollView scroll_view;
    private ImageView iv_zoom;
    private MyHomeProgressBar progress_dengji_pb;
    private TextView home_personal_data_tv;
    private View headview;
    private RoundImageView homefragment_head_imageview;
    private RoundImageView homefragment_head_white_imageview;
    private TextView myhome_username_tv;
    private DataService dataService;
    private TextView levelText;
    private TextView integralText;
    private TextView databody_mine_text, tv_msg_no;
    private TextView motion_records_text;
    private TextView fitness_degree_text;
    private TextView take_exercise_text;
    private TextView consume_recode_tv;
    private TextView consume_setting_ll;
    private TextView fitness_record_text;
    private TextView consume_bracelet_ll;
    /**
     * Set to true once either unread count is positive or the message list has been opened. While
     * it is true, onResume queries both unread counts again.
     */
    boolean flag = false;
    private View view;
    BluetoothLeService mBlueService;
    private IntentFilter intentFilter;
    private MyReceiver myReceiver;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //单例模式，避免初始化多次View
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my, container, false);
        }

        // A reused view may still be attached to the previous container. Detaching it first avoids
        // the "child already has a parent" exception when it is returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // The receiver is registered on the activity, not the fragment, and only once, though the
        // view may be created again. onDestroy unregisters whatever myReceiver holds, so this
        // field must keep pointing at the registered instance.
        intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
            getActivity().registerReceiver(myReceiver, intentFilter);
        }
        // initView runs on every onCreateView, so the listeners are rebound and all three requests
        // are sent again even when the view is reused.
        initView();

        return view;
    }

    /**
     * 初始化view的事件
     */
    private void initView() {
        // The static field ends up pointing at the last fragment instance that ran initView.
        userNameln = this;
        TitleManager titleManager =
                new TitleManager(view, "我", this);
        titleManager.title_left_image.setVisibility(View.GONE);
        //设置消息铃铛的图片
        titleManager.right_image.setBackground(getResources().getDrawable(R.drawable.bell));
        titleManager.right_image.setVisibility(view.VISIBLE);
        dataService = new DataService();
        title_left_text = (TextView) view.findViewById(R.id.title_left_text);
        title_left_text.setVisibility(View.GONE);
        scroll_view = (PullAndZoomScrollView) view.findViewById(R.id.scroll_view);
        // These three views are inflated without a parent and handed to PullAndZoomScrollView.
        // Each lookup below must use the view that owns that id; for example, tv_msg_no and
        // iv_zoom live in headZoomView.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.home_head_view, null, false);
        View headZoomView = LayoutInflater.from(getActivity()).inflate(R.layout.home_zoom_view, null, false);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.home_content_view, null, false);

        scroll_view.setHeaderView(headView);
        scroll_view.setZoomView(headZoomView);
        scroll_view.setScrollContentView(contentView);
        tv_msg_no = (TextView) headZoomView.findViewById(R.id.tv_msg_no);
        headview = headView.findViewById(R.id.headview);
        homefragment_head_imageview = (RoundImageView) headView.findViewById(R.id.homefragment_head_imageview);
        homefragment_head_imageview.setType(1);
        homefragment_head_white_imageview = (RoundImageView) headView.findViewById(R.id.homefragment_head_white_imageview);
        homefragment_head_white_imageview.setType(1);
        progress_dengji_pb = (MyHomeProgressBar) headView.findViewById(R.id.progress_dengji_pb);

        // Animates the level bar from 0 up to 35 on a worker thread, advancing 1 every 100 ms.
        progress_dengji_pb.setStartProgress("35");
        iv_zoom = (ImageView) headZoomView.findViewById(R.id.iv_zoom);
        iv_zoom.setOnClickListener(this);

        home_personal_data_tv = (TextView) contentView.findViewById(R.id.home_personal_data_tv);
        home_personal_data_tv.setOnClickListener(this);
        take_exercise_text = (TextView) contentView.findViewById(R.id.take_exercise_text);
        take_exercise_text.setOnClickListener(this);
        databody_mine_text = (TextView) contentView.findViewById(R.id.databody_mine_text);//人体数据
        databody_mine_text.setOnClickListener(this);
        motion_records_text = (TextView) contentView.findViewById(R.id.motion_records_text);
        motion_records_text.setOnClickListener(this);//健身数据
        fitness_degree_text = (TextView) contentView.findViewById(R.id.fitness_degree_text);
        fitness_degree_text.setOnClickListener(this);//健身熟练度
        consume_recode_tv = (TextView) contentView.findViewById(R.id.consume_recode_tv);//消消费记录
        consume_recode_tv.setOnClickListener(this);
        consume_setting_ll = (TextView) contentView.findViewById(R.id.consume_setting_ll);
        consume_setting_ll.setOnClickListener(this);
        fitness_record_text = (TextView) contentView.findViewById(R.id.fitness_record_text);//运动记录
        fitness_record_text.setOnClickListener(this);
        consume_bracelet_ll = (TextView) contentView.findViewById(R.id.consume_bracelet_ll);
        consume_bracelet_ll.setOnClickListener(this);
        myhome_username_tv = (TextView) headView.findViewById(R.id.myhome_username_tv);
        levelText = (TextView) headView.findViewById(R.id.levelText);
        integralText = (TextView) headView.findViewById(R.id.integralText);
        // Stays blank until the account request in getData returns a username.
        myhome_username_tv.setText("");
        getData();
        getNewsData();
        getzhinengdata();


    }

    //获取是否有小铃铛或者是智能铃铛是否展示消息
    public void getzhinengdata() {
        dataService.zhinegmembermessageunreadCount(getActivity(), zhiNengCallBack);
    }

    /**
     * Asks for the unread message count. newsCallBack shows the badge when the count is above 0.
     */
    public void getNewsData() {
        dataService.qureyunread(getActivity(), newsCallBack);
    }

    /**
     * Only a positive total shows the badge. A zero total or an error leaves it as it is, so this
     * callback never hides the badge.
     */
    Callback.CommonCallback<NewsBellEntry> newsCallBack = new Callback.CommonCallback<NewsBellEntry>() {
        @Override
        public void onSuccess(NewsBellEntry newsBellEntry) {
            //当消息长度大于0的时候小铃铛就显示，
            Log.d("bell", newsBellEntry.toString());
            int size = newsBellEntry.getTotal();
            if (size > 0) {

                tv_msg_no.setVisibility(view.VISIBLE);
                flag = true;
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {

        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };

    //智能铃铛的回调接口
    Callback.CommonCallback<ZhiNengEntry> zhiNengCallBack = new Callback.CommonCallback<ZhiNengEntry>() {
        @Override
        public void onSuccess(ZhiNengEntry zhiNengEntry) {
            Log.d("ZhiNengEntry",zhiNengEntry.toString());
            int zhinengno =zhiNengEntry.getTotal();
            Log.d("智能铃铛的个数",zhinengno+"");
            // Same rule as newsCallBack: a positive count from either source is enough to show the
            // badge.
            if (zhinengno>0){
                Log.d("智能的铃铛","显示");
                tv_msg_no.setVisibility(view.VISIBLE);
                flag =true;
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {

        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };

    private void getData() {
        dataService.AccountdDetailinfo_GG(getActivity(), null, 0, callBack);
    }

    /**
     * Receives ACTION broadcasts. It reacts only to a "data" extra of "2", and only by showing the
     * badge.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String str = intent.getStringExtra("data");//读取要发送的字符串
            Log.d("recevier",str+"");
            if ("2".equals(str)){
                tv_msg_no.setVisibility(view.VISIBLE);
                Log.d("这里的内容有接收到","这里的内容有接收到");
            }


        }


    }

    Callback.CommonCallback<UserDataInfo> callBack = new Callback.CommonCallback<UserDataInfo>() {
        @Override
        public void onSuccess(UserDataInfo userDataInfo) {
            // Status 0 counts as success. Any other status shows the server's msg as a toast, and
            // a null response is ignored.
            if (userDataInfo != null) {
                if (userDataInfo.getStatus() == 0) {
                    integralText.setText(userDataInfo.getIntegral() + "");
                    myhome_username_tv.setText(userDataInfo.getUsername());
                    // levelText is replaced only when gradeplan is positive; otherwise it keeps
                    // its layout text.
                    if (userDataInfo.getGradeplan() > 0) {
                        levelText.setText("积分：" + userDataInfo.getIntegral());//积分:
                    }
                    // An empty headurl leaves the current avatar in place. A failed load falls
                    // back to defheadpic.
                    if (!ToolBox.isEmpty(userDataInfo.getHeadurl())) {
                        ImageOptions imageOptions = new ImageOptions.Builder()
                                .setIgnoreGif(false)
                                .setFailureDrawable(getActivity().getResources().getDrawable(R.drawable.defheadpic))
                                .setImageScaleType(ImageView.ScaleType.MATRIX).build();
                        x.image().bind(homefragment_head_imageview, userDataInfo.getHeadurl(), imageOptions);
                    }
                } else {
                    ToolBox.showToast(getActivity(), userDataInfo.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {

        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must run against the same activity that registered the receiver in onCreateView.
        getActivity().unregisterReceiver(myReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.consume_bracelet_ll:// 连接手环
                // The cast means this fragment works only when hosted by MainActivity. The service
                // is read here, right before toJumpBraceletCon uses it.
                mBlueService = ((MainActivity) getActivity()).mBluetoothLeService;
                toJumpBraceletCon();
                Logger.i(TAG, "k2 connected status==" + BluetoothUtils.getInstance(getActivity()).getStatus());
                break;
            case R.id.consume_recode_tv://消费记录
                startActivity(new Intent(getActivity(), ConsumeRecodeActivity.class));
                break;
            case R.id.consume_setting_ll://设置
                startActivity(new Intent(getActivity(), MineSetActivity.class));
                break;
            case R.id.databody_mine_text://人体数据
                startActivity(new Intent(getActivity(), OnHumanBodyListActivity.class));
                break;
            case R.id.fitness_degree_text://健身熟练度

                startActivity(new Intent(getActivity(), FitnessProficiencyActivity.class));
                break;
            case R.id.home_personal_data_tv://个人资料
                startActivity(new Intent(getActivity(), MyProfileActivity.class));
                break;
            // Opening the message list hides the badge. Setting flag makes onResume fetch both
            // counts again on return, so the badge can reappear.
            case R.id.iv_zoom://返回消息铃铛消除
            case R.id.right_image://标题栏铃铛
                startActivity(new Intent(getActivity(), MyNewsListActivity.class));
                flag = true;
                tv_msg_no.setVisibility(view.GONE);
                break;
            case R.id.motion_records_text://运动记录
            case R.id.fitness_record_text:
                startActivity(new Intent(getActivity(), FitnessDataActivity.class));
                break;
            case R.id.take_exercise_text://居家运动
                startActivity(new Intent(getActivity(), TakeExerciseActivity.class));
                break;

        }

    }


    /**
     * 连接手环
     */
    private void toJumpBraceletCon() {
        // No saved bracelet name, no history and no Fenvetix address: any Fenvetix link is dropped and
        // the user picks a bracelet type.
        if (SharedPreferencesUtils.getBluethName(getActivity()).isEmpty() &&
                ApplicationInfo.utils.getHistory().isEmpty() && StringUtil.isEmpty(FenvetixUtils.getInstance(getActivity()).mLDLKLConnectConfig.readBLEDeviceAddress())) {
            FenvetixUtils.getInstance(getActivity()).disConnect();
            startActivity(new Intent(getActivity(), BraceletTypeActivity.class));
        } else {
            // Saved history takes precedence: the list screen opens and no other source is
            // checked.
            if (ApplicationInfo.utils.getHistory() != null && !ApplicationInfo.utils.getHistory().isEmpty()) {
                Logger.i(TAG, ("k2 history data list===" + ApplicationInfo.utils.getHistory().toString()));
                JumpUtils.JumpTo(getActivity(), BraceletLIstActivity.class);
                return;
            }
            // A saved Bluetooth name routes to the K3 screens. A stored MAC address selects the
            // already-connected screen over the connect screen.
            if (!StringUtil.isEmpty(SharedPreferencesUtils.getBluethName(getActivity()))) {
                Logger.i(TAG, "blueAddress :" + SharedPreferencesUtils.getBluethName(getActivity()));
                if (mBlueService.isConnected()) {
                    if (!SharedPreferencesUtils.getBlueMacAddress(getActivity()).isEmpty()) {
                        JumpUtils.JumpTo(getActivity(), BraceletK3AlConnectActivity.class);
                    } else {
                        JumpUtils.JumpTo(getActivity(), BraceletK3ConnectActivity.class);
                    }
                } else {
                    // With Bluetooth off, only the adapter is switched on and no screen opens, so
                    // the user has to tap again.
                    if (BluetoothUtil.isBluetoothEnabled()) {
                        mBlueService.reconnect();
                        if (!SharedPreferencesUtils.getBlueMacAddress(getActivity()).isEmpty()) {
                            JumpUtils.JumpTo(getActivity(), BraceletK3AlConnectActivity.class);
                        } else {
                            JumpUtils.JumpTo(getActivity(), BraceletK3ConnectActivity.class);
                        }
                    } else {
                        BluetoothUtil.turnOnBluetooth();
                    }
                }
            } else {
                // Otherwise the Fenvetix device is used. A saved address opens its settings screen,
                // reconnecting first if it is not connected.
                if (!StringUtil.isEmpty(FenvetixUtils.getInstance(getActivity()).mLDLKLConnectConfig.readBLEDeviceAddress())) {
                    Intent intent = new Intent(getActivity(), BracelectFenvetixAlConenetActivity.class);
                    intent.putExtra("is_setting", true);
                    if (!FenvetixUtils.getInstance(getActivity()).isConnect) {
                        FenvetixUtils.getInstance(getActivity()).reConnect();
                        startActivity(intent);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    // Without a saved Fenvetix address, any live Fenvetix link is dropped before its
                    // connect screen opens.
                    if (FenvetixUtils.getInstance(getActivity()).isConnect) {
                        FenvetixUtils.getInstance(getActivity()).disConnect();
                    }
                    JumpUtils.JumpTo(getActivity(), BraceletFenvetixConnenctActivity.class);
                }
            }
        }

    }


    /**
     * Holds the fragment instance registered in initView.
     */
    public static changeUserNameln userNameln;

    @Override
    public void UserName(String name) {
        if (!ToolBox.isEmpty(name)) {
            myhome_username_tv.setText(name);
        }
        if (!ToolBox.isEmpty(UserConfig.getInstance().getUserinfo().getHeadurl())) {
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setIgnoreGif(false)
                    .setFailureDrawable(getActivity().getResources().getDrawable(R.drawable.defheadpic))
                    .setImageScaleType(ImageView.ScaleType.MATRIX).build();
            x.image().bind(homefragment_head_imageview, UserConfig.getInstance().getUserinfo().getHeadurl(), imageOptions);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        YouMengSTA.getInstance().Fragment_onResume(getClass().getName());
        //消息铃铛的显示
        if (flag == true) {
            getNewsData();
            getzhinengdata();

        }


    }

    @Override
    public void onPause() {
        super.onPause();
        YouMengSTA.getInstance().Fragment_onPause(getClass().getName());

    }

}
