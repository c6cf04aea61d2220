/*
 * Resets a forgotten password by SMS code. Tapping sendvCode with a phone entered disables it,
 * starts a one-second Timer whose task posts to a Handler that counts the label down from 60, and
 * requests a code whose response stores vcodeid. The submit button checks phone, code and new
 * password, then sends them with vcodeid through callBack, which opens LoginActivity on status 0.
 * CancelTimer stops the countdown and restores the label when the count reaches zero, after a
 * submit result, on back and on stop.
 */
package cn.com.mitebex.jijia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.request.RetrievePasswordRequest;
import cn.com.mitebex.jijia.response.AccountVcodeResponse;
import cn.com.mitebex.jijia.response.BaseResponse;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.Timer;
import java.util.TimerTask;

public class RetrievePasswordActivity extends SuperActivity implements
		View.OnClickListener, OnCheckedChangeListener,
		CommonCallback<AccountVcodeResponse> {

	private DataService dataService;
	private EditText phoneEdit, vcodeEdit, newestpassword;
	private TextView sendvCode;
	private Button sendvCodeBtn;
	/**
	 * Seconds left in the countdown; CancelTimer resets it to 60.
	 */
	private int time = 60;
	private Timer timer;
	private ImageView pwHideview;
	private CheckBox cbox;
	/**
	 * vcodeid is set only by a status-0 code response, so a submit made before one arrives sends
	 * null.
	 */
	private String vcodeid, vcode;
	/**
	 * Handles the password-reset result; on status 0 it shows the server message, returns to
	 * LoginActivity and finishes this screen.
	 */
	private Callback.CommonCallback<BaseResponse> callBack = new CommonCallback<BaseResponse>() {

		@Override
		public void onCancelled(CancelledException cex) {

		}

		@Override
		public void onFinished() {

		}

		@Override
		public void onSuccess(BaseResponse result) {
			if (null != result) {
				if (result.getStatus() == 0) {
					ToolBox.showToast(RetrievePasswordActivity.this,
							result.getMsg());
					startActivity(new Intent(RetrievePasswordActivity.this,
							LoginActivity.class));
					finish();
				} else {
					ToolBox.showToast(RetrievePasswordActivity.this,
							result.getMsg());
				}
			} else {
				ToolBox.showToast(RetrievePasswordActivity.this,
						getResources().getString(R.string.onError));
			}
			// The countdown is cancelled whatever the result, so the send-code label becomes
			// usable again.
			CancelTimer("onsuccess");
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			CancelTimer("onerror");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_retrievepassword);
		setupViews();

	}

	private void setupViews() {
		dataService = new DataService();
		sendvCodeBtn = (Button) findViewById(R.id.sendvCodeBtn);
		sendvCodeBtn.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.phoneEdit);
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		vcodeEdit = (EditText) findViewById(R.id.vcodeEdit);
		vcodeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		sendvCode = (TextView) findViewById(R.id.sendvCode);
		sendvCode.setOnClickListener(this);

		newestpassword = (EditText) findViewById(R.id.newestpassword);
		cbox = (CheckBox) findViewById(R.id.cbox);
		cbox.setOnCheckedChangeListener(RetrievePasswordActivity.this);
		pwHideview = (ImageView) findViewById(R.id.pwHideview);
		pwHideview.setOnClickListener(this);
	}

	@Override
	public void initView() {

	}

	@Override
	public void initTitle() {
		TitleManager tm = new TitleManager(this, "找回密码", this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_text:
			startActivity(new Intent(RetrievePasswordActivity.this,
					LoginActivity.class));
			finish();
			break;
		case R.id.sendvCode:
			if (ToolBox.isEmpty(phoneEdit.getText().toString())) {
				ToolBox.showToast(this, "手机号不能为空");
			} else {
				ToolBox.showToast(this, "发送验证码");
				sendvCode.setClickable(false);// 倒计时结束前不能再点
				timer = new Timer();
				// The first tick runs at once and shows "60s". Each later second shows one less,
				// down to "1s". The next tick finds 0 and cancels, for 61 ticks in all.
				timer.schedule(new initPopupWindow(), 0, 1000);
				// The code response comes back to this activity's onSuccess(AccountVcodeResponse),
				// which records vcodeid.
				dataService.getVcodeAccount_GG(this, null, 0, this, phoneEdit
						.getText().toString());
			}
			break;
		case R.id.sendvCodeBtn:
			if (ToolBox.isEmpty(phoneEdit.getText().toString())) {
				ToolBox.showToast(this, "手机号不能为空");
				return;
			} else {
				if (ToolBox.isEmpty(vcodeEdit.getText().toString())) {
					ToolBox.showToast(this, "请填写验证码");
					return;
				}
				if (ToolBox.isEmpty(newestpassword.getText().toString())) {
					ToolBox.showToast(this, "请填新密码");
					return;
				}
				RetrievePasswordRequest request = new RetrievePasswordRequest();
				request.setPhone(phoneEdit.getText().toString());
				request.setVcode(vcodeEdit.getText().toString());
				request.setVcodeid(vcodeid);
				request.setPassword(newestpassword.getText().toString());
				// The reset uses the separate callBack, so its result never reaches this
				// activity's own onSuccess.
				dataService.AacountRecovery_GG(this, null, 0, callBack,
						request);
			}
			break;

		case R.id.pwHideview:
			// The field's pressed state stores whether the password is shown: pressed means plain
			// text, otherwise masked.
			if (newestpassword.isPressed()) {
				newestpassword.setPressed(false);
				pwHideview.setImageResource(R.drawable.hidepw);
				newestpassword
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			} else {
				newestpassword.setPressed(true);
				newestpassword
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				pwHideview.setImageResource(R.drawable.openwp);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 验证码倒计时定时任务
	 */
	private class initPopupWindow extends TimerTask {
		@Override
		public void run() {
			// The Timer runs on its own thread, so the tick is posted to the Handler to update the
			// label on the main thread.
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Created with the activity, so it handles messages on the main thread's looper.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// At zero the countdown ends and the label is restored instead of showing "0s".
			if (time == 0) {
				CancelTimer("time==0");
				return;
			}
			sendvCode.setText(time + "s");
			time--;
			super.handleMessage(msg);
		};
	};

	@Override
	public void onCancelled(CancelledException cex) {
	}

	/**
	 * Code-request errors are ignored; the countdown keeps running until it ends.
	 */
	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(AccountVcodeResponse result) {
		if (null != result) {
			if (result.getStatus() == 0) {
				vcodeid = result.getVcodeid();
			} else {
				ToolBox.showToast(this, result.getMsg());
			}
		} else {
			ToolBox.showToast(this,
					getResources().getString(R.string.onError));
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton isthisbutton, boolean ischecked) {
		// Checked shows the password in plain text; unchecked masks it.
		if (ischecked) {
			newestpassword
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
		} else {
			newestpassword
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
		}
	}

	/**
	 * Can run repeatedly: once the timer is gone, a later call only resets the counter and the
	 * label.
	 */
	private void CancelTimer(String reason) {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		time = 60;
		sendvCode.setText("发送短信验证码");
		sendvCode.setClickable(true);
		Logger.d("onerror", reason);
	}

	@Override
	public void onBackPressed() {
		CancelTimer("backpressed");
		super.onBackPressed();
	}

	@Override
	protected void onStop() {
		// Stopping the screen ends the countdown, so the send-code label is clickable again on
		// return.
		CancelTimer("onstop");
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		YouMengSTA.getInstance().FragmentActivity_onResume(this, getClass()
				.getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		YouMengSTA
				.getInstance()
				.FragmentActivity_onPause(this, getClass().getName());
	}
}
