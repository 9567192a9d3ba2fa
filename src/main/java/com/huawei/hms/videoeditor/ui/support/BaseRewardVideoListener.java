package com.huawei.hms.videoeditor.ui.support;

import com.frostonwer.topon.impl.AtRewardVideoStatusListener;

/**
 * Base of the app's reward-video listeners: subclasses hear loaded(boolean) and reward().
 */
public abstract class BaseRewardVideoListener implements AtRewardVideoStatusListener {
}
