/*
 * Shows the login form unless the saved user is already logged in, in which case it goes straight
 * on to the main screen. The login button checks the phone and password on the screen, then sends
 * them through DataService with this activity as the callback. A reply with status 0 is marked as
 * logged in and saved. Both the saved-user path and the successful-reply path end in toMain, which
 * keeps one entry per club, starts PolingService, opens MainActivity and closes this screen.
 */
package cn.com.mitebex.jijia;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;

import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.request.AccountLoginRequest;
import cn.com.mitebex.jijia.response.UserDataInfo;
import cn.com.mitebex.jijia.response.clubMode;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.ProgressDialogManager;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

/**
 * 登录（启动页）：已登录的会员直接进入主界面
 */
public class LoginActivity extends SuperActivity implements CommonCallback<UserDataInfo> {

    private EditText phoneEdit, passwordEdit;
    private DataService dataService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-in user returns before setContentView, so initTitle and initView never run and
        // the fields stay null. That is only harmless because toMain finishes this screen.
        UserDataInfo user = UserConfig.getInstance().getUserinfo();
        if (user.isLogin()) {
            toMain(user);
            return;
        }
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initTitle() {
        TitleManager tm = new TitleManager(this, "登录", this);
        tm.hideImageView(TitleManager.LEFT_INDEX);
    }

    @Override
    public void initView() {
        dataService = new DataService();
        phoneEdit = (EditText) findViewById(R.id.phoneEdit);
        // Only digits can be typed, which matches the mobile-number check in login.
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordEdit = (EditText) findViewById(R.id.passwordEdit);
        findViewById(R.id.loginBtn).setOnClickListener(this);
        findViewById(R.id.activateText).setOnClickListener(this);
        findViewById(R.id.forgetText).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                login();
                break;
            case R.id.activateText:// 激活账号
                startActivity(new Intent(this, VerificationCodeActivity.class));
                // finish() removes the login screen, so Back from activation does not return here.
                // The same holds for password reset below.
                finish();
                break;
            case R.id.forgetText:// 忘记密码
                startActivity(new Intent(this, RetrievePasswordActivity.class));
                finish();
                break;
        }
    }

    private void login() {
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // Checks run in order and stop at the first failure: empty phone, then phone format, then
        // empty password. For example, a 5-digit phone shows the format toast and the password is
        // never checked.
        if (ToolBox.isEmpty(phone)) {
            ToolBox.showToast(this, "手机号不能为空");
        } else if (!ToolBox.isMobileNO(phone)) {
            ToolBox.showToast(this, "请填写正确的手机号");
        } else if (ToolBox.isEmpty(password)) {
            ToolBox.showToast(this, "密码不能为空");
        } else {
            AccountLoginRequest request = new AccountLoginRequest();
            request.setPhone(phone);
            request.setPassword(password);
            // The wait dialog opens before the request. onSuccess, onError and onCancelled each
            // close it; onFinished does not.
            ProgressDialogManager.showWaiteDialog(this, "正在登录");
            dataService.LoginAccount_GG(this, null, 0, this, request);
        }
    }

    /**
     * 保存登录状态，记下可进的俱乐部，开始轮询体测数据，进入主界面
     */
    private void toMain(UserDataInfo user) {
        // clubs keeps the first clubMode seen per club id, in list order. Cards for clubs A, A and
        // B give two entries, A (the first card) and B. A null club list gives an empty list.
        List<clubMode> clubs = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        if (user.getClublist() != null) {
            for (clubMode club : user.getClublist()) {
                // 一个俱乐部的多张卡只记一次
                if (!ids.contains(club.getClubid())) {
                    ids.add(club.getClubid());
                    clubs.add(club);
                }
            }
        }
        ApplicationInfo.getInstance().setGoStorelist(clubs);
        // PollingFlag is set to true before the service starts.
        ApplicationInfo.PollingFlag = true;
        startService(new Intent(this, PolingService.class));
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onSuccess(UserDataInfo result) {
        ProgressDialogManager.cancelWaiteDialog();
        // A null result is treated like a network error and shows the same onError text.
        if (result == null) {
            ToolBox.showToast(this, getString(R.string.onError));
        } else if (result.getStatus() == 0) {
            // The login flag is set before saving, so on the next launch onCreate sees isLogin()
            // and skips this form.
            result.setLogin(true);
            UserConfig.getInstance().saveUserInfo(result);
            toMain(result);
        } else {
            // Any non-zero status shows the server's message, and the user stays on the form.
            ToolBox.showToast(this, result.getMsg());
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ProgressDialogManager.cancelWaiteDialog();
        ToolBox.showToast(this, getString(R.string.onError));
    }

    @Override
    public void onCancelled(CancelledException cex) {
        ProgressDialogManager.cancelWaiteDialog();
    }

    @Override
    public void onFinished() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume to YouMengSTA under the class name. It is paired with the
        // pause report in onPause.
        YouMengSTA.getInstance().FragmentActivity_onResume(this, getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this, getClass().getName());
    }
}
