// Stand-in for the TopOn ad wrapper's reward-video fragment base (not served by any registry): loads and shows RewardVideoAd's placeholder video.
package com.frostonwer.topon.fragment;

import com.fm.commons.base.BaseFragment;
import com.frostonwer.topon.impl.AtRewardVideoStatusListener;
import com.huawei.hms.videoeditor.ui.support.RewardVideoAd;

public abstract class AtRewardFragment extends BaseFragment {
    private RewardVideoAd rewardAd;

    public RewardVideoAd getRewardAd() {
        if (rewardAd == null) {
            rewardAd = new RewardVideoAd();
        }
        return rewardAd;
    }

    /** Loads the reward video of the placement for this fragment's activity. */
    public void a(String placementId, AtRewardVideoStatusListener listener) {
        getRewardAd().load(getActivity(), placementId, listener);
    }

    /** Shows the loaded reward video. */
    public void c() {
        getRewardAd().show(getActivity());
    }

    /** The placeholder video keeps no playback to resume: a shown one stays on screen across pauses. */
    public void resumeAd() {
    }
}
