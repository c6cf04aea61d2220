/*
 * Settings screen offering help, about, privacy, an update check, a coach-notification switch and
 * logout. The coach switch posts the user's new choice to the server through DataService. The
 * update check sends the installed version and keeps the reply in updataVersionResponse. It then
 * opens a dialog whose button starts UpdateManager with the URL from that reply. Logout clears
 * local preferences, the login flag, the push alias and the bracelet connection, then opens
 * LoginActivity after one second. Failures reach the user only when the server answers with a
 * non-zero status and a message; network errors and cancellations produce nothing.
 */
package cn.com.mitebex.jijia.tabme;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.LoginActivity;
import cn.com.mitebex.jijia.PrivacyPolicyActivity;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.BaseResponse;
import cn.com.mitebex.jijia.response.UserDataInfo;
import cn.com.mitebex.jijia.response.updataVersionResponse;
import cn.com.mitebex.jijia.tabhome.CoupleBackActivity;
import cn.com.mitebex.jijia.updateapk.UpdateManager;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.Lisener.ListenerManager;
import cn.com.mitebex.jijia.utils.MyDialogStyle;
import cn.com.mitebex.jijia.utils.PackageUtils;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;
import cn.com.mitebex.jijia.widget.SlideSwitch;
import cn.com.fenvetix.utils.FenvetixUtils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public class MineSetActivity extends SuperActivity {
    private RelativeLayout mine_version_update;
    private RelativeLayout mine_privacy;
    private DataService dataService;
    private String version;
    private String packageName;
    private TextView helpText, TextAbout, exitApp;
    private SlideSwitch slide_swith_one;
    private SlideSwitch slide_swith_two;
    private SlideSwitch slide_swith_coachcheck;
    private UpdateManager mUpdateManager;
    private String apkUrl;
    /**
     * A non-zero status shows the server's message, while success and network errors show nothing.
     * Nothing moves the switch back, so it stays where the user left it even if the change failed.
     */
    private org.xutils.common.Callback.CommonCallback<BaseResponse> notifyCallback = new org.xutils.common.Callback.CommonCallback<BaseResponse>() {

        @Override
        public void onSuccess(BaseResponse result) {
            if (result != null && result.getStatus() != 0) {
                ToolBox.showToast(MineSetActivity.this, result.getMsg());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };
    /**
     * With status 0 the reply is kept, and its update field chooses the case: 0 shows a toast that
     * the app is current, 1 offers an optional update, 2 a forced one. Any other value does
     * nothing, and so does a null result. For example, status 0 with update 2 opens the dialog
     * that has only the update button.
     */
    private org.xutils.common.Callback.CommonCallback<updataVersionResponse> callBack = new org.xutils.common.Callback.CommonCallback<updataVersionResponse>() {
        @Override
        public void onSuccess(updataVersionResponse result) {
            if (result != null && result.getStatus() == 0) {
                // This must be stored before showUpdateDialog runs, because the dialog reads its
                // URL and version label from this field and startUpdateApk later reads its update
                // value.
                updataVersionResponse = result;
                int update = result.getUpdate();
                switch (update) {
                    case 0://不需要更新
                        ToolBox.showToast(MineSetActivity.this, "已经是最新版本");
                        break;
                    case 1:// 可以更新
                        showUpdateDialog(1);
                        break;
                    case 2:// 强制更新
                        showUpdateDialog(2);
                        break;
                }
            } else if (result != null && result.getStatus() != 0) {
                ToolBox.showToast(MineSetActivity.this, result.getMsg());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };
    /**
     * Holds the last reply with status 0; it is null until an update check first succeeds.
     */
    private updataVersionResponse updataVersionResponse;
    private TextView mine_version_update_tv;
    private String versionName;
    private int versioncode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_seting);
        dataService = new DataService();
        initViews();
    }

    private void initViews() {
        slide_swith_one = (SlideSwitch) findViewById(R.id.slide_swith_one);
        slide_swith_two = (SlideSwitch) findViewById(R.id.slide_swith_two);
        slide_swith_coachcheck = (SlideSwitch) findViewById(R.id.slide_swith_coachcheck);
        // Each switch gets its own listener with a number. Only number 3, the coach switch, acts,
        // so the listeners of switches one and two do nothing.
        slide_swith_one.setSlideListener(new mySlidelis(1));
        slide_swith_two.setSlideListener(new mySlidelis(2));
        slide_swith_coachcheck.setSlideListener(new mySlidelis(3));
        helpText = (TextView) findViewById(R.id.helpText);
        helpText.setOnClickListener(this);
        TextAbout = (TextView) findViewById(R.id.TextAbout);
        TextAbout.setOnClickListener(this);
        exitApp = (TextView) findViewById(R.id.exitApp);
        exitApp.setOnClickListener(this);
        mine_version_update_tv = (TextView) findViewById(R.id.mine_version_update_tv);
        mine_version_update = (RelativeLayout) findViewById(R.id.mine_version_update);
        mine_privacy = (RelativeLayout) findViewById(R.id.mine_privacy);
        mine_privacy.setOnClickListener(this);
        mine_version_update.setOnClickListener(this);
        // If reading the package info fails, the error is only printed and the label keeps its
        // layout text.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            versionName = packageInfo.versionName;
            versioncode = packageInfo.versionCode;
            mine_version_update_tv.setText("当前版本 " + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class mySlidelis implements SlideSwitch.SlideListener {
        private int status;

        private mySlidelis(int status) {
            this.status = status;
        }

        @Override
        public void open() {
            if (status == 3) {
                setCoachNotify(true);
            }
        }

        @Override
        public void close() {
            if (status == 3) {
                setCoachNotify(false);
            }
        }


    }

    //是否接受消息
    private void setCoachNotify(boolean isNotify) {
        // Only the new value is sent. This class keeps no local copy of the choice and does not
        // set the switch's position when the screen opens.
        dataService.setIsNotifyCoach(notifyCallback, isNotify);
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "设置", this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.helpText://帮助反馈
                startActivity(new Intent(MineSetActivity.this, CoupleBackActivity.class));
                break;
            case R.id.TextAbout://关于即加
                startActivity(new Intent(MineSetActivity.this, AboutActivity.class));
                break;
            case R.id.exitApp://退出
                // Logout asks for confirmation first. Cancel does nothing and leaves the user
                // logged in.
                final MyDialogStyle mMyDialogConfirm = new MyDialogStyle(MineSetActivity.this, "退出", "是否退出登录", "确认", "取消");
                mMyDialogConfirm.SetMyDialogListener(new MyDialogStyle.myDialogStyleinter() {

                    @Override
                    public void Confirm() {
                        //退出应用，清空本地的所有保存
                        NotificationManager notificationManager = (NotificationManager) MineSetActivity.this.getSystemService(NOTIFICATION_SERVICE);
                        notificationManager.cancel(1);
                        // Local state is torn down first: the preference stores, the polling flag,
                        // the saved login flag and the history. The push alias, the held activity
                        // and the bracelet follow.
                        SharedPreferencesUtils.clearPreference(MineSetActivity.this);
                        SharedPreferencesUtils.clearStorePreference(MineSetActivity.this);
                        ApplicationInfo.PollingFlag = false;
                        UserDataInfo userinfo = UserConfig.getInstance().getUserinfo();
                        userinfo.setLogin(false);
                        UserConfig.getInstance().saveUserInfo(userinfo);
                        UserConfig.getInstance().clearHistory();
                        // The result callback is empty, so whatever the push service answers,
                        // logout carries on.
                        JPushInterface.setAliasAndTags(getApplicationContext(), "", null, new TagAliasCallback() {
                            @Override
                            public void gotResult(int code, String alias, Set<String> tags) {

                            }
                        });
                        // Finishes the activity that ApplicationInfo holds and drops the
                        // reference. This expects mActivity to be set when logout runs.
                        ApplicationInfo.getInstance().mActivity.finish();
                        ApplicationInfo.getInstance().mActivity = null;
                        ApplicationInfo.utils.disconnect();
                        deleteFenvetixData();
                        // The handler is created on the thread running onClick, so LoginActivity
                        // opens one second later on that thread. This screen finishes at the same
                        // moment and stays visible until then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(MineSetActivity.this, LoginActivity.class));
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void Cancel() {

                    }
                });
                break;
            case R.id.title_left_text:
                finish();
                break;
            case R.id.mine_version_update://检查新版本
                getData();
                break;
            case R.id.mine_privacy://隐私策略页面跳转

                startActivity(new Intent(MineSetActivity.this,PrivacyPolicyActivity.class));
                break;
        }
    }

    /**
     * Clears the remaining preference stores and drops every registered listener. It disconnects
     * the bracelet only if it reports a connection, and always removes the saved BLE device
     * address.
     */
    private void deleteFenvetixData() {
        SharedPreferencesUtils.clearAllPreference(this);
        SharedPreferencesUtils.clearPreference(this);
        ListenerManager.getInstance().removeAllListener();
        if (FenvetixUtils.getInstance(this).isConnect) {
            FenvetixUtils.getInstance(this).disConnect();
        }
        FenvetixUtils.getInstance(this).mLDLKLConnectConfig.removeBLEDeviceAddress();
    }

    /**
     * Sends the installed versionName and package name for the update check. The reply goes to
     * callBack. This is the only place that fills version (the installed one).
     */
    private void getData() {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(getPackageName(), 0);
            version = pinfo.versionName;
            packageName = PackageUtils.getPackageName(this);
            Log.i("包名为", packageName);
            dataService.updataVersion_GP(MineSetActivity.this, callBack, version, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void startUpdateApk() {
        // apkUrl is filled by showUpdateDialog, so this must run only from that dialog's button;
        // before any dialog it is still null.
        mUpdateManager = new UpdateManager(MineSetActivity.this, apkUrl);
        mUpdateManager.setData(new UpdateManager.GetData() {
            @Override
            public void dataCallBack(boolean is) {
                // When the manager reports true and the stored reply asks for a forced update
                // (update 2), the non-cancelable dialog opens again, so the user is again offered
                // only the update button.
                if (is) {
                    if (updataVersionResponse.update == 2) {     //强制更新
                        showUpdateDialog(2);
                    }
                }
            }
        });
        mUpdateManager.checkUpdateInfo();
    }

    /**
     * 显示提示对话框
     */
    private void showUpdateDialog(final int nType) {
        // setCancelable(false) stops the back key and outside taps from closing the dialog, so
        // only its buttons close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(MineSetActivity.this);
        builder.setCancelable(false);
        apkUrl = updataVersionResponse.updateurl;
        // Type 1 has a "later" button that just closes the dialog; type 2 has only the update
        // button. Any other type builds nothing and shows nothing.
        if (nType == 1) {
            builder.setTitle("有新版本");
            builder.setMessage("发现了新版本(" + updataVersionResponse.updateversion + ")可以更新");
            builder.setNegativeButton("以后再说",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            builder.setPositiveButton("立即更新",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startUpdateApk();
                        }
                    });
            builder.show();
        } else if (nType == 2) {
            builder.setTitle("有新版本");
            builder.setMessage("发现了新版本(" + updataVersionResponse.updateversion + ")可以更新");
            builder.setPositiveButton("立即更新",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startUpdateApk();
                        }
                    });
            builder.show();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        YouMengSTA.getInstance().FragmentActivity_onResume(this, getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this, getClass().getName());
    }
}
