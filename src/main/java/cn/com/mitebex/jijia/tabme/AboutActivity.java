/*
 * Shows the about screen with a title bar and closes itself when the back key is pressed, when the
 * title's left text is tapped, or as soon as it stops, so it never stays in the back stack. Resume
 * and pause are reported to YouMengSTA under the class name.
 */
package cn.com.mitebex.jijia.tabme;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;

public class AboutActivity extends SuperActivity implements View.OnClickListener {

	private TitleManager titleManaget;
TextView verson_name;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	verson_name=(TextView) findViewById(R.id.verson_name);
	}

	protected void onStop() {
		finish();
		super.onStop();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_left_text) {
			finish();
		}
	}

	@Override
	public void initTitle() {
		// Passes this activity as the listener, which is what routes title_left_text taps to
		// onClick.
		titleManaget = new TitleManager(this, "关于我们", this);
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
