/*
 * Activity base that loads a banner ad into a given container and reports each show and click to
 * AnalyticsEvents. Each report is tagged with the position passed to showBanner. onCreate fetches
 * the AdFreeState bean and creates the BannerAd with this activity as its status listener, so
 * showBanner must run after onCreate.
 */
package com.welremex.veedition.cn.ad;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.fm.commons.logic.BeanFactory;
import com.frostonwer.topon.impl.AdStatusListener;
import com.huawei.hms.videoeditor.ui.support.AdFreeState;
import com.huawei.hms.videoeditor.ui.support.AnalyticsEvents;
import com.huawei.hms.videoeditor.ui.support.BannerAd;

import java.util.HashMap;
import java.util.Map;

public class AtBannerActivity extends BaseGiftActivity implements AdStatusListener {
    public BannerAd atBannerAdHandler;
    /**
     * Set by showBanner just before load, so the onShow and onClick reports carry the latest
     * position. It is null until then.
     */
    public String position;

    @Override
    public void onClick() {
        Map<String, String> params = new HashMap<>();
        params.put("position", position);
        AnalyticsEvents.onEvent(this, "AdClickReport", params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vipManager = BeanFactory.getBean(AdFreeState.class);
        atBannerAdHandler = new BannerAd(this, this);
    }

    @Override
    public void onShow() {
        Map<String, String> params = new HashMap<>();
        params.put("position", position);
        AnalyticsEvents.onEvent(this, "AdShowReport", params);
    }

    public void showBanner(FrameLayout container, String position) {
        // When ads are off or an ad-free period is running, nothing is loaded and position keeps
        // its previous value.
        if (vipManager.isAdsOff() || vipManager.isAdFreeTimeRunning()) {
            return;
        }
        this.position = position;
        atBannerAdHandler.load(container,"b5f23dbc41f6bd");
    }
}
