// Stand-in for the Umeng share SDK: plain stand-in, a share reports its result to the listener.
package com.umeng.socialize;

import android.app.Activity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage uMImage) {
        return this;
    }

    public ShareAction withMedia(com.umeng.socialize.media.UMWeb web) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA sHARE_MEDIA) {
        this.platform = sHARE_MEDIA;
        return this;
    }

    public ShareAction setCallback(UMShareListener uMShareListener) {
        this.callback = uMShareListener;
        return this;
    }

    public void share() {
        this.callback.onStart(this.platform);
        this.callback.onResult(this.platform);
    }
}

