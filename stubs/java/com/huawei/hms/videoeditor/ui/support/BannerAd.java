// Stand-in for the TopOn banner ad handler (not served by any registry): shows a placeholder banner when online.
package com.huawei.hms.videoeditor.ui.support;

import android.app.Activity;
import android.widget.FrameLayout;

import com.frostonwer.topon.AdStandIn;
import com.frostonwer.topon.impl.AdStatusListener;

public class BannerAd {
    private final Activity activity;
    private final AdStatusListener listener;

    public BannerAd(Activity activity, AdStatusListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Loads the banner of the placement into the container; reports show, and click on it. */
    public void load(FrameLayout container, String placementId) {
        AdStandIn.load(activity, loaded -> {
            if (!loaded) {
                return;
            }
            container.removeAllViews();
            container.addView(AdStandIn.placeholder(activity, "横幅广告", v -> listener.onClick()));
            listener.onShow();
        });
    }
}
