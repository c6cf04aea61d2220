/*
 * Shows a fixed privacy-policy page in a WebView under a title bar, and closes when the title's
 * left text is tapped.
 */
package cn.com.mitebex.jijia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.mitebex.jijia.utils.TitleManager;

public class PrivacyPolicyActivity extends SuperActivity {
    private static final String TAG = "PrivacyPolicyActivity";
    WebView wvLoadPage;
    private String url = "http://www.policy-site.example/privacy/";
    private TitleManager titleManaget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        getIntent();
        initview();
    }

    public void initview() {
        wvLoadPage = (WebView) findViewById(R.id.wv_load_page);
        // Returning false makes the WebView load clicked links itself instead of handing them to
        // another app.
        wvLoadPage.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        WebSettings settings = wvLoadPage.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK shows a cached copy whenever one exists, even an expired one,
        // and uses the network only otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true); // 设定支持viewport
        // SINGLE_COLUMN lays the page content out in one column to fit the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);
        settings.setDefaultFontSize(12);
        wvLoadPage.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Only the title's left text is handled; every other click is ignored.
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    @Override
    public void initTitle() {
        titleManaget = new TitleManager(this, "隐私政策", this);
    }

    @Override
    public void initView() {

    }

    public boolean checkNull() {
        String textPhone = "";
        return TextUtils.isEmpty(textPhone);
    }
}
