/*
 * Binds a title bar's views to one helper object. A constructor looks the views up by id in an
 * Activity or in a given View, sets the title text, and gives the left text, right text, title
 * click area, right image and right frame the same click listener. Later calls switch the left and
 * right slots between text and image, and change the title, its icon and the background. A side is
 * chosen with 0 for left and 1 for right, and other values change nothing. On the right,
 * showTextView and showImageView each hide what the other shows.
 */
package cn.com.mitebex.jijia.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;

public class TitleManager {
	/**
	 * 左侧图片索引
	 */
	public final static int LEFT_INDEX = 0;
	/**
	 * 右侧图片索引
	 */
	public final static int RIGHT_INDEX = 1;

	public View parent_layouts;// 标题头布局

	public TextView title_left_image;// 标题头左侧按钮

	public TextView title_right_image;// 标题头右侧按钮

	public TextView title_text;// 标题头标题

	public View title_click_view;// 标题头点击布局

	public ImageView click_image;// 标题头右侧图片

	/**
	 * Wrapper of the right slot: onlyTitle and hideImageView(1) make it INVISIBLE, while
	 * showTextView(1) and showImageView(1) make it VISIBLE.
	 */
	public FrameLayout title_right_frag;// 头标题右侧frameLayout

	public ImageView right_image;// 标题头头像

	/**
	 * Set only by the Activity constructor and null when built from a View; view is the reverse.
	 */
	Activity context;

	View view;

	/**
	 * The layout must contain title_text, title_left_text, title_right_text, title_click_view,
	 * right_image and title_right_frag, because their lookups are used here without a null check.
	 * One listener serves five views, so it must tell them apart by view or id.
	 */
	public TitleManager(Activity context, String contentText, View.OnClickListener click) {
		this.context = context;
		parent_layouts = context.findViewById(R.id.parent_layouts);
		title_left_image = (TextView) context.findViewById(R.id.title_left_text);
		title_right_image = (TextView) context.findViewById(R.id.title_right_text);
		title_text = (TextView) context.findViewById(R.id.title_text);
		title_text.setText(contentText);
		title_left_image.setOnClickListener(click);
		title_right_image.setOnClickListener(click);
		title_click_view = context.findViewById(R.id.title_click_view);
		title_click_view.setOnClickListener(click);
		click_image = (ImageView) context.findViewById(R.id.click_image);
		title_right_frag = (FrameLayout) context.findViewById(R.id.title_right_frag);
		right_image = (ImageView) context.findViewById(R.id.right_image);
		right_image.setOnClickListener(click);
		title_right_frag.setOnClickListener(click);
	}

	/**
	 * Same lookups and wiring as the Activity constructor, searched within this view's hierarchy.
	 */
	public TitleManager(View view, String contentText, View.OnClickListener click) {
		this.view = view;
		parent_layouts = view.findViewById(R.id.parent_layouts);
		title_left_image = (TextView) view.findViewById(R.id.title_left_text);
		title_right_image = (TextView) view.findViewById(R.id.title_right_text);
		title_text = (TextView) view.findViewById(R.id.title_text);
		title_text.setText(contentText);
		title_left_image.setOnClickListener(click);
		title_right_image.setOnClickListener(click);
		title_click_view = view.findViewById(R.id.title_click_view);
		title_click_view.setOnClickListener(click);
		click_image = (ImageView) view.findViewById(R.id.click_image);
		title_right_frag = (FrameLayout) view.findViewById(R.id.title_right_frag);
		right_image = (ImageView) view.findViewById(R.id.right_image);
		right_image.setOnClickListener(click);
		title_right_frag.setOnClickListener(click);
	}

	/**
	 * 隐藏一侧的imageView
	 * 
	 * @param index
	 *            1为右侧、0为左侧、
	 */
	public void hideImageView(int index) {
		if (index == 0) {
			if (title_left_image != null) {
				// INVISIBLE keeps the slot's space in the layout, unlike GONE.
				title_left_image.setVisibility(View.INVISIBLE);
			}

		} else if (index == 1) {
			if (title_right_image != null) {
				title_right_frag.setVisibility(View.INVISIBLE);
			}
			title_right_image.setVisibility(View.INVISIBLE);
			right_image.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 仅标题
	 */
	public void onlyTitle() {
		// The right text and image keep their own visibility, so a later showTextView(1) or
		// showImageView(1) restores whichever one it sets.
		title_left_image.setVisibility(View.INVISIBLE);
		title_right_frag.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示一侧的text
	 * 
	 * @param index
	 *            1为右侧、0为左侧
	 * @param text
	 *            text内容
	 */
	public void showTextView(int index, String text) {
		if (index == 0) {
			if (title_left_image != null) {
				title_left_image.setVisibility(View.VISIBLE);
			}
		} else if (index == 1) {
			if (title_right_image != null) {
				title_right_image.setVisibility(View.VISIBLE);
			}
			title_right_frag.setVisibility(View.VISIBLE);
			// GONE drops the image from the layout so the frame shows only the text.
			right_image.setVisibility(View.GONE);
			// For index 0 the text argument is not used; changeText(0, …) is what sets the left
			// text.
			title_right_image.setText(text);
		}
		
	}

	/**
	 * 显示一侧的imageview
	 * 
	 * @param index
	 *            1为右侧、0为左侧、
	 * @param resources
	 *            图片资源
	 */
	public void showImageView(int index, int resources) {
		if (index == 0) {
			if (title_left_image != null) {
				title_left_image.setVisibility(View.VISIBLE);
			}
			Drawable drawable = title_left_image.getResources().getDrawable(resources);
			// setCompoundDrawables draws with the drawable's current bounds, so they are set to
			// its minimum size first; with unset bounds it would be drawn at zero size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			title_left_image.setCompoundDrawables(drawable, null, null, null);
		} else if (index == 1) {
			if (title_right_image != null) {
				title_right_image.setVisibility(View.GONE);
			}
			title_right_frag.setVisibility(View.VISIBLE);
			right_image.setVisibility(View.VISIBLE);
			right_image.setImageResource(resources);
		}
	}

	/**
	 * 设置标题文字
	 * 
	 * @param text
	 *            文字内容
	 */
	public void setTitleText(String text) {
		if (title_text != null) {
			title_text.setText(text);
		}
	}

	/**
	 * 设置字体颜色
	 */
	public void setTitleTextColor(Context context, int resources) {
		if (title_text != null) {
			// resources is a color resource id, resolved through the given context.
			title_text.setTextColor(context.getResources().getColor(resources));
		}
	}

	/**
	 * 设置标题头右侧图片
	 * 
	 * @param resources
	 *            图片资源
	 */
	public void setTitleIamge(int resources) {
		if (click_image != null) {
			click_image.setVisibility(View.VISIBLE);
			click_image.setImageResource(resources);
		}
	}

	/**
	 * 设置标题头右侧图片是否显示
	 * 
	 * @param hide
	 *            如果为true显示，false隐藏
	 */
	public void hintTitleIcon(boolean hide) {
		if (click_image != null) {
			if (hide) {
				click_image.setVisibility(View.VISIBLE);
			} else {
				click_image.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 改变标题右侧或左侧文字
	 * 
	 * @param index
	 *            左侧或右侧
	 * @param text
	 *            更改的文字内容
	 */
	public void changeText(int index, String text) {
		if (index == 0) {
			if (title_left_image != null) {
				title_left_image.setText(text);
			}

		} else if (index == 1) {
			if (title_right_image != null) {
				title_right_image.setText(text);
			}
		}
	}

	/**
	 * 设置右侧的图片
	 * @param res
	 */
	public void changeRightImageRes(int res) {
		if (right_image != null) {
			right_image.setImageResource(res);
		}
	}
	/**
	 * 改变标题右侧或左侧文字，右侧带下划线
	 * 
	 * @param index
	 *            左侧或右侧
	 * @param text
	 *            更改的文字内容
	 */
	public void changeTextUnderLine(int index, String text) {
		if (index == 0) {
			if (title_left_image != null) {
				title_left_image.setText(text);
			}
			// Removes any left icon set by showImageView(0), leaving only the text.
			title_left_image.setCompoundDrawables(null, null, null, null);
		} else if (index == 1) {
			if (title_right_image != null) {
				// The text is wrapped in <u> tags and parsed by Html.fromHtml, so it shows
				// underlined and any markup inside text is parsed as well.
				title_right_image.setText(Html.fromHtml("<u>" + text + "</u>"));
			}
		}
	}

	/**
	 * 设置背景色
	 */
	public void setTitleBg(int resId) {
		// resId goes straight to setBackgroundColor, so it is used as a packed ARGB color value
		// rather than looked up as a resource.
		parent_layouts.setBackgroundColor(resId);
	}

}
