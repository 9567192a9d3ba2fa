/*
 * Abstract splash activity base whose showSplashAd passes a fixed id string and the given
 * container to showAtSplash.
 */
package com.welremex.veedition.cn.ad;

import android.widget.FrameLayout;

import com.frostonwer.topon.activity.AtSplashAdActivity;

public abstract class BaseSplashAdActivity extends AtSplashAdActivity {
    public void showSplashAd(FrameLayout container) {
        showAtSplash("b5f5885ebc5b3f", container);
    }
}
