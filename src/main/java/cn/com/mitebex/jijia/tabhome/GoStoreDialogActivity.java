/*
 * Shows a popup with a QR code for a club and fetches its data from the server before any layout
 * is shown. onCreate takes clubid from the intent, starts the request and records the screen size
 * minus the status bar. When onSuccess gets status 0, it inflates the layout, measures the panel
 * for onTouchEvent's outside-tap check and draws the returned tdcodeid as a QR bitmap through
 * createQRImage. Any other status shows the server message and closes the popup.
 */
package cn.com.mitebex.jijia.tabhome;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.AccountMatrixResponse;
import cn.com.mitebex.jijia.utils.CalazovaPreferenceManager;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.Hashtable;

public class GoStoreDialogActivity extends SuperActivity implements
		CommonCallback<AccountMatrixResponse> {
	private ImageView imageview;
	private int screenHeight;
	private int screenWidth;
	private int mywidht;
	private int myheight;
	private View layout;
	private String clubid= null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		// Read before getData so the request carries the club id.
		clubid = getIntent().getStringExtra("clubid");
		// Only starts the request, and the content view is set later in onSuccess, so the window
		// has no layout until a successful reply arrives.
		getData();
		screenWidth = CalazovaPreferenceManager.getScreenWidth(this);
		screenHeight = CalazovaPreferenceManager.getScreenHeight(this)
				- statusBarHeight;
	}

	@Override
	public void initTitle() {
		
	}
	@Override
	public void initView() {
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_cancle_button:
			GoStoreDialogActivity.this.finish();
			overridePendingTransition(0, 0);
			break;
		default:
			break;
		}
	}

	public boolean onTouchEvent(MotionEvent event) {

		float myX = event.getRawX();
		float myY = event.getRawY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			Logger.e("myX", myX + "");
			Logger.e("myY", myY + "");
			// A down-touch outside the centred panel rectangle finishes, as in the calendar popup.
			// Until onSuccess has measured the panel, both sizes are 0, so every down-touch
			// finishes.
			if ((myX > (screenWidth - mywidht) / 2)
					&& (myX < mywidht + (screenWidth - mywidht) / 2)) {
				if (!((myY > (screenHeight - myheight) / 2) && (myY < myheight
						+ (screenHeight - myheight) / 2))) {
					finish();
					overridePendingTransition(0, 0);
				}
			} else {
				finish();
				overridePendingTransition(0, 0);
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Measuring with UNSPECIFIED specs gives the view's wanted size without parent limits, and
	 * that size feeds the tap check in onTouchEvent.
	 */
	public void mesure(View v) {
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		v.measure(w, h);
		mywidht = v.getMeasuredWidth();
		myheight = v.getMeasuredHeight();
		Logger.e("mywidht", mywidht + "");
		Logger.e("myheight", myheight + "");
	}

	private DataService dataService;

	/**
	 * 获取网络数据
	 */
	public void getData() {
		dataService = new DataService();
		dataService.MatrixAccount_GG(this,
				null, 0, this,clubid);
	}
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
	public void onSuccess(AccountMatrixResponse arg0) {
		// Status 0 means success. A null response matches neither branch and leaves the activity
		// open with no layout.
		if (arg0 != null && arg0.getStatus() == 0) {
			setContentView(R.layout.go_store_dialog_layout);
			findViewById(R.id.text_cancle_button).setOnClickListener(this);
			layout = findViewById(R.id.layout);
			mesure(layout);
			imageview = (ImageView) findViewById(R.id.imageview);
			String tdcodeid = arg0.getTdcodeid();
			if (!ToolBox.isEmpty(tdcodeid)) {
				// The QR side length is 100 dp, converted to pixels by ToolBox.dip2px.
				int code_w = ToolBox.dip2px(this, 100);
				createQRImage(tdcodeid, imageview, code_w);
			}
		} else if (arg0 != null && arg0.getStatus() != 0) {
			ToolBox.showToast(this, arg0.getMsg());
			this.finish();
		}
	}

	public void createQRImage(String url, ImageView imageview, int code_w) {
		try {
			Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
			// UTF-8 lets non-ASCII text be encoded, and margin 1 keeps a one-module quiet zone,
			// narrower than the ZXing default of 4.
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hst.put(EncodeHintType.MARGIN, 1);
			// 图像宽度
			final int IMAGE_WIDTH = code_w;
			// 图像高度
			final int IMAGE_HEIGHT = code_w;
			BitMatrix matrix = new QRCodeWriter().encode(url,
					BarcodeFormat.QR_CODE, IMAGE_WIDTH, IMAGE_HEIGHT, hst);

			// Row-major pixel buffer where the index is y * width + x, so with width 300 the point
			// x 5, y 2 lands at 605.
			int[] pixels = new int[IMAGE_WIDTH * IMAGE_HEIGHT];
			for (int y = 0; y < IMAGE_HEIGHT; y++) {
				for (int x = 0; x < IMAGE_WIDTH; x++) {
					// Set modules become opaque black and all others opaque white, both with full
					// alpha for ARGB_8888.
					if (matrix.get(x, y)) {
						pixels[y * IMAGE_WIDTH + x] = 0xff000000;
					} else {
						pixels[y * IMAGE_WIDTH + x] = 0xffffffff;
					}
				}
			}

			Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, IMAGE_WIDTH, 0, 0, IMAGE_WIDTH,
					IMAGE_HEIGHT);
			// 将图片设置为二维码图片
			imageview.setImageBitmap(bitmap);
		} catch (WriterException e) {
			// On an encoding failure the trace is printed and the image view keeps whatever image
			// it had.
			e.printStackTrace();
		}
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
