package com.welremex.veedition.cn.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.welremex.veedition.cn.R;

/**
 * Feedback page: the web page of the "url" extra, titled by the "title" extra in the page's title bar.
 */
public class FeedBackActivity extends WebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("title"));
    }
}
