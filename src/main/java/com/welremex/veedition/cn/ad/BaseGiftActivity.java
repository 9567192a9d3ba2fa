/*
 * Activity base that keeps the screen on, posts fired ActionEvents to the default EventBus and
 * runs a gift icon. initGift stores the icon, starts a continuous shake and, on tap, shows a
 * CustomDialog whose accept button preloads a reward video with a fixed id. A successful load
 * calls showRewardAd and records the current time under veedition_gift_given_time, and the
 * finished callback records it again; a failed load shows a busy notice. updateGiftStatus reads
 * that time to keep the icon hidden for an hour after a gift, and while AppConfig.initialized is
 * false.
 */
package com.welremex.veedition.cn.ad;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fm.commons.event.ActionEvent;
import com.fm.commons.logic.BeanFactory;
import com.fm.commons.util.StringUtils;
import com.frostonwer.topon.impl.AtRewardVideoStatusListener2;
import com.huawei.hms.videoeditor.ui.support.AdFreeState;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.huawei.hms.videoeditor.ui.support.ShakeAnimator;
import com.welremex.veedition.cn.dialog.CustomDialog;

import org.greenrobot.eventbus.EventBus;

public class BaseGiftActivity extends BaseAdRewardActivity {
    /**
     * AtBannerActivity and AtNativeActivity set this in their onCreate; otherwise updateGiftStatus
     * fetches it lazily.
     */
    public AdFreeState vipManager;

    @Override
    public void fire(ActionEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Null until initGift runs, so updateGiftStatus returns early before then.
     */
    public ImageView imgGift;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while this activity's window is
        // visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void updateGiftStatus() {
        if (null == imgGift) {
            return;
        }
        if (!isProperty("veedition_gift_given_time")) {
            // With no stored gift time, only AppConfig.initialized decides: true shows the icon
            // and false hides it.
            imgGift.setVisibility(!AppConfig.initialized?View.INVISIBLE:View.VISIBLE);
        } else {
            if (vipManager == null) {
                vipManager = BeanFactory.getBean(AdFreeState.class);
            }

            // An empty stored value counts as 0, so any current clock reading gives a gap far over
            // an hour. A non-numeric value makes parseLong throw NumberFormatException.
            long last = StringUtils.isEmpty(getProperty("veedition_gift_given_time")) ? 0 : Long.parseLong(getProperty("veedition_gift_given_time"));
            // A zero from vipManager.getNetTime() falls back to the current time. The gap must reach
            // 3,600,000 ms (one hour) before the gift reappears.
            long bootTime = vipManager.getNetTime() == 0 ? System.currentTimeMillis() : vipManager.getNetTime();
            // Example: a stored 5,000,000 and a reference of 9,000,000 give 4,000,000, which is
            // not below 3,600,000, so the icon shows if AppConfig.initialized is true.
            long diff = bootTime - last;
            if (diff < 3600_000||!AppConfig.initialized) {
                imgGift.setVisibility(View.INVISIBLE);
            } else {
                imgGift.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the same string as BaseAdRewardActivity, so the result does not change in this
     * subclass.
     */
    @Override
    public String getRewardVideoSourceId() {
        return "b5f5885f4bce81";
    }

    public void initGift(ImageView imgGift) {
        this.imgGift = imgGift;
        ShakeAnimator.animate(imgGift).shake()
                .duration(800L)
                .repeatMode(ValueAnimator.REVERSE)
                .repeatCount(9999)
                .start();
        this.imgGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.Builder giftDialog = new CustomDialog.Builder(getContext());
                giftDialog.setContent("观看一段完整广告视频，向开发者提供小小的赞助，为APP的免费使用加一点点支持。感谢\uD83D\uDE4F");
                giftDialog.setReceiveText("立即观看");
                giftDialog.setCancelText("暂时不用");
                giftDialog.setReceiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A new preload starts on every accept tap, using the same fixed id string
                        // that getRewardVideoSourceId returns.
                        preLoadRewardVideo("b5f5885f4bce81", new AtRewardVideoStatusListener2() {
                            @Override
                            public void loaded(boolean loaded) {
                                if (loaded) {
                                    showRewardAd();
                                    showNotice("感谢鼓励");
                                    setProperty("veedition_gift_given_time", String.valueOf(System.currentTimeMillis()));
                                } else {
                                    showNotice("网络繁忙");
                                }
                            }

                            @Override
                            public void reward() {

                            }

                            @Override
                            public void finished(boolean finished) {
                                // The finished callback records the time again, so the one-hour
                                // wait counts from whichever of the two callbacks ran last.
                                showNotice("感谢鼓励");
                                setProperty("veedition_gift_given_time", String.valueOf(System.currentTimeMillis()));
                            }
                        });

                    }
                });
                giftDialog.create();
            }
        });
    }
}
