package com.welremex.veedition.cn.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fm.commons.http.ContextHolder;
import com.fm.commons.util.ApkResources;
import com.huawei.hms.videoeditor.ui.support.AnalyticsEvents;
import com.huawei.hms.videoeditor.ui.support.StatusBarHelper;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseViewActivity;

public class AboutUsActivity extends BaseViewActivity implements View.OnClickListener {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        AnalyticsEvents.onEvent(this, "AboutUsView", null);
        StatusBarHelper.setWhiteBar(this);
        StatusBarHelper.setDarkIcons(this);
        initContent();
    }

    private void initContent() {
        initItem(findViewById(R.id.label_feedback), "问题与意见反馈");
        initItem(findViewById(R.id.label_upgrade), "获取最新版本");
        // The label is the prefix plus getClientVerName, so version 1.2.0 shows "当前版本: v1.2.0".
        initItem(findViewById(R.id.label_version), "当前版本: v" + ApkResources.getClientVerName());
    }

    private void initItem(View item, String title) {
        // Each label view must contain an item_name view, otherwise textView is null and setText
        // throws.
        TextView textView = item.findViewById(R.id.item_name);
        textView.setText(title);
        item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.label_upgrade:
                AnalyticsEvents.onEvent(getContext(), "Appraise", null);
                try {
                    Uri uri = Uri.parse("market://details?id=" + ContextHolder.get().getPackageName());
                    Intent market = new Intent(Intent.ACTION_VIEW, uri);
                    market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(market);
                } catch (ActivityNotFoundException e) {
                    showNotice("无法打开应用市场");
                }
                break;
            case R.id.label_feedback:
                Intent intent = new Intent();
                intent.setClass(AboutUsActivity.this, FeedBackActivity.class);
                // Passed under the keys "title" and "url", which FeedBackActivity must read with
                // the same names.
                intent.putExtra("title", "问题与意见反馈");
                intent.putExtra("url", "https://support.qq.com/product/YOUR_PRODUCT_ID");
                startActivity(intent);
                break;
        }
    }
}
