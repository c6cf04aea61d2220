/*
 * Collects a phone number, requests an SMS verification code for it, then submits the phone, the
 * typed code and the server's code id to bind an account. Tapping sendvCode starts a one-second
 * Timer whose task posts to handler, which counts time down on the label; CancelTimer stops the
 * timer and resets the label. The activity's own onSuccess stores vcodeid from the code response,
 * while the separate callBack handles the binding response and routes by its type. If binding is
 * tapped before any code response, vcodeid is still null in the request.
 */
package cn.com.mitebex.jijia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.request.AccountBindingRequest;
import cn.com.mitebex.jijia.response.AccountVcodeResponse;
import cn.com.mitebex.jijia.response.BindingAccount;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.ProgressDialogManager;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import java.util.Timer;
import java.util.TimerTask;

public class VerificationCodeActivity extends SuperActivity implements View.OnClickListener,org.xutils.common.Callback.CommonCallback<AccountVcodeResponse>{

	private EditText phoneEdit,vcodeEdit;
	private Button sendvCodeBtn;
	private TextView sendvCode;
	private AccountVcodeResponse avr;
	private DataService dataService;
	private Timer timer;
	/**
	 * Set only when a code response has status 0; sent with the binding request.
	 */
	private String vcodeid;
	private String vcode;
	/**
	 * Seconds left in the countdown; CancelTimer resets it to 60.
	 */
	private int time = 60;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * label updates run there. Example: the first tick shows 60s and leaves time at 59; the tick
     * that finds 0 cancels, so the label runs 60s down to 1s.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(time == 0){
            	CancelTimer("time==0");
            	return;
            }
            sendvCode.setText(time+"s");
            time --;
            super.handleMessage(msg);
        };
    };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_verificationcode);
		setupViews();
	}
	private void setupViews() {
		dataService = new DataService();
		sendvCodeBtn = (Button) findViewById(R.id.sendvCodeBtn);
		sendvCodeBtn.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.phoneEdit);
		phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		vcodeEdit = (EditText) findViewById(R.id.vcodeEdit);
		vcodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		sendvCode = (TextView) findViewById(R.id.sendvCode);
		sendvCode.setOnClickListener(this);
	}
	@Override
	public void initView() {
	}
	@Override
	public void initTitle() {
		new TitleManager(this, "激活手机号",this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendvCodeBtn:
			if (ToolBox.isEmpty(phoneEdit.getText().toString())) {
				ToolBox.showToast(this, "手机号不能为空");
				return;
			}else if(!ToolBox.isMobileNO(phoneEdit.getText().toString())){
				ToolBox.showToast(this, "请填写正确的手机号");
				return;
			}else if (ToolBox.isEmpty(vcodeEdit.getText().toString())) {
				ToolBox.showToast(this, "请填写验证码");
				return;
			} else {
				AccountBindingRequest request = new AccountBindingRequest();
				request.setPhone(phoneEdit.getText().toString());
				request.setVcode(vcodeEdit.getText().toString());
				request.setVcodeid(vcodeid);
				ProgressDialogManager.showWaiteDialog(this, "开始激活");
				dataService.BindingAccount_GG(this, null, 0, callBack,request);
				// Resets the countdown and re-enables sendvCode while the binding request is still
				// in flight.
				CancelTimer("开始激活");
			} 
			break;
		case R.id.title_left_text:
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			break;
		case R.id.sendvCode:
			if (ToolBox.isEmpty(phoneEdit.getText().toString())) {
				ToolBox.showToast(this, "手机号不能为空");
				return;
			}else{
		        // Zero delay makes the countdown appear at once; the label is then made
		        // unclickable so repeat requests wait for CancelTimer.
		        timer = new Timer();
		        timer.schedule(new CountdownTask(), 0, 1*1000);
				dataService.getVcodeAccount_GG(this, null, 0, this, phoneEdit.getText().toString());
				sendvCode.setClickable(false);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onCancelled(CancelledException arg0) {
	}
	@Override
	public void onError(Throwable e, boolean arg1) {
		Logger.d("onerror", VerificationCodeActivity.class.toString() + "-----onError------>" + e.getMessage());
	}

	@Override
	public void onSuccess(AccountVcodeResponse arg0) {
		this.avr = arg0;
		if (this.avr != null){
			// A status of 0 is the only case that keeps the returned code id; any other status
			// shows the server message.
			if (this.avr.getStatus() == 0) {
				this.vcodeid = this.avr.getVcodeid();
			} else{
				ToolBox.showToast(this, this.avr.getMsg());
			}
		} else{
			ToolBox.showToast(this, getResources().getString(R.string.onError));
		}
	}
	@Override
	public void onFinished() {
	}

	/**
	 * 每秒触发一次倒计时刷新
	 */
	private class CountdownTask extends TimerTask{

		@Override
		public void run() {
			// Runs on the Timer's own thread, so it only posts a message and leaves the label
			// update to handler.
			handler.sendEmptyMessage(0);
		}
	}
	/**
	 * Kept as a separate object because the activity itself already implements the callback for
	 * the code response type.
	 */
	private CommonCallback<BindingAccount> callBack = new CommonCallback<BindingAccount>() {
		
		@Override
		public void onSuccess(BindingAccount arg0) {
			ProgressDialogManager.cancelWaiteDialog();
			// A null response only dismisses the dialog, with no toast.
			if (arg0 != null && arg0.getStatus() == 0) {
				Intent intent = new Intent();
				intent.putExtra("tempid", arg0.getTempid());
				intent.putExtra("phone", phoneEdit.getText().toString());
				// Type 0 forwards the whole response as JSON to VerificationUserInfoActivity; type
				// 1 goes to RegisterActivity with the type.
				if (arg0.getType() == 0) {
					intent.putExtra("userinfoJson", ToolBox.Object2Json(arg0));
					intent.setClass(VerificationCodeActivity.this, VerificationUserInfoActivity.class);
				} else if (arg0.getType() == 1) {
					intent.putExtra("type", arg0.getType());
					intent.setClass(VerificationCodeActivity.this, RegisterActivity.class);
				} 
				startActivity(intent);
				// The "startActivity" message keeps sendvCode disabled while this screen finishes.
				CancelTimer("startActivity");
				finish();
			} else if(arg0 != null && arg0.getStatus() != 0){
				ToolBox.showToast(VerificationCodeActivity.this, arg0.getMsg());
			}
		}
		
		@Override
		public void onFinished() {
		}
		
		@Override
		public void onError(Throwable arg0, boolean arg1) {
			// Errors only dismiss the waiting dialog; nothing is shown to the user.
			ProgressDialogManager.cancelWaiteDialog();
			
		}
		
		@Override
		public void onCancelled(CancelledException arg0) {
			ProgressDialogManager.cancelWaiteDialog();
		}
	};
	/**
	 * 取消定时器
	 */
	private void CancelTimer(String msg) {
		if (timer != null) {
			timer.cancel();
			timer = null;
   	}
		time = 60;
		sendvCode.setText("发送短信验证码");
		// Only the "startActivity" caller leaves the label disabled; every other caller re-enables
		// it.
		if (msg.equals("startActivity"))
			sendvCode.setClickable(false);
		else 
			sendvCode.setClickable(true);
      Logger.d("onerror", msg);
	}
	/**
	 * 返回操作
	 */
    @Override
    public void onBackPressed() {
    	CancelTimer("backpressed");
    	super.onBackPressed();
    }
	/**
	 * 避免关闭屏幕Timer不停止
	 */
	@Override
	protected void onStop() {
		// Stops the timer when the activity is no longer visible and restores the label for when
		// it returns.
		CancelTimer("onstop");
		super.onStop();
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
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key opens LoginActivity and finishes, the same as the title's left text.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	startActivity(new Intent(this, LoginActivity.class));
	    	finish();
	    }
		return super.onKeyDown(keyCode, event);
	}
}
