package com.welremex.veedition.cn.activity;

import android.os.Bundle;

/**
 * Feedback page: the web page of the "url" extra, titled by the "title" extra.
 */
public class FeedBackActivity extends WebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }
}
