// Stand-in for the Umeng share SDK: a share reports its result to the listener.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
