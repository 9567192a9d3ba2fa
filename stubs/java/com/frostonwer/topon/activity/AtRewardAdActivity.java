// Stand-in for the TopOn ad wrapper's reward-video activity base (not served by any registry): loads and shows RewardVideoAd's placeholder video.
package com.frostonwer.topon.activity;

import com.fm.commons.base.BaseActivity;
import com.frostonwer.topon.impl.AtRewardVideoStatusListener;
import com.huawei.hms.videoeditor.ui.support.RewardVideoAd;

public class AtRewardAdActivity extends BaseActivity {
    private final RewardVideoAd rewardAd = new RewardVideoAd();

    /** Loads the reward video of the placement; the listener hears loaded, reward and (listener 2) finished. */
    public void preLoadRewardVideo(String placementId, AtRewardVideoStatusListener listener) {
        rewardAd.load(this, placementId, listener);
    }

    /** Shows the loaded reward video. */
    public void showRewardAd() {
        rewardAd.show(this);
    }
}
