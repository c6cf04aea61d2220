/*
 * Loads the url extra in a WebView. The title depends on the type extra: "2" shows 我的活动, and any
 * other value, or none, shows 最新活动.
 */
package cn.com.mitebex.jijia;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.mitebex.jijia.utils.TitleManager;

/**
 * 网页: 加载 extra "url", type "1" 最新活动 / "2" 我的活动
 */
public class WebViewActivity extends SuperActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
    }

    @Override
    public void initTitle() {
        // The check "2".equals(...) handles a missing extra and falls back to 最新活动.
        new TitleManager(this, "2".equals(getIntent().getStringExtra("type")) ? "我的活动" : "最新活动", this);
    }

    @Override
    public void initView() {
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());//页面内的链接留在本页打开
        // The url is loaded during setContentView, because initView runs from there.
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }
}
