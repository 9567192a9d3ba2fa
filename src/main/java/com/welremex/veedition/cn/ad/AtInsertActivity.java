/*
 * Activity base that owns an InterstitialAd, created in onCreate with this activity as its
 * listener and destroyed in onDestroy. Callers preload with preloadInsertAd, may check
 * isInsertLoaded, and then call showInsertAd. All three go through the handler, so they need
 * onCreate to have run and onDestroy not to have run yet.
 */
package com.welremex.veedition.cn.ad;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.frostonwer.topon.impl.AdStatusListener;
import com.huawei.hms.videoeditor.ui.support.InterstitialAd;
import com.welremex.veedition.cn.base.BaseViewActivity;

public class AtInsertActivity extends BaseViewActivity implements AdStatusListener {
    public InterstitialAd atInsertAdHandler;

    public boolean isInsertLoaded() {
        return atInsertAdHandler.isLoaded();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        atInsertAdHandler = new InterstitialAd(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (atInsertAdHandler != null) {
            atInsertAdHandler.destroy();
        }
        atInsertAdHandler = null;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClick() {

    }


    /**
     * highPrice is passed unchanged to InterstitialAd.load, together with a fixed id string.
     */
    public void preloadInsertAd(boolean highPrice) {
        atInsertAdHandler.load("b6407ef1bee3e8", highPrice);
    }


    public void showInsertAd() {
        atInsertAdHandler.show();
    }


}
