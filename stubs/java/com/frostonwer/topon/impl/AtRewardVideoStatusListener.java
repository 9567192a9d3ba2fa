// Stand-in for the TopOn ad wrapper's AtRewardVideoStatusListener (not served by any registry): hears a reward video load and reward.
package com.frostonwer.topon.impl;

public interface AtRewardVideoStatusListener {
    void loaded(boolean loaded);

    void reward();
}
