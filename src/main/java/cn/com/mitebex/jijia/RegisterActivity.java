/*
 * Lets a user confirm club membership cards and then set a password to activate the account. The
 * intent supplies a temp ID, a phone number, a JSON list of clubs and a type. Type 1 opens
 * straight on the password panel; otherwise the card list shows first and the switch button moves
 * to the password panel. register checks both password fields and sends an account-update request
 * with this activity as the callback. On status 0 it opens LoginActivity and closes itself along
 * with any open VerificationUserInfoActivity.
 */
package cn.com.mitebex.jijia;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mitebex.jijia.adapter.ClubCardAdaper;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.request.AccountUpdateinfoRequest;
import cn.com.mitebex.jijia.response.UserDataInfo;
import cn.com.mitebex.jijia.response.clubMode;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.ProgressDialogManager;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends SuperActivity implements
		View.OnClickListener, CommonCallback<UserDataInfo> {

	private TitleManager tm;
	private DataService dataService;
	private String tempid;
	private String clubjson;
	private ListView clubList;
	private View infoView, activateView;
	private Button switchoverBtn;
	private TextView textView;
	private Button RegisterBtn;
	private EditText pwaEdit, pwbEdit;
	private String phone;
	/**
	 * Read from the "type" extra, default 0. A value of 1 skips the card panel; 0 also makes
	 * leaving return to VerificationCodeActivity.
	 */
	private int actionType = 0;
	private ClubCardAdaper adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_activate);
		setupViews();
	}

	private void setupViews() {
		dataService = new DataService();
		tempid = getIntent().getStringExtra("tempid");
		phone = getIntent().getStringExtra("phone");
		actionType = getIntent().getIntExtra("type", 0);
		clubjson = getIntent().getStringExtra("clubjson");
		// Gson returns null for a null string, so a missing "clubjson" extra leaves modes null,
		// which the check below handles.
		List<clubMode> modes = JsonToObject(clubjson);
		infoView = findViewById(R.id.infoView);
		activateView = findViewById(R.id.activateView);
		if (actionType == 1) {
			infoView.setVisibility(View.GONE);
			activateView.setVisibility(View.VISIBLE);
			// tm is assigned only in initTitle, so this null check avoids a crash if the title has
			// not been built yet.
			if (null != tm) {
				tm.setTitleText("设定密码");
			}
		} else {
			infoView.setVisibility(View.VISIBLE);
			activateView.setVisibility(View.GONE);
		}

		clubList = (ListView) findViewById(R.id.clubList);
		if (null != modes && modes.size() > 0) {
			adapter = new ClubCardAdaper(this);
			// Gson builds an ArrayList for a List target, which is why this cast holds.
			adapter.setList((ArrayList<clubMode>) modes);
			clubList.setAdapter(adapter);
		}

		switchoverBtn = (Button) findViewById(R.id.switchoverBtn);
		switchoverBtn.setOnClickListener(this);

		textView = (TextView) findViewById(R.id.textView);
		Spannable sp = new SpannableString(textView.getText().toString());
		// Colors characters from index 6 to the end; a 10-character text gets indexes 6–9 green.
		// The layout text must be at least 6 characters long, or setSpan throws.
		sp.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.greentext)), 6, textView.getText().toString().length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(sp);
		pwaEdit = (EditText) findViewById(R.id.pwaEdit);
		pwbEdit = (EditText) findViewById(R.id.pwbEdit);
		RegisterBtn = (Button) findViewById(R.id.RegisterBtn);
		RegisterBtn.setOnClickListener(this);
	}

	@Override
	public void initTitle() {
		tm = new TitleManager(this, "确认会员卡", this);
	}

	@Override
	public void initView() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.switchoverBtn:
			infoView.setVisibility(View.GONE);
			activateView.setVisibility(View.VISIBLE);
			tm.setTitleText("设定密码");
			break;
		case R.id.RegisterBtn:
			register();
			break;
		case R.id.title_left_text:
			// In the two-step flow, back from the password panel returns to the card panel. From
			// the card panel, or in type 1, it leaves the screen, going to
			// VerificationCodeActivity only for type 0.
			if (actionType != 1 && activateView.getVisibility() == View.VISIBLE) {
				infoView.setVisibility(View.VISIBLE);
				activateView.setVisibility(View.GONE);
				tm.setTitleText("确认会员卡");
			} else {
				if (actionType == 0) {
					Intent intent = new Intent(RegisterActivity.this,
							VerificationCodeActivity.class);
					startActivity(intent);
				}
				finish();
			}
			break;
		default:
			break;
		}

	}

	private void register() {
		boolean pwaEmpty = ToolBox.isEmpty(pwaEdit.getText().toString());
		boolean pwbEmpty = ToolBox.isEmpty(pwbEdit.getText().toString());
		// Both fields must be non-empty before they are compared.
		if (pwaEmpty || pwbEmpty) {
			ToolBox.showToast(this, "密码不能为空");
			return;
		} else if (!pwaEmpty && !pwbEmpty) {
			if (!pwaEdit.getText().toString()
					.equals(pwbEdit.getText().toString())) {
				ToolBox.showToast(this, "密码不一致");
				return;
			} else {
				AccountUpdateinfoRequest request = new AccountUpdateinfoRequest();
				// The token sent is the device ID; the password comes from the second field, which
				// matches the first at this point.
				request.setToken(ApplicationInfo.getInstance().getDeviceID());
				request.setTempid(tempid);
				request.setPhone(phone);
				request.setPassword(pwbEdit.getText().toString());
				// The dialog is dismissed in onSuccess, onCancelled and onError.
				ProgressDialogManager.showWaiteDialog(this, "正在激活用户");
				this.dataService.UpdateinfoAccount_GG(this, null, 0, this,
						request);
			}
		}

	}

	/**
	 * 解析会员详情
	 */
	private List<clubMode> JsonToObject(String result) {
		// The anonymous TypeToken subclass keeps the generic type List<clubMode> so Gson knows the
		// element class.
		Type listType = new TypeToken<List<clubMode>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.fromJson(result, listType);
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(UserDataInfo result) {
		ProgressDialogManager.cancelWaiteDialog();
		// A null result shows the generic error string; a nonzero status shows the server's
		// message.
		if (null != result) {
			if (result.getStatus() == 0) {
				Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
				startActivity(intent);
				// Closes the earlier verification screen through its static reference, so back
				// does not return to it after activation.
				if (VerificationUserInfoActivity.activity != null) {
					VerificationUserInfoActivity.activity.finish();
				}
				finish();
			} else {
				ToolBox.showToast(this, result.getMsg());
			}
		} else {
			ToolBox.showToast(this,
					getResources().getString(R.string.onError));
		}
	}

	@Override
	public void onCancelled(CancelledException cex) {
		ProgressDialogManager.cancelWaiteDialog();
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		ProgressDialogManager.cancelWaiteDialog();
		// Errors are only logged; the user sees the dialog close with no message.
		Logger.e("onerror", RegisterActivity.class.toString() + "------------>"
				+ ex.getMessage());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page analytics start here and are paired with the call in onPause.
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
