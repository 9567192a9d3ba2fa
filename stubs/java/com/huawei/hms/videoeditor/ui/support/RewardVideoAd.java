// Stand-in for the TopOn reward-video ad handler (not served by any registry): a placeholder "video" dialog.
package com.huawei.hms.videoeditor.ui.support;

import android.app.Activity;

import com.frostonwer.topon.AdStandIn;
import com.frostonwer.topon.impl.AtRewardVideoStatusListener;
import com.frostonwer.topon.impl.AtRewardVideoStatusListener2;

public class RewardVideoAd {
    private boolean loaded;
    private AtRewardVideoStatusListener listener;

    /** Whether a reward video is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Loads the reward video of the placement; the listener hears loaded(true/false) and, once shown, its reward. */
    public void load(Activity activity, String placementId, AtRewardVideoStatusListener listener) {
        this.listener = listener;
        AdStandIn.load(activity, result -> {
            loaded = result;
            listener.loaded(result);
        });
    }

    /** Shows the loaded video once; closing it counts as watched: reward, then finished. */
    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        final AtRewardVideoStatusListener shown = listener;
        AdStandIn.dialog(activity, "激励视频", null, () -> {
            shown.reward();
            if (shown instanceof AtRewardVideoStatusListener2) {
                ((AtRewardVideoStatusListener2) shown).finished(true);
            }
        });
    }
}
