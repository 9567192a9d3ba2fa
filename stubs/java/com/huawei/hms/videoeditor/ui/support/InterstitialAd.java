// Stand-in for the TopOn interstitial ad handler (not served by any registry): a placeholder ad dialog.
package com.huawei.hms.videoeditor.ui.support;

import android.app.Activity;
import android.app.Dialog;

import com.frostonwer.topon.AdStandIn;
import com.frostonwer.topon.impl.AdStatusListener;

public class InterstitialAd {
    private final Activity activity;
    private final AdStatusListener listener;
    private boolean loaded;
    private Dialog dialog;

    public InterstitialAd(Activity activity, AdStatusListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Preloads the interstitial of the placement. */
    public void load(String placementId, boolean highPrice) {
        AdStandIn.load(activity, result -> loaded = result);
    }

    /** Whether an interstitial is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded interstitial once; reports show, and click on it. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        dialog = AdStandIn.dialog(activity, "插屏广告", v -> listener.onClick(), () -> dialog = null);
        listener.onShow();
    }

    /** Destroys the handler: closes a shown ad and drops a loaded one. */
    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        loaded = false;
    }
}
