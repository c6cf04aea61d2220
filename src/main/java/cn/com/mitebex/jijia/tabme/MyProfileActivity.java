/*
 * Shows the cached user profile and lets the nickname and sex be edited. initView fills the fields
 * from UserConfig's stored user. The title's right text checks the name and sends it with the
 * chosen sex, with the activity as the callback. On a status-0 reply, the returned name and sex
 * are copied into the stored user, which is then saved. The home listener is told the new name,
 * and the screen closes.
 */
package cn.com.mitebex.jijia.tabme;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.UserDataInfo;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.widget.RoundImageView;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 个人资料：头像、昵称、性别、手机号、身高体重。昵称和性别可改 (account/update)，
 * 保存后写回 UserConfig，并通过 MyHomeFragment.userNameln 刷新“我的”页头部。
 */
public class MyProfileActivity extends SuperActivity implements CommonCallback<UserDataInfo> {
    private EditText et_profile_name;
    private RadioGroup rg_profile_sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
    }

    @Override
    public void initTitle() {
        TitleManager tm = new TitleManager(this, "个人资料", this);
        // Adds "保存" to the title bar. onClick treats title_right_text as the save action.
        tm.showTextView(1, "保存");
    }

    @Override
    public void initView() {
        // Reads the stored user. Every field below dereferences it, so a user must already be
        // saved in UserConfig.
        UserDataInfo user = UserConfig.getInstance().getUserinfo();
        RoundImageView iv_profile_head = (RoundImageView) findViewById(R.id.iv_profile_head);
        iv_profile_head.setType(1);
        // The avatar loads asynchronously from getHeadurl and falls back to defheadpic on failure.
        x.image().bind(iv_profile_head, user.getHeadurl(), new ImageOptions.Builder()
                .setFailureDrawableId(R.drawable.defheadpic).setImageScaleType(ImageView.ScaleType.MATRIX).build());
        et_profile_name = (EditText) findViewById(R.id.et_profile_name);
        et_profile_name.setText(user.getUsername());
        rg_profile_sex = (RadioGroup) findViewById(R.id.rg_profile_sex);
        // Any sex other than "女", including null, preselects the male button.
        rg_profile_sex.check("女".equals(user.getSex()) ? R.id.rb_profile_female : R.id.rb_profile_male);
        ((TextView) findViewById(R.id.tv_profile_phone)).setText(user.getPhone());
        ((TextView) findViewById(R.id.tv_profile_body)).setText(user.getStature() + "cm  " + user.getWeight() + "kg");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            finish();
        } else if (v.getId() == R.id.title_right_text) {
            // The name is trimmed, so a name of only spaces counts as empty and is rejected before
            // any request is sent.
            String name = et_profile_name.getText().toString().trim();
            if (StringUtil.isEmpty(name)) {
                showToast("请输入昵称");
                return;
            }
            // The radio choice maps back to "女" or "男". Anything that is not the female button is
            // sent as male.
            String sex = rg_profile_sex.getCheckedRadioButtonId() == R.id.rb_profile_female ? "女" : "男";
            new DataService().InfoAccount_GG(this, null, 0, this, name, sex);
        }
    }

    @Override
    public void onSuccess(UserDataInfo result) {
        if (result.getStatus() != 0) {
            showToast(result.getMsg());
            return;
        }
        // The server's returned values, not the typed ones, are written into the stored user
        // before it is saved.
        UserDataInfo user = UserConfig.getInstance().getUserinfo();
        user.setUsername(result.getUsername());
        user.setSex(result.getSex());
        UserConfig.getInstance().saveUserInfo(user);
        // The listener is a static field that may be unset, so it is checked for null before it
        // receives the new name.
        if (MyHomeFragment.userNameln != null) {
            MyHomeFragment.userNameln.UserName(result.getUsername());
        }
        showToast("保存成功");
        // The screen closes only after a successful save. A failure keeps it open and shows a
        // toast.
        finish();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        showToast("网络不给力，请稍后重试");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
