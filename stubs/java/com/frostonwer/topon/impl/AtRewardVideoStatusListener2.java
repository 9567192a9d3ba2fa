// Stand-in for the TopOn ad wrapper's AtRewardVideoStatusListener2 (not served by any registry): also hears the video finish.
package com.frostonwer.topon.impl;

public interface AtRewardVideoStatusListener2 extends AtRewardVideoStatusListener {
    void finished(boolean finished);
}
