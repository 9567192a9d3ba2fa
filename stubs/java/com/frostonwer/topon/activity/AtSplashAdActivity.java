// Stand-in for the TopOn ad wrapper's splash activity base (not served by any registry): a placeholder splash ad, then jumpToMainView().
package com.frostonwer.topon.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.fm.commons.base.BaseActivity;
import com.frostonwer.topon.AdStandIn;

public abstract class AtSplashAdActivity extends BaseActivity {
    /** Set when the activity is in front, so a jump asked for while it was away happens on its return. */
    public boolean needJump;
    /** Started to show the splash ad again on a return from the background ("isLifeShowAd" extra). */
    public boolean isLifeShowAd;

    public abstract void toMainView();

    public abstract void jumpToMainView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLifeShowAd = getIntent().getBooleanExtra("isLifeShowAd", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needJump) {
            jumpToMainView();
        }
        needJump = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        needJump = false;
    }

    /** Shows the placement's splash ad in the container; it ends after 3 s or when tapped, and a failed load ends it at once. */
    public void showAtSplash(String placementId, FrameLayout container) {
        AdStandIn.load(this, loaded -> {
            if (!loaded) {
                jumpToMainView();
                return;
            }
            Runnable end = new Runnable() {
                boolean ended;

                @Override
                public void run() {
                    if (!ended) {
                        ended = true;
                        jumpToMainView();
                    }
                }
            };
            container.addView(AdStandIn.placeholder(this, "开屏广告 · 点击跳过", v -> end.run()));
            new Handler(Looper.getMainLooper()).postDelayed(end, 3000);
        });
    }
}
