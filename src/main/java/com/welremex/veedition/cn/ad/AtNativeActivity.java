/*
 * Abstract activity base that loads a native ad into a container, sized to the full screen width
 * and 300 dp high. Nothing loads while ads are turned off or an ad-free period is running.
 * onCreate gets the AdFreeState bean and builds the NativeAd with this activity as both status and
 * dislike listener. When the ad shows, a view with id bottom_img is hidden if the layout has one.
 */
package com.welremex.veedition.cn.ad;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.fm.commons.logic.BeanFactory;
import com.fm.commons.util.PixelUtils;
import com.frostonwer.topon.impl.AdDislikeClickListener;
import com.frostonwer.topon.impl.AdStatusListener;
import com.huawei.hms.videoeditor.ui.support.AdFreeState;
import com.huawei.hms.videoeditor.ui.support.NativeAd;
import com.welremex.veedition.cn.R;

public abstract class AtNativeActivity extends BaseGiftActivity implements AdStatusListener, AdDislikeClickListener {
    public NativeAd atNativeAdHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vipManager = BeanFactory.getBean(AdFreeState.class);
        atNativeAdHandler = new NativeAd(this, this, this);
    }

    @Override
    public void onShow() {
        // findViewById returns null when the layout has no bottom_img. The catch swallows the
        // resulting exception, so onShow does not fail.
        try {
            findViewById(R.id.bottom_img).setVisibility(View.GONE);
        } catch (Exception e) {
            // do nothing
        }

    }

    @Override
    public void onClick() {
    }

    @Override
    public void onDislikeClick() {
    }

    public void showNativeAd(FrameLayout container) {
        if (vipManager.isAdsOff() || vipManager.isAdFreeTimeRunning()) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;     //    像素点(px)
        // Width comes in pixels straight from the display metrics, while the height converts 300
        // dp to pixels, for example 900 px where the density factor is 3.
        int height = PixelUtils.dp2px(this, 300f);
        atNativeAdHandler.load(container, "b5f5886031f7f4", width, height);
    }

}
