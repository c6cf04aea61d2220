/*
 * Hosts the app's four main tabs in a pager and ties them to a wearable band and to push messages.
 * At startup it binds BluetoothLeService, which reconnects to a saved band address. It also opens
 * a screen named in any pending push payload, registers the JPush alias and starts a repeating
 * upload timer. Band callbacks (OnTodayData, OnSleepData, updateHisData) turn readings into entity
 * lists, serialize them with Gson and send them through ExerciseRecordModel. A Handler-driven
 * runnable polls heart rate every ten minutes and keeps the last ten readings in shared
 * preferences. The static handler, callback and isclickable are shared across instances, so the
 * newest activity replaces what an earlier one set.
 */
package cn.com.mitebex.jijia;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.k3.BleParentActivity;
import cn.com.k3.BluetoothLeService;
import cn.com.mitebex.jijia.adapter.MiddleViewPagerAdapter;
import cn.com.mitebex.jijia.entity.BaseEntity;
import cn.com.mitebex.jijia.entity.ExiciseEntity;
import cn.com.mitebex.jijia.entity.HeartEntity;
import cn.com.mitebex.jijia.entity.SleepEntity;
import cn.com.mitebex.jijia.model.ExerciseRecordModel;
import cn.com.mitebex.jijia.newbell.InformDatilsActivity;
import cn.com.mitebex.jijia.receiver.UpdateUIListenner;
import cn.com.mitebex.jijia.receiver.UpdateUiReceived;
import cn.com.mitebex.jijia.tabclub.MyClubFragment;
import cn.com.mitebex.jijia.tabhome.MainTabFragment;
import cn.com.mitebex.jijia.tabme.DataOnHumanBodyActivity;
import cn.com.mitebex.jijia.tabme.DataOnHumanBodyActivityK3;
import cn.com.mitebex.jijia.tabme.MyHomeFragment;
import cn.com.mitebex.jijia.tabranking.RankingMainFragment;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.BluetoothUtils;
import cn.com.mitebex.jijia.utils.DateUtils;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;
import cn.com.mitebex.jijia.widget.BanSlidingViewPager;
import cn.com.fenvetix.lkltestapp.services.StartService;
import cn.com.fenvetix.lkltestapp.utils.PermissionUtils;
import cn.com.fenvetix.utils.FenvetixUtils;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.peddemo.sdk.BLEServiceOperate;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * 主界面，实现home，课程表，社区，我的4个碎片界面的集合
 *
 */
public class MainActivity extends BleParentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, CommonCallback<BaseEntity> {
    /**
     * 接口
     */
    public interface MesureProgressListener {
        /**
         * Receives a progress bar, its label, an integer progress and a percentage value; no code
         * in this class calls it.
         */
        public void mesureProgress(ProgressBar progress,
                                   TextView tv_text, int progressNum, double percentContext);
    }

    /**
     * Stored listener; this class never assigns or invokes it.
     */
    MesureProgressListener mesureProgressListener;
    /**
     * Gson JSON of the capped heart history built by saveSearchHis, sent by upLoadHisData as the
     * heart payload.
     */
    String strHeart;

    /**
     * Receiver for live step data from the band; the static handler calls it with each
     * ExiciseEntity built in OnTodayData.
     */
    public interface K3BluetoothCallback {
        public void uopdateStepK3UI(ExiciseEntity entry);
    }

    /**
     * Tab fragments in pager order: index 0 home, 1 club, 2 ranking, 3 me; this order must match
     * the index order of the tab arrays below.
     */
    private MainTabFragment hpfragment = null;
    private MyClubFragment myclubFragment = null;
    private RankingMainFragment rkhFragment = null;
    private MyHomeFragment mhFragment = null;
    /**
     * Icon resources per tab index, parallel to drawableo and to relativLayouts, Btns and
     * textViews; onClick indexes all of them with the same i.
     */
    private int[] drawablec = new int[]{R.drawable.shouye_c, R.drawable.julebu_c, R.drawable.paihangbang_c,
            R.drawable.wode_c};// 未选中
    private int[] drawableo = new int[]{R.drawable.shouye_o, R.drawable.julebu_o,
            R.drawable.paihangbang_o, R.drawable.wode_o};// 选中
    /**
     * The four tab containers; onClick identifies the tapped tab by matching view ids against
     * these.
     */
    private RelativeLayout[] relativLayouts;
    private BanSlidingViewPager viewpage;
    private ImageView[] Btns;
    private TextView[] textViews;
    private ArrayList<Fragment> fragmentList;
    private PagerAdapter mAdapter;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * press, so the first press always shows the toast.
     */
    long back_time = 0; // 按返回键时，当前时间
    private SharedPreferences.Editor edit;
    private ImageView iv_leave_back;
    /**
     * True between onResume and onPause; band history and sleep records are collected only while
     * this is true.
     */
    private boolean isVision;

    ExerciseRecordModel exerciseRecordModel;
    ProgressBar progress;
    TextView tv_text;
    int progressNum;
    double percentContext;

    /**
     * The application object cast to ApplicationInfo; onCreate stores this activity on it so other
     * screens can reach it.
     */
    ApplicationInfo app;
    /**
     * Message code for mPushHandler; the alias callback re-sends it on timeout.
     */
    private static final int MSG_SET_ALIAS = 1001;//极光推送用

    /**
     * Static gate for onPageSelected; false from onCreate until the static handler receives any
     * message, after which page-selected events also call setCurrentItem.
     */
    private static boolean isclickable;// ABC碎片标记

    private UpdateUiReceived myReceiver;
    private static final String TAG = "MainActivity";
    private TimerTask task;

    /**
     * JPush notification layout built from a custom view; setview fills in icon and defaults
     * before registering it as builder 1.
     */
    private CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(this,
            R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);

    /**
     * Set when the service binds and cleared on disconnect, so it is null before binding completes
     * and after the service drops.
     */
    public BluetoothLeService mBluetoothLeService;
    /**
     * Static so the static handler can reach it; setCallback writes this shared field, so the last
     * caller wins across activity instances.
     */
    static K3BluetoothCallback callback;

    public K3BluetoothCallback getCallback() {
        return callback;
    }

    /**
     * Assigns the static field through this, so it replaces the callback for every MainActivity,
     * not just this one.
     */
    public void setCallback(K3BluetoothCallback callback) {
        this.callback = callback;
    }

    /**
     * 管理 Service 生命周期
     */
    public ServiceConnection mServiceConnection = new ServiceConnection() {
        // Runs after bindService in startK3Service succeeds; the binder is cast to
        // BluetoothLeService.LocalBinder, so the service must return that type.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // 初始化Service
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service)
                    .getService();
            Log.e(TAG, "初始化蓝牙，连接蓝牙.......");
            // If the service cannot initialize Bluetooth the whole main screen is closed, not just
            // the band feature.
            if (!mBluetoothLeService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                finish();
            } else {
                // An empty stored address means no band was paired, so no connection is tried.
                if (!SharedPreferencesUtils.getBlueMacAddress(MainActivity.this).isEmpty()) {// 如果已经绑定过蓝牙，则自动连接
                    mBluetoothLeService.connect(SharedPreferencesUtils
                            .getBlueMacAddress(MainActivity.this));
                    Log.e(TAG, "初始化蓝牙，连接蓝牙11......................");
                } else {
                    Log.e(TAG, "未绑定蓝牙");
                }

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.i(TAG, "服务已断开。。。。。。。。。。。。。。。。。。。。。。。。。");
            // Cleared so later code sees that the service is gone rather than using a disconnected
            // instance.
            mBluetoothLeService = null;
        }
    };

    /**
     * Static main-thread handler shared by every instance; it forwards live step data and also
     * schedules the heart runnable.
     */
    public static Handler handler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            // Any message, whatever its what value, unlocks page-selected handling in
            // onPageSelected.
            isclickable=true;
            Logger.e("dev","MainActivity--handler-->"+isclickable);
            // 1004 is the code OnTodayData uses; msg.obj must then be an ExiciseEntity or the cast
            // fails.
            switch (msg.what){
                case 1004:
                    if(callback!=null)
                        callback.uopdateStepK3UI((ExiciseEntity)msg.obj);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        };
    };

    /**
     * Order matters: the layout must be set before initView finds views, the receiver must be
     * registered here because onDestroy unregisters it, and the push navigation runs last so the
     * main UI exists underneath the opened screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts StartService; onDestroy stops it again.
        startService(new Intent(getApplicationContext(), StartService.class));
        setContentView(R.layout.activity_main);

        initBluthPermission();
        FenvetixUtils.getInstance(this);//init fenvetix data
        // Fails with a ClassCastException unless the manifest's application class is
        // ApplicationInfo.
        app = (ApplicationInfo) getApplicationContext();
        app.mActivity = this;
        app.mainActivity = this;// 手环闹钟、久坐提醒页用 mainActivity

        // Reset on each creation because the field is static and may keep true from an earlier
        // instance.
        isclickable = false;
        exerciseRecordModel = new ExerciseRecordModel(this);

        Log.d("MainActivity 主函数", "onCreate+");

        /*********** 去除请假界面 **********/

        iv_leave_back = (ImageView) findViewById(R.id.iv_leave_back);
        // A private preference file records whether the leave background has been shown; the first
        // run writes true, and in both branches the image is hidden.
        SharedPreferences leavePrefs = getSharedPreferences("leavea", MODE_PRIVATE);
        SharedPreferences.Editor edit = leavePrefs.edit();
        String TAKEall = "leaveeea";
        boolean leaveShown = leavePrefs.getBoolean(TAKEall, false);
        if (leaveShown == false) {
            edit.putBoolean("leaveeea", true);
            iv_leave_back.setVisibility(View.GONE);
            Log.d("换背景图片", "换背景图片");
            edit.commit();
        } else {
            // 不显示图片
            iv_leave_back.setVisibility(View.GONE);
            Log.d("请假背景", "请假背景");
        }
        // Tapping the image hides it; since both branches above already hide it, this only matters
        // if something shows it again.
        iv_leave_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iv_leave_back.setVisibility(View.GONE);
            }
        });
        /*************** 去除请假界面 *******************/
        initView();
        // Only warns with a toast when BLE 4.0 is missing; startup continues anyway.
        initBracelet();
        startK3Service();

        //初始化定时器
        startTask();
        //设置心率定时器或者关闭定时器
        setHeartState();

        // Lets broadcasts with action "is.on.close" start or stop heart polling.
        registerUpdateUi();
        setview();

        // 根据推送内容跳转到对应界面
        String datas = ApplicationInfo.getApplication().getDatas();
        // datas holds the push extra JSON and bundle the push extras; they are set elsewhere on
        // the application object before this activity starts.
        Bundle bundle = ApplicationInfo.getApplication().getBundle();
        //如果 datas 不为空 就跳转
        if (!StringUtil.isEmpty(datas)) {
            try {
                Log.d("datas 2", datas.toString());
                JSONObject jsonObject = new JSONObject(datas);
                // optString returns an empty string when "type" is absent, so an unknown or
                // missing type matches no branch and nothing opens.
                String type = jsonObject.optString("type");
                Log.d("type+类型内容", type);
                // For bodytest the member id goes into extra "qhid"; for inbody the same JSON
                // field goes into "inid" on a different screen.
                if (type.equals("bodytest")) {//如果type=bodytest 进入身体机能测试界面
                    Intent intent = new Intent(this, DataOnHumanBodyActivity.class);
                    String memberId = jsonObject.optString("member_id");
                    if (!StringUtil.isEmpty(memberId)) {
                        memberId = jsonObject.optString("member_id");
                        intent.putExtra("qhid", memberId);
                        Log.d("清华同方", memberId);
                    }
                    // NEW_TASK with CLEAR_TOP brings an existing body-test screen to the top
                    // instead of stacking another copy; the inbody branch sets no flags.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (type.equals("inbody")) {//type=inbody 进入inbody测试界面
                    Intent intent = new Intent(this, DataOnHumanBodyActivityK3.class);

                    String inbody = jsonObject.optString("member_id");
                    if (!StringUtil.isEmpty(inbody)) {
                        inbody = jsonObject.optString("member_id");
                        intent.putExtra("inid", inbody);
                    }
                    startActivity(intent);
                } else if (type.equals("stopactivity")) {// 进入停止活动界面
                    // The stopactivity and message branches build the same intent: the alert text
                    // comes from the push bundle, while titleType, storePhone and title come from
                    // the JSON.
                    Intent intent = new Intent(this, InformDatilsActivity.class);
                    String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
                    Log.d("stopactivity说有内容", JPushInterface.EXTRA_EXTRA);
                    String titleType = jsonObject.optString("titleType");
                    String storePhone = jsonObject.optString("storePhone");
                    String title = jsonObject.optString("title");
                    intent.putExtra("titleType", titleType);
                    intent.putExtra("storePhone", storePhone);
                    intent.putExtra("content", alert);
                    intent.putExtra("title", title);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Log.d("stopactivity:", alert);
                    startActivity(intent);
                } else if (type.equals("message")) {//message 进入信息界面
                    Intent intent = new Intent(this, InformDatilsActivity.class);
                    String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
                    Log.d("message说有内容", JPushInterface.EXTRA_EXTRA);
                    String titleType = jsonObject.optString("titleType");
                    String storePhone = jsonObject.optString("storePhone");
                    String title = jsonObject.optString("title");
                    intent.putExtra("titleType", titleType);
                    intent.putExtra("storePhone", storePhone);
                    intent.putExtra("content", alert);
                    intent.putExtra("title", title);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Log.d("message:", alert);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 推送只跳转一次
            ApplicationInfo.getApplication().setDatas(null);
            ApplicationInfo.getApplication().setBundle(null);
        }
        // After 2000 ms, creates the shared BluetoothUtils only if no other code has set
        // ApplicationInfo.utils yet.
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ApplicationInfo.utils == null) {
                    ApplicationInfo.utils = BluetoothUtils.getInstance(getApplicationContext());
                }
            }
        }, 2000);
    }


    /**
     * isEnabled is called only for its lookup here and its result is ignored; openSetting is what
     * sends the user to settings.
     */
    private void initBluthPermission() {
        isEnabled(); //是否开启监听抽取通知栏服务
        checkBluetoothPermission(); //检查蓝牙权限
        checkPhonePermission();//检查通话权限
    }

    /**
     * Opens the system notification-listener settings only when this package is not yet in the
     * enabled list; otherwise it shows a toast.
     */
    public void openSetting() {
        if (!isEnabled()) {
            startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        } else {
            Toast.makeText(this, "已开启服务权限", Toast.LENGTH_LONG).show();
        }
    }

    //******************************************申请通话权限***************************************************
    private void checkPhonePermission() {
        //请求通话权限
        PermissionUtils.requestMultiPermissions(MainActivity.this,
                new PermissionUtils.PermissionGrant() {
                    // Nothing happens on grant; the request only asks for the permissions.
                    @Override
                    public void onPermissionGranted(int requestCode) {
                    }
                });
    }

    //***************************************申请蓝牙权限***************************************************
    //检查蓝牙权限
    private void checkBluetoothPermission() {
    }

    /**
     * Passes results to the superclass unchanged so BleParentActivity can handle its own requests.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    //***********************************是否开启服务权限**********************************************************
    // 关于通知提醒
//**************************************************************************************************************


    /**
     * 是否启用了通知监听服务
     *
     * @return true 是   false 否
     */
    private boolean isEnabled() {
        String pkgName = getPackageName();
        // The secure setting holds the enabled listeners as flattened component names separated by
        // ':', for example "pkg.a/.Svc:pkg.b/.Other".
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");//获取已开启通知服务列表
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // unflattenFromString returns null for a malformed entry, which is skipped rather
                // than ending the search.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    // Matches on package only, so any listener component of this app counts as
                    // enabled.
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public void setview() {
        // The alias is the current user id, and it is set through mPushHandler so a timeout retry
        // can reuse the same message.
        setAlias(UserConfig.getInstance().getUserID());

        builder.layoutIconDrawable = R.drawable.ic_launcher;
        // Notifications made with builder id 1 use the default sound, vibration and lights
        // together.
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                | Notification.DEFAULT_LIGHTS;
        JPushInterface.setPushNotificationBuilder(1, builder);


    }

    private void setAlias(String useId) {
        String alias = useId;
        mPushHandler.sendMessage(mPushHandler.obtainMessage(MSG_SET_ALIAS, alias));

    }

    /**
     * Code 0 is success; 6002 is a timeout, retried by re-posting MSG_SET_ALIAS after 60,000 ms
     * (1000 * 60) with the same alias; any other code is only logged.
     */
    TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.d("logs", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.d("logs", logs);

                    // Retries repeat for as long as each attempt returns 6002; every retry waits a
                    // full minute.
                    mPushHandler.sendMessageDelayed(mPushHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);

                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.d("logs", logs);
            }

        }

    };


    /**
     * Turns MSG_SET_ALIAS into a JPush alias call; tags are passed as null, and the result arrives
     * in mAliasCallback.
     */
    private final Handler mPushHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case MSG_SET_ALIAS:

                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);

                    break;

            }
        }

        ;
    };

    /**
     * The K3 setting takes priority whenever it is non-empty. The Fenvetix setting is consulted only
     * when the K3 value is empty. In both cases "1" starts the heart task and anything else
     * cancels it.
     */
    private void setHeartState() {
        String state = SharedPreferencesUtils.getFenveTixComData(this, "fenvetix_heart_rat_state");
        String blueName = SharedPreferencesUtils.getK3ComData(this, "heart_rat_state");
        // Example: K3 value "0" disables polling even if the Fenvetix value is "1", because the
        // Fenvetix branch runs only when the K3 value is empty.
        if(!blueName.isEmpty()){
            if(  SharedPreferencesUtils.getK3ComData(this, "heart_rat_state").equals("1")){
                startHeartTask();
            }else {
                // Removes any pending heart poll from the shared static handler, which stops the
                // repeating cycle.
                if (runnable != null)
                    handler.removeCallbacks(runnable);
            }
        }else {
            if (!StringUtil.isEmpty(state) && state.equals("1")) {
                Log.e(TAG, "onCreate: 定时任务启动----->");
                // Reconnects the Fenvetix band before polling starts.
                FenvetixUtils.getInstance(this).reConnect();
                startHeartTask();

            } else {
                Log.e(TAG, "onCreate: 无定时任务启动----->");
                if (runnable != null)
                    handler.removeCallbacks(runnable);
            }
        }

    }

    private void startK3Service() {
        Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
        // BIND_AUTO_CREATE creates the service if needed; mServiceConnection receives the binder,
        // and onDestroy unbinds it.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);

    }

    private void initBracelet() {
        // Only checks BLE 4.0 support through the SDK singleton; it makes no connection.
        if (!BLEServiceOperate.getInstance(this.getApplicationContext())
                .isSupportBle4_0()) {
            Toast.makeText(this, "Device does not support Bluetooth4.0",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 集合控件
     */
    @Override
    public void initView() {
        // Labels, icons and containers are filled at the same index 0–3, so onClick can change all
        // three for one tab with a single i.
        textViews = new TextView[4];
        textViews[0] = (TextView) findViewById(R.id.main_main_text);
        textViews[1] = (TextView) findViewById(R.id.main_course_text);
        textViews[2] = (TextView) findViewById(R.id.main_square_text);
        textViews[3] = (TextView) findViewById(R.id.main_friends_text);

        Btns = new ImageView[4];
        Btns[0] = (ImageView) findViewById(R.id.main_main);
        Btns[1] = (ImageView) findViewById(R.id.main_course);
        Btns[2] = (ImageView) findViewById(R.id.main_square);
        Btns[3] = (ImageView) findViewById(R.id.main_friends);

        relativLayouts = new RelativeLayout[4];
        relativLayouts[0] = (RelativeLayout) findViewById(R.id.rl_main);
        relativLayouts[1] = (RelativeLayout) findViewById(R.id.rl_course);
        relativLayouts[2] = (RelativeLayout) findViewById(R.id.rl_square);
        relativLayouts[3] = (RelativeLayout) findViewById(R.id.rl_friends);

        // All four containers share this activity as click listener; onClick tells them apart by
        // view id.
        for (int i = 0; i < relativLayouts.length; i++) {
            relativLayouts[i].setOnClickListener(this);
        }
        // Marks the first icon selected at start; its drawable and text colour stay as defined in
        // the layout until a tab is tapped.
        Btns[0].setSelected(true);
        // Fragments must exist before setCurrentItem, which needs viewpage set by initFragment.
        initFragment();
        setCurrentItem(0);
    }

    /**
     * 创建碎片并设置ViewPager
     */
    private void initFragment() {
        hpfragment = new MainTabFragment();
        myclubFragment = new MyClubFragment();
        rkhFragment = new RankingMainFragment();
        mhFragment = new MyHomeFragment();
        // List order sets page indexes: 0 home, 1 club, 2 ranking, 3 me, matching the tab arrays.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(hpfragment);
        fragmentList.add(myclubFragment);
        fragmentList.add(rkhFragment);
        fragmentList.add(mhFragment);
        viewpage = (BanSlidingViewPager) findViewById(R.id.viewpager);
        mAdapter = new MiddleViewPagerAdapter(getSupportFragmentManager(),
                fragmentList);
        viewpage.setAdapter(mAdapter);
        viewpage.setOnPageChangeListener(this);
        // With four pages, a limit of 3 keeps all of them alive, so switching tabs does not
        // rebuild fragments.
        viewpage.setOffscreenPageLimit(3);//预加载三个界面
    }

    @Override
    public void onClick(View v) {
        // Every tab is revisited each click: the tapped one gets the selected icon and green text,
        // and the other three get the unselected icon and grey text.
        for (int i = 0; i < relativLayouts.length; i++) {
            if (relativLayouts[i].getId() == v.getId()) {
                setCurrentItem(i);
                Btns[i].setSelected(true);
                Btns[i].setImageResource(drawableo[i]);
                textViews[i].setTextColor(Color.parseColor("#06995B"));
                // Tapping home also broadcasts "com.cn.update.home", so receivers can refresh even
                // when home was already showing.
                if (i == 0) {
                    Intent intent = new Intent();
                    intent.setAction("com.cn.update.home");
                    sendBroadcast(intent);
                }
            } else {
                Btns[i].setSelected(false);
                Btns[i].setImageResource(drawablec[i]);
                textViews[i].setTextColor(Color.parseColor("#c0c0c0"));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Until the static handler has received a message this ignores selections; after that it
        // sets the page the pager already reports as selected.
        if (isclickable) {
            setCurrentItem(position);
        }

    }

    /**
     * 切换碎片界面【0-3】
     */
    public void setCurrentItem(int i) {
        // Indexes 0–3 follow fragmentList order; this only changes the page, while onClick updates
        // the tab icons and colours.
        viewpage.setCurrentItem(i);
    }

    /**
     * 得到进度条进度
     *
     * @param progress
     * @param tv_text
     * @param progressNum
     * @param percentContext
     */
    public void setProgressDate(ProgressBar progress, TextView tv_text,
                                int progressNum, double percentContext) {
        // Only stores the four values in fields; it does not update the bar or the text.
        this.progress = progress;
        this.tv_text = tv_text;
        this.progressNum = progressNum;
        this.percentContext = percentContext;
    }

    /**
     * 设置主界面双击退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            // Exits only if the previous toast was shown less than 5000 ms ago; for example,
            // presses at 0 s and 3 s exit, but a press at 7 s shows the toast again and resets the
            // timer.
            if ((System.currentTimeMillis() - back_time) > 1000 * 5) {// 5秒内再次点击才退出
                back_time = System.currentTimeMillis();
                ToolBox.showToast(this, "再次点击退出程序");
                return false;
            }
            // Moves the task back, launches the home screen, then finishes, so the app is both
            // hidden and closed.
            moveTaskToBack(false);
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
            return true;
        }
        return false;

    }

    @Override
    protected void onDestroy() {
        // Stops the upload TimerTask; cancel is final, so the Timer cannot be reused after this.
        timer.cancel();
        unbindService(mServiceConnection);
        // Must pair with registerUpdateUi in onCreate, otherwise the receiver would leak.
        unregisterReceiver(myReceiver);
        // Clears the pending heart poll from the static handler, which would otherwise keep
        // running after the activity is gone.
        handler.removeCallbacks(runnable);
        Log.d("MainActivity 主函数", "onResume+");
        // Stops the service started in onCreate.
        stopService(new Intent(getApplicationContext(), StartService.class));
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the collection of band history and sleep records while the screen is in the
        // background.
        isVision = false;
        YouMengSTA.getInstance().FragmentActivity_onPause(this, this.getClass().getName());
        Log.d("MainActivity 主函数", "onPause+");
    }


    /*********************
     * K3 手环数据接口
     *************************/
    @Override
    public void OnTodayData(int totalstep, float totalkm, int totalcalorie,
                            int sleepState, int hearte, int battery) {
        // hisList only ever holds today's single entry, so it is cleared before each new reading.
        hisList.clear();
        Logger.i(TAG, "k3\u00a0实时运动数据==,steps=" + totalstep + ",distance" + totalkm + ",calories=" + totalcalorie + "heart=" + hearte);
        ExiciseEntity entry = new ExiciseEntity();
        entry.setCalorie(Integer.toString(totalcalorie));
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        // Scales totalkm by 10 and rounds to two decimals; for example, 1.234f becomes 12.34 and
        // is stored as "12.34".
        String kmfilter = df.format(totalkm * 10f);//返回的是String类型的
        entry.setDistance(kmfilter);
        entry.setStatdate(DateUtils.getStringToday("yyyy-MM-dd"));
        entry.setStep(Integer.toString(totalstep));
        entry.setTotaltimes("0");
        hisList.add(entry);
        // A zero heart value leaves the last reading and its timestamp unchanged, so a missing
        // sample does not overwrite a real one.
        if (hearte != 0) {
            heart = hearte;
            heartTime = getCurrentTime();
        }
        // The entry goes through the main-thread handler so the registered K3BluetoothCallback
        // updates its UI on the UI thread.
        android.os.Message msg = handler.obtainMessage();
        msg.what = 1004;
        msg.obj = entry;
        Logger.i(TAG, "k3\u00a0实时运动数据==,steps=" + totalstep + ",distance" + totalkm + ",calories=" + totalcalorie + "entry=" + entry.toString());
        handler.sendMessage(msg);

        // Uploads at most once per isUpLoad cycle: the flag starts true, is cleared here, and is
        // set true again by the timer task.
        if (isUpLoad) {
            upLoadData = new Gson().toJson(hisList);
            upLoadHisData();
            isUpLoad = false;
        }

    }

    /**
     * Step payload JSON for upLoadHisData; null until the first OnTodayData upload.
     */
    private String upLoadData;
    /**
     * Timestamp "yyyy-MM-dd HH:mm:ss" of the last non-zero heart reading; also the date key used
     * to merge history entries.
     */
    private String heartTime;
    /**
     * Last non-zero heart rate; reset to 0 after a successful upload, so each reading is saved at
     * most until then.
     */
    private int heart = 0;
    private List<HeartEntity> hisHeartList = new ArrayList<>();
    private List<ExiciseEntity> hisList = new ArrayList<>();
    private boolean isUpLoad = true;

    /**
     * 10 * 60 * 1000 = 600,000 ms, the heart polling interval and the delay before the first poll.
     */
    private static final long duration = 10 * 60 * 1000;//毫秒
    /**
     * Runs startTask's upload task on a background thread; it is cancelled in onDestroy.
     */
    private final Timer timer = new Timer();

    /**
     * Heart poll: requests a reading, saves the previous one if present, then re-posts itself
     * every duration, so it runs until removed from the handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.e("MainActivity", "runnable:已经开启了测心率");
            // The request is asynchronous, so this run saves the value and time left by an earlier
            // reading, not the one just requested.
            getTenHeart();
            if (heart != 0) {
                Logger.i(TAG, "onCreate: 定时任务启动=获取心率 =" + heart + ",time==" + heartTime);
                // Skips saving when the reading's timestamp equals the current second.
                if (!heartTime.equals(getCurrentTime())) {
                    saveHisHeartRat();
                }
            }
            handler.postDelayed(this, duration);
        }
    };

    //记录心率
    private void saveHisHeartRat() {
        // Builds a history record from the stored heart and heartTime, with heartTime as the merge
        // key.
        HeartEntity entry = new HeartEntity();
        entry.setHeartrate(String.valueOf(heart));
        entry.setStatdate(heartTime);
        saveSearchHis(entry, "his_heart_rate");

    }

    /**
     * 保存历史心率记录
     */
    public void saveSearchHis(HeartEntity entry, String sheartHis) {
        // Loads the stored list from preferences scoped by the band name, replaces any entry with
        // the same statdate, caps the list at ten, uploads it, then writes it back.
        if (entry != null) {
            // hisHeartList is reused on every call, so it is cleared before being rebuilt from
            // storage.
            hisHeartList.clear();
            String strJson = "";
            if (!StringUtil.isEmpty((String)
                    SharedPreferencesUtils.getParam(this, sheartHis, "", SharedPreferencesUtils.getBluethName(this)))) {
                strJson = (String) SharedPreferencesUtils
                        .getParam(this, sheartHis, "", SharedPreferencesUtils.getBluethName(this));
                Logger.i(TAG, "定时历史及记录strJson=" + strJson);
                // The stored JSON must be a Gson list of HeartEntity; a different shape would fail
                // here.
                List<HeartEntity> response = new Gson().fromJson(strJson,
                        new TypeToken<List<HeartEntity>>() {
                        }.getType());
                Logger.i(TAG, "历史及记录=" + response.toString());
                hisHeartList.addAll(response);

            } else {
                // With no history the entry is added here, then removeRepeatData removes it and
                // adds it back, so the list ends with exactly one copy.
                hisHeartList.add(entry);
            }
            if (hisHeartList.size() > 0) {
                removeRepeatData(entry);
            }
            // Removes only the oldest entry; for example, 10 stored plus a new date gives 11,
            // which drops back to 10.
            if (hisHeartList.size() > 10) {
                hisHeartList.remove(0);
            }
            strHeart = new Gson().toJson(hisHeartList);


            // strHeart must be set before this call because upLoadHisData sends it as the heart
            // payload.
            upLoadHisData();
            Logger.i(TAG, "k3实时步数上传成功上传心率");

            // Saved after the upload call is only queued, so the local history is kept even if the
            // upload fails.
            SharedPreferencesUtils.setParam(this, sheartHis, strHeart, SharedPreferencesUtils.getBluethName(this));
            Logger.i(TAG, "定时heart历史记录=" + SharedPreferencesUtils
                    .getParam(this, sheartHis, "", SharedPreferencesUtils.getBluethName(this)));
        }
    }

    //去除同一时间的重复数据
    private void removeRepeatData(HeartEntity entry) {
        // Uses the iterator's remove, so entries can be dropped without a
        // ConcurrentModificationException.
        for (Iterator<HeartEntity> sdet = hisHeartList.iterator(); sdet
                .hasNext(); ) {
            HeartEntity det = sdet.next();
            if (entry.getStatdate().equals(det.getStatdate())) {
                sdet.remove();
            }
        }
        // The new entry always goes last, so older entries keep their order and index 0 stays the
        // oldest for the cap.
        hisHeartList.add(entry);
    }

    private void upLoadHisData() {
        ExerciseRecordModel model = new ExerciseRecordModel(this);
        // Sends the current step JSON and heart JSON; either may be null if not yet built. The
        // sleep field is passed as null.
        model.uploadHisData("k3", upLoadData, null, strHeart, new CommonCallback<BaseEntity>() {

            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(BaseEntity result) {
                // Only status 0 counts as success; errors and cancellations are ignored, so no
                // retry is made.
                if (result.getStatus() == 0) {
                    Logger.i(TAG, "k3实时步数上传成功" + result.getMsg());
                    updateHeart();

                    // Clears the reading so the next poll does not save the same value again.
                    if (heart != 0) {
                        heart = 0;
                    }

                }
            }
        });
    }

    /**
     * Broadcasts "is.update.ui" with key=true so listening screens refresh their heart display.
     */
    private void updateHeart() {
        Intent intent = new Intent();
        intent.putExtra("key", true);
        intent.setAction("is.update.ui");
        sendBroadcast(intent);

    }

    private void startTask() {

        // Runs off the main thread: re-arms the step upload flag, uploads immediately, and asks a
        // connected Fenvetix band to sync.
        task = new TimerTask() {
            public void run() {
                isUpLoad = true;
                upLoadHisData();
                if (FenvetixUtils.getInstance(MainActivity.this).isConnect) {
                    FenvetixUtils.getInstance(MainActivity.this).synData();
                    Log.e(TAG, "getIsIndexSports:   ------>startTask（）");
                }
            }
        };
        // First run after 2 * 60 * 60 * 1000 = 7,200,000 ms (two hours), then every 60 * 2 * 1000
        // = 120,000 ms (two minutes).
        timer.schedule(task, 2 * 60 * 60 * 1000, 60 * 2 * 1000);

    }

    private void registerUpdateUi() {
        myReceiver = new UpdateUiReceived();
        IntentFilter filter = new IntentFilter();
        // Only the "is.on.close" action is delivered to this receiver.
        filter.addAction("is.on.close");
        registerReceiver(myReceiver, filter);
        myReceiver.SetOnUpdateUIListenner(new UpdateUIListenner() {

            @Override
            public void UpdateUI(Boolean isClose) {
                // true restarts the ten-minute heart cycle; false removes it from the static
                // handler.
                if (isClose) {
                    startHeartTask();
                } else {
                    handler.removeCallbacks(runnable);
                }
            }
        });

    }

    /**
     * 启动心率定时任务
     */
    private void startHeartTask() {
        Log.e(TAG, "startHeartTask: 常驻心率是已开启", null);
        // Removes a pending run first so repeated calls keep a single cycle instead of stacking
        // several.
        if (runnable != null)
            handler.removeCallbacks(runnable);


        FenvetixUtils.getInstance(MainActivity.this).getNowDate();

        // The first poll runs after 600,000 ms, not immediately.
        handler.postDelayed(runnable, duration);
    }

    /**
     * 拉卡拉获取10分钟心率
     */

    private void getTenHeart() {
        Logger.i(TAG, "onCreate: 定时任务启动=手环连接状态out==" + FenvetixUtils.getInstance(this).isConnect);
        Logger.i(TAG, "onCreate: 定时任务启动=获取心率 =" + heart + ",time==" + heartTime);
        Logger.i(TAG, "onCreate: 定时任务启动=手环连接状态==" + FenvetixUtils.getInstance(this).isConnect);
        // Sets tenIsOn before requesting data with the code 111; the reading arrives
        // asynchronously, not as a return value.
        FenvetixUtils.getInstance(this).tenIsOn = true;
        FenvetixUtils.getInstance(this).getFenvetixData(111);
    }

/*********计步上传数据*************/


    @Override
    public void onSuccess(BaseEntity result) {

    }

    /**
     * The activity's own CommonCallback methods are empty; each upload in this class passes its
     * own anonymous callback instead.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    //K3 手环数据接口

    private List<SleepEntity> sleepList = new ArrayList<SleepEntity>();
    /**
     * Band step history collected while visible; with sleepList it is sent by upLoadData when the
     * sleep stream ends.
     */
    private List<ExiciseEntity> mhisList = new ArrayList<ExiciseEntity>();

    @Override
    public void OnSleepData(SleepEntity sleep) {
        super.OnSleepData(sleep);
        // Records that arrive while the screen is in the background are dropped, not queued.
        if (isVision) {
            Logger.i(TAG, "睡眠数据" + sleep.getStatdate());
            // A statdate of "0-0-0" ends the batch: that record is not kept, and upLoadData is
            // called.
            if (!sleep.getStatdate().equals("0-0-0")) {
                sleepList.add(sleep);
            } else {
                upLoadData();

            }
        }
    }

    @Override
    public void updateHisData(ExiciseEntity historyEntry) {
        super.updateHisData(historyEntry);
        if (isVision) {
            // The "0-0-0" record ends the step history; it is not stored and triggers
            // upLoadHisData, which sends the current upLoadData and strHeart.
            if (!historyEntry.getStatdate().equals("0-0-0")) {
                mhisList.add(historyEntry);

            } else {
                //同步历史
                upLoadHisData();
            }
        }
    }

    private void upLoadData() {
        // Sends the step history and sleep lists as JSON, with the heart field null; the lists are
        // not cleared afterwards.
        if (sleepList != null && mhisList != null) {
            ExerciseRecordModel model = new ExerciseRecordModel(this);
            model.uploadHisData("k3", new Gson().toJson(mhisList), new Gson().toJson(sleepList), null, new CommonCallback<BaseEntity>() {

                @Override
                public void onCancelled(CancelledException arg0) {

                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(BaseEntity result) {
                    // On status 0 the current time is saved as the last sync time.
                    if (result.getStatus() == 0) {
                        Logger.i(TAG, "初始化同步数据成功" + result.getMsg());
                        saveSynDataTime();
                    }

                }
            });
        }
    }

    private String getCurrentTime() {
        Date date = new Date();
        // Second resolution, so two readings within the same second produce equal strings; the
        // heart poll relies on this comparison.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = sdf.format(date);
        return currentTime;
    }

    private void saveSynDataTime() {
        // Saved under "syn_data_last_time" in preferences scoped by the band name.
        SharedPreferencesUtils.setParam(this, "syn_data_last_time", getCurrentTime(), SharedPreferencesUtils.getBluethName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting this here re-enables collection each time the screen returns from onPause.
        isVision = true;// 主界面在前台时收集 K3 手环的历史数据
    }
}
