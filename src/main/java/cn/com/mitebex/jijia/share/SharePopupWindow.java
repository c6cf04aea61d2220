/*
 * Popup that shares one web link through the Umeng ShareAction to four platforms. Callers
 * construct it, call initViews with the host activity, and set url, image url, title and content;
 * share reads those fields and the activity only when a button is tapped. Every tap, including
 * cancel, dismisses the popup, and shareListener reports the outcome with a toast.
 */
package cn.com.mitebex.jijia.share;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.utils.ToolBox;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享弹窗：把一个网页链接（缩略图、标题、描述）通过友盟分享到微信、朋友圈、QQ、QQ空间
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private String url;
    private String imgUrl;
    private String title;
    private String content;

    /**
     * 调用处都传 ""
     */
    public SharePopupWindow(String type) {
        super();
    }

    /**
     * Must run before the popup is shown: it stores the activity that share and the toasts use,
     * and wires all five buttons to onClick.
     */
    public void initViews(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_share, null);
        view.findViewById(R.id.share_weixin).setOnClickListener(this);
        view.findViewById(R.id.share_circle).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_qzone).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Outside touch together with a non-null background drawable lets a tap outside the popup
        // close it; the transparent drawable keeps the area around the layout see-through.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Builds the media from the current field values, so any setter called before the tap affects
     * what is shared.
     */
    private void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, imgUrl));
        web.setDescription(content);
        new ShareAction(activity).withMedia(web).setPlatform(platform).setCallback(shareListener).share();
    }

    @Override
    public void onClick(View v) {
        // share_cancel has no case of its own; it falls to default and only gets the dismiss
        // below.
        switch (v.getId()) {
            case R.id.share_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.share_qzone:
                share(SHARE_MEDIA.QZONE);
                break;
            default:
                break;
        }
        // Dismisses right after starting the share, so the result arrives through shareListener
        // after the popup is gone.
        dismiss();
    }

    /**
     * Shared by all four platforms; onStart does nothing, and the other callbacks show a toast on
     * the activity stored by initViews.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToolBox.showToast(activity, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToolBox.showToast(activity, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToolBox.showToast(activity, "分享已取消");
        }
    };
}
