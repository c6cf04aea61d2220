/*
 * Lets the user type feedback and send it through DataService, and closes the screen once the
 * server reports success. The activity is both its own click handler and its own request callback:
 * setupViews wires the submit button, and onSuccess shows the server message in every case but
 * finishes only when the status is 0.
 */
package cn.com.mitebex.jijia.tabhome;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.BaseResponse;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

public class CoupleBackActivity extends SuperActivity implements
		Callback.CommonCallback<BaseResponse> {
	
	private DataService dataService;
	
	private EditText editText;
	
	private Button   submitBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupleback);
	
		setupViews();
	}
	
	private void setupViews() {
		this.dataService = new DataService();
		
		this.editText    = (EditText)findViewById(R.id.editText);
		this.submitBtn   = (Button)findViewById(R.id.submitBtn);
		
		this.submitBtn.setOnClickListener(this);
	}

	@Override
	public void initTitle() {
		new TitleManager(this, "反馈", this);
	}

	@Override
	public void initView() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submitBtn:
			String content = editText.getText().toString();
			// Blank input is rejected on the device with a toast, and no request is sent.
			if(ToolBox.isEmpty(content)) {
				ToolBox.showToast(this, "评论内容不能为空");
				return;
			}
			
			// The reply arrives in this activity's onSuccess; errors and cancellations do nothing.
			dataService.AccountFeedback_GG(this, null, 0, this, editText.getText().toString());
			break;
		case R.id.title_left_text:
			finish();
			break;
		default:
			break;

		}
	}

	@Override
	public void onCancelled(CancelledException cex) {
		
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		
	}

	@Override
	public void onFinished() {
		
	}

	@Override
	public void onSuccess(BaseResponse result) {
		// A null result does nothing, and the screen stays open on any non-zero status.
		if(result != null) {
			if(result.getStatus() == 0) {
				ToolBox.showToast(this, result.getMsg());
				finish();
			} else {
				ToolBox.showToast(this, result.getMsg());
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		YouMengSTA.getInstance().FragmentActivity_onResume(this,
				getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		YouMengSTA.getInstance().FragmentActivity_onPause(this,
				getClass().getName());
	}
	
}
