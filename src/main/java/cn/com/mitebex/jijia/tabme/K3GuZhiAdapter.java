/*
 * Fills list rows from the percentage records of a detailed body measurement response. Each row
 * gets the item name, a coloured status badge, a progress bar and a value label. Colours come from
 * matching the status string. Bar and label placement waits for a one-shot layout callback, so the
 * label layout's real width can be passed to the width-taking myProgress. That overload derives
 * the bar size and label offset from the screen width captured at construction. The second
 * overload does the same with a width estimated from the label's text size.
 */
package cn.com.mitebex.jijia.tabme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.net.CommonUtil;
import cn.com.mitebex.jijia.response.InbodyDetailResponse;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.ScreenUtils;

import java.util.List;

public class K3GuZhiAdapter extends BaseAdapter {

	/**
	 * Caches the row's child views and is stored as the row's tag, so a recycled row reuses them
	 * without another lookup.
	 */
	class ViewHolder {
		private TextView databody_name_lx_tv, databody_lx_lx_tv;

		private ProgressBar databody_item_progressbar;

		private TextView databody_age_lx_tv, databody_ageunit_lx_tv;

		LinearLayout databody_progress_layout_ll;

	}

	/**
	 * Log tag used only for the row position trace in the layout callback.
	 */
	private static final String TAG = "<<<<<<<K3GuZhiAdapter>>>>>>>>";
	// 上下文对象
	private Context context;

	Drawable draw;

	/**
	 * Each entry supplies the name, status, unit, percent and value for one row.
	 */
	private List<InbodyDetailResponse.PercentdataBean> humanbodycontent;

	private LayoutInflater mInflater;
	private int screenWidth;// 屏幕宽度
	/**
	 * Reset by each myProgress call to screenWidth - 60.
	 */
	private int progressWidh;// 进度条长度

	public K3GuZhiAdapter(Context context,
			List<InbodyDetailResponse.PercentdataBean> humanbodycontent) {
		this.context = context;
		this.humanbodycontent = humanbodycontent;
		// Read once. All later bar widths and label margins come from this screen width rather
		// than from the list's own width.
		screenWidth = ScreenUtils.getScreenWidth(context);
		mInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return humanbodycontent.size();
	}

	@Override
	public Object getItem(int position) {
		return humanbodycontent.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		View convertView = null;
		final ViewHolder finalViewHolder;

		// A null view means a new row to inflate and tag; otherwise the tagged holder is reused.
		if (view == null) {
			finalViewHolder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.databody_bottom_include_item, null);
			finalViewHolder.databody_name_lx_tv = (TextView) convertView
					.findViewById(R.id.databody_name_lx_tv);
			finalViewHolder.databody_item_progressbar = (ProgressBar) convertView
					.findViewById(R.id.databody_item_progressbar);
			finalViewHolder.databody_lx_lx_tv = (TextView) convertView
					.findViewById(R.id.databody_lx_lx_tv);
			finalViewHolder.databody_age_lx_tv = (TextView) convertView
					.findViewById(R.id.databody_age_lx_tv);
			finalViewHolder.databody_ageunit_lx_tv = (TextView) convertView
					.findViewById(R.id.databody_ageunit_lx_tv);
			finalViewHolder.databody_progress_layout_ll = (LinearLayout) convertView
					.findViewById(R.id.databody_progress_layout_ll);

			convertView.setTag(finalViewHolder);

		} else {
			finalViewHolder = (ViewHolder) view.getTag();
			convertView = view;

		}
		finalViewHolder.databody_ageunit_lx_tv.setText(humanbodycontent.get(
				position).getNvalue_units());
		// Only the three exact status strings change colours. Any other value leaves a recycled
		// row with the colours of the item it showed before, and null throws NullPointerException.
		if (humanbodycontent.get(position).getRsstatus().equals("超标")) {
			finalViewHolder.databody_item_progressbar
					.setProgressDrawable(context.getResources().getDrawable(
							R.drawable.databody_progress_red_bg));
			finalViewHolder.databody_lx_lx_tv
					.setBackgroundResource(R.drawable.databody_red_sp);

			finalViewHolder.databody_age_lx_tv.setTextColor(Color
					.parseColor("#F24556"));
			finalViewHolder.databody_ageunit_lx_tv.setTextColor(Color
					.parseColor("#F24556"));
		} else if (humanbodycontent.get(position).getRsstatus().equals("正常")) {
			finalViewHolder.databody_lx_lx_tv
					.setBackgroundResource(R.drawable.databody_green_sp);
			finalViewHolder.databody_item_progressbar
					.setProgressDrawable(context.getResources().getDrawable(
							R.drawable.databody_progress_green_bg));

			finalViewHolder.databody_age_lx_tv.setTextColor(Color
					.parseColor("#98DD59"));
			finalViewHolder.databody_ageunit_lx_tv.setTextColor(Color
					.parseColor("#98DD59"));
		} else if (humanbodycontent.get(position).getRsstatus().equals("偏低")) {
			finalViewHolder.databody_lx_lx_tv
					.setBackgroundResource(R.drawable.databody_yellow_sp);
			finalViewHolder.databody_item_progressbar
					.setProgressDrawable(context.getResources().getDrawable(
							R.drawable.databody_progress_yellow_bg));
			finalViewHolder.databody_age_lx_tv.setTextColor(Color
					.parseColor("#F5A623"));
			finalViewHolder.databody_ageunit_lx_tv.setTextColor(Color
					.parseColor("#F5A623"));
		}
		finalViewHolder.databody_name_lx_tv.setText(humanbodycontent.get(position)
				.getItems());
		finalViewHolder.databody_lx_lx_tv.setText(humanbodycontent.get(position)
				.getRsstatus());
		// Until layout runs, the label layout reports width 0, so the placement work is deferred
		// to this callback.
		finalViewHolder.databody_progress_layout_ll
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							public void onGlobalLayout() {
								Logger.i(TAG,position+"[][][]1111");

								// Unregistering at once makes each registration fire a single
								// time.
								finalViewHolder.databody_progress_layout_ll
										.getViewTreeObserver()
										.removeGlobalOnLayoutListener(this);

								int aWidth = finalViewHolder.databody_progress_layout_ll
										.getWidth();
								Logger.e("kuanduhi :::::  ", ""
										+ finalViewHolder.databody_progress_layout_ll
												.getWidth());

								myProgress(
										finalViewHolder.databody_item_progressbar,
										aWidth,
										finalViewHolder.databody_progress_layout_ll,
										finalViewHolder.databody_age_lx_tv,
										(int) (humanbodycontent.get(position)
												.getPercent() * 100.0),
										Double.parseDouble(String.valueOf(humanbodycontent
												.get(position).getNvalue())));

							}
						});

		return convertView;

	}

	/***
	 * 设置ProgressBar
	 * <p>
	 * 经过计算
	 *
	 * @param progressBar
	 *            ProgressBar
	 * @param bWidth
	 *            文字提示宽度
	 * @param layout
	 *            文字提示
	 * @param text
	 *            显示具体值的文本
	 * @param pro
	 *            百分比
	 * @param text_num
	 *            发送来的具体值
	 **/
	public void myProgress(ProgressBar progressBar, int bWidth,
			LinearLayout layout, TextView text, int pro, double text_num // 发送来的具体值
	) {

		int text_lengthi = 0;
		progressWidh = 0;
		Logger.e("......................", screenWidth
				* progressBar.getProgress() / 100 + "...."
				+ progressBar.getProgress() + ":::" + layout.getWidth());

		// Values under 1 become 1, so an empty reading still shows a minimal bar.
		progressBar.setProgress(pro < 1 ? 1 : pro);

		text.setText(" " + CommonUtil.persistTwo("" + text_num));
		text_lengthi = bWidth;
		// Bar width is screen width minus 60 pixels, and height is 5 pixels.
		progressWidh = screenWidth - 60;
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				progressWidh, 5);
		lParams.leftMargin = 0;
		lParams.topMargin = 10;
		lParams.rightMargin = 0;
		lParams.gravity = Gravity.CENTER;
		progressBar.setLayoutParams(lParams);

		int labelLeft = 0;
		// With screenWidth 720 and a 150-pixel label: progress 15 puts the point at 108, under
		// 150, so the label starts at 108. Progress 85 gives 612, leaving 108 on the right, so the
		// label sits at 660-150+15=525. Progress 40 centres it at 288-75=213.
		if ((screenWidth * progressBar.getProgress() / 100) < text_lengthi) {

			labelLeft = screenWidth * progressBar.getProgress() / 100;
		} else if ((screenWidth - (progressBar.getProgress() * screenWidth
				/ 100)) < text_lengthi) {

			labelLeft = progressWidh - text_lengthi + 15;
		} else {

			labelLeft = screenWidth * progressBar.getProgress() / 100
					- text_lengthi / 2;
		}

		LinearLayout.LayoutParams mlParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mlParams.leftMargin = labelLeft;
		// This overload keeps the label flush with a zero bottom margin; the estimated-width
		// overload uses 5.
		mlParams.bottomMargin = 0;
		mlParams.gravity = Gravity.LEFT;

		layout.setLayoutParams(mlParams);
	}

	/***
	 * 设置ProgressBar
	 * <p>
	 * 经过计算
	 *
	 * @param progressBar
	 *            ProgressBar
	 * @param layout
	 *            文字提示
	 * @param text
	 *            显示具体值的文本
	 * @param pro
	 *            百分比
	 * @param text_num
	 *            发送来的具体值
	 **/
	public void myProgress(ProgressBar progressBar, LinearLayout layout,
			TextView text, int pro, double text_num // 发送来的具体值
	) {

		int bWidth;
		Logger.e("......................", screenWidth
				* progressBar.getProgress() / 100 + "...."
				+ progressBar.getProgress() + ":::" + layout.getWidth());

		if (pro < 1) {
			pro = 1;
		}

		progressBar.setProgress(pro);

		// Grey marks a zero reading. Other readings keep the colour chosen in getView.
		if (text_num == 0) {
			text.setTextColor(Color.parseColor("#8B8B8B"));

		}

		// Printed with default double formatting, so 3 shows as " 3.0".
		text.setText(" " + text_num);

		// Rough width is text size times string length. For example, 28 px text and " 3.0" (4
		// characters) give 112 pixels.
		bWidth = (int) (text.getTextSize() * text.getText().toString()
				.length());

		progressWidh = screenWidth - 60;
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				progressWidh, 5);
		lParams.leftMargin = 0;

		lParams.topMargin = 10;
		lParams.rightMargin = 0;
		lParams.gravity = Gravity.CENTER;
		progressBar.setLayoutParams(lParams);

		int labelLeft = 0;
		if ((screenWidth * progressBar.getProgress() / 100) < bWidth) {

			labelLeft = screenWidth * progressBar.getProgress() / 100;
		} else if ((screenWidth - (progressBar.getProgress() * screenWidth
				/ 100)) < bWidth) {

			labelLeft = progressWidh - bWidth + 15;
		} else {

			labelLeft = screenWidth * progressBar.getProgress() / 100 - bWidth / 2;
		}

		// A pro above 100 overrides the computed margin and places the label flush with the bar's
		// right end, at screenWidth - bWidth - 60.
		if (pro > 100) {
			labelLeft = screenWidth - bWidth - 60;

		} else if (pro * (progressBar.getProgress() / 100) > screenWidth) {
			labelLeft = screenWidth - bWidth - 60;
		} else if (pro * (progressBar.getProgress() / 100) > screenWidth) {
			if (pro * (progressBar.getProgress() / 100) > bWidth) {
				labelLeft = screenWidth - 60 - pro
						* ((progressBar.getProgress() / 100)) + bWidth;
			}
		}

		LinearLayout.LayoutParams mlParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mlParams.leftMargin = labelLeft;
		/** 单位下移 **/
		mlParams.bottomMargin = 5;
		mlParams.gravity = Gravity.LEFT;

		layout.setLayoutParams(mlParams);

	}
}
