/*
 * Shows the online course purchase page in a WebView. The page opens with the device ID as the
 * token query parameter, and each link clicked in it loads in the same WebView. The back key and
 * the title's left text both step back through the page history before they close the activity.
 */
package cn.com.mitebex.jijia.tabhome;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.RequestURL;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;

/**
 * 在线购买课程: 打开支付站点 (RequestURL.BUY_URL) 的购课页面, 带上设备 token 以识别会员, 页内跳转留在本页
 */
public class BuyCourseActivity extends SuperActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // webView is assigned only in initView, so initView must already have run by this line.
        // The device ID is appended as the only query parameter.
        webView.loadUrl(RequestURL.BUY_URL + "?token=" + ApplicationInfo.getInstance().getDeviceID());
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "购买课程", this);
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // rather than handing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            // Routing through onBackPressed makes the title text step back through page history
            // just like the hardware key.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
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
