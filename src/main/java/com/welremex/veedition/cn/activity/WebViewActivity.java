/*
 * Shows a web page whose address comes from the launching intent's "url" extra, in a WebView with
 * JavaScript and DOM storage turned on. onCreate sets the layout, makes the status bar transparent
 * and sizes the statusBarView strip to the status bar height. It then calls initViews, which sets
 * up the WebView and calls loadData. A missing or empty url closes the activity instead of loading
 * anything. Each finished page load calls webViewOnFinished, an empty hook subclasses can
 * override, and the back key steps through page history before closing.
 */
package com.welremex.veedition.cn.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fm.commons.util.StringUtils;
import com.huawei.hms.videoeditor.ui.support.StatusBarHelper;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseViewActivity;

/**
 * 网页打开跳转
 */
public class WebViewActivity extends BaseViewActivity {
    /**
     * Found by id in initViews rather than bound, so it stays null until initViews runs; onKeyDown
     * checks for that null.
     */
    public WebView webView;
    @BindView(R.id.status_bar)
    public LinearLayout statusBarView;
    @SuppressLint("SetJavaScriptEnabled")
    public void initViews(Bundle savedInstanceState) {
        webView = findViewById(R.id.webLayout);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings websettings = webView.getSettings();
        websettings.setJavaScriptEnabled(true);  //是否可以执行js脚本
        websettings.setDomStorageEnabled(true);
        // shouldOverrideUrlLoading only defers to the default WebViewClient, which lets link
        // navigation load inside this same WebView.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webViewOnFinished();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        loadData();
    }

    /**
     * Reads the "url" extra on every call. Closing with finish() when it is empty means no blank
     * page is left showing.
     */
    public void loadData() {
        String url = getIntent().getStringExtra("url");
        if (StringUtils.isEmpty(url)) {
           finish();
        } else {
            webView.loadUrl(url);
        }
    }

    public void webViewOnFinished(){};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        StatusBarHelper.setTransparentBar(this, null);
        // The height is written into the view's existing LayoutParams object, so the strip is as
        // tall as getStatusBarHeight reports.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        layoutParams.height = getStatusBarHeight(this);
        initViews(savedInstanceState);
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event) {
        // Back walks the WebView history first and closes the activity only when there is nothing
        // to go back to. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //1.如果页面不可以回退则页面直接执行Back的点击操作
            try {
                if (null != webView && webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                } else {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True is returned even when the try block threw, so the default back handling never
            // runs for this key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
