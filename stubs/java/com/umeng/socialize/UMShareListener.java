// Stand-in for the Umeng share SDK: plain stand-in, a share reports its result to the listener.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    public void onStart(SHARE_MEDIA var1);

    public void onResult(SHARE_MEDIA var1);

    public void onError(SHARE_MEDIA var1, Throwable var2);

    public void onCancel(SHARE_MEDIA var1);
}

