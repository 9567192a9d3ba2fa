// Stand-in for the TopOn native ad handler (not served by any registry): a sized placeholder with a close button.
package com.huawei.hms.videoeditor.ui.support;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.frostonwer.topon.AdStandIn;
import com.frostonwer.topon.impl.AdDislikeClickListener;
import com.frostonwer.topon.impl.AdStatusListener;

public class NativeAd {
    private final Activity activity;
    private final AdStatusListener listener;
    private final AdDislikeClickListener dislikeListener;

    public NativeAd(Activity activity, AdStatusListener listener, AdDislikeClickListener dislikeListener) {
        this.activity = activity;
        this.listener = listener;
        this.dislikeListener = dislikeListener;
    }

    /** Loads the native ad of the placement into the container at width x height px; reports show, click and close. */
    public void load(FrameLayout container, String placementId, int width, int height) {
        AdStandIn.load(activity, loaded -> {
            if (!loaded) {
                return;
            }
            FrameLayout ad = new FrameLayout(activity);
            ad.addView(AdStandIn.placeholder(activity, "信息流广告", v -> listener.onClick()), new FrameLayout.LayoutParams(width, height));
            TextView close = new TextView(activity);
            close.setText("关闭");
            close.setOnClickListener(v -> {
                container.removeView(ad);
                dislikeListener.onDislikeClick();
            });
            ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            container.removeAllViews();
            container.addView(ad);
            listener.onShow();
        });
    }
}
