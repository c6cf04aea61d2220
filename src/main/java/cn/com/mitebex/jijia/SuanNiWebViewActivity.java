/*
 * Shows a body-test report in a WebView. A url extra is loaded directly. Without one,
 * AccountModel.getShare is asked for the share link of the test given by the id extra, and
 * onSuccess loads it. The title's back action steps back through web history before closing the
 * screen.
 */
package cn.com.mitebex.jijia;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.mitebex.jijia.entity.ShareEntity;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.utils.StringUtil;
import cn.com.mitebex.jijia.utils.TitleManager;

import org.xutils.common.Callback.CommonCallback;

/**
 * 蒜泥体测报告网页。推送带来 url 直接打开；体测列表只带体测 id，先取这次体测的分享链接再打开。
 */
public class SuanNiWebViewActivity extends SuperActivity implements CommonCallback<ShareEntity> {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs initView through SuperActivity, which assigns webView. That must
        // happen before either branch below uses it.
        setContentView(R.layout.activity_suanni_webview);
        String url = getIntent().getStringExtra("url");
        if (!StringUtil.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // Reached when url is null or empty; the reply arrives in onSuccess.
            new AccountModel(this).getShare("2", "", getIntent().getStringExtra("id"), "", "suanier", this);
        }
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "体测报告", this);
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.wv_suanni);
        // A plain WebViewClient keeps followed links inside this WebView, so canGoBack in onClick
        // has history to use.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            // Back first steps through pages opened inside the report. It closes the screen only
            // when there is no earlier page.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onSuccess(ShareEntity result) {
        // Status 0 loads the returned share url; anything else shows the server message.
        if (result.getStatus() == 0) {
            webView.loadUrl(result.getShareurl());
        } else {
            showToast(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        showToast("网络不给力，请稍后重试");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
