/*
 * Shows the privacy policy in a WebView: onCreate configures the view, then loadContent opens a
 * fixed remote page.
 */
package com.welremex.veedition.cn.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseViewActivity;

/**
 * 隐私政策内容展示
 */
public class PrivacyHtmlActivity extends BaseViewActivity {

    @BindView(R.id.content_view)
    public WebView contentView;

    public final String SERVICE_JSON = "service.html";
    public final String PRIVACY_JSON = "privacy.html";

    private void loadContent() {
        contentView.loadUrl("https://rs.app-host.example/privacy/privacy.html");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_html);
        // Settings are applied before loadContent so they hold for the first page load.
        final WebSettings settings = contentView.getSettings();
        contentView.setVerticalScrollBarEnabled(false);
        contentView.setHorizontalScrollBarEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Wide viewport with overview mode lays the page out at its own width and zooms it out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Fixed at 100 so the page text ignores the system font scale.
        settings.setTextZoom(100);
        settings.setDisplayZoomControls(false);
        loadContent();
    }
}
