/*
 * Offers a daily sign-in reward. showSignDialog checks the ad-free state and two stored
 * properties, preloads a reward video and, once it has loaded, shows SignRewardDialog. The
 * dialog's receive button plays the ad and marks the day. Its close button stores the close time,
 * which holds the dialog back for an hour.
 */
package com.welremex.veedition.cn.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fm.commons.logic.BeanFactory;
import com.fm.commons.util.StringUtils;
import com.huawei.hms.videoeditor.ui.support.AdFreeState;
import com.huawei.hms.videoeditor.ui.support.AnalyticsEvents;
import com.huawei.hms.videoeditor.ui.support.BaseRewardVideoListener;
import com.welremex.veedition.cn.ad.BaseAdRewardActivity;
import com.welremex.veedition.cn.dialog.SignRewardDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 签到
 */

public class SignActivity extends BaseAdRewardActivity {

    public AdFreeState vipManager;
    public SimpleDateFormat dateFormat;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // vipManager and dateFormat are set only here, so showSignDialog must not be called before
        // onCreate.
        vipManager = BeanFactory.getBean(AdFreeState.class);
        dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    }

    /**
     * Shows the sign-in reward dialog at most once per calendar day, and not within an hour of the
     * last close. Nothing is shown when vipManager.isAdFreeTimeRunning() is true.
     */
    public void showSignDialog(){
        if(vipManager.isAdFreeTimeRunning()){
            return;
        }
        String today = dateFormat.format(new Date());
        logInfo("today : " + today);
        // The key ends with today's yyyyMMdd text, so a mark from the receive button covers only
        // that calendar day.
        if(isProperty("veedition_sign_time_" + today)){
            return;
        }
        String lastCloseText = getProperty("veedition_sign_time_interval");
        // With no stored close time, interval is 0, so the gap is the whole epoch time and the
        // check passes. Example: closed at 1,000,000 ms and now 2,800,000 ms gives 1,800,000,
        // which is under 3,600,000, so nothing is shown.
        long interval = StringUtils.isEmpty(lastCloseText) ? 0L : Long.parseLong(lastCloseText);
        long current = System.currentTimeMillis();
        if(current - interval < 60 * 60 * 1000){
            logInfo("签到弹出时间间隔不足1小时 : " + (current - interval));
            return;
        }
        preLoadRewardVideo(getRewardVideoSourceId(), new BaseRewardVideoListener() {
            @Override
            public void loaded(boolean isLoaded) {
                // If the video fails to load, no dialog appears and no property changes, so the
                // next call tries again.
                if(!isLoaded){
                    return;
                }
                SignRewardDialog dialog = new SignRewardDialog(getContext(), view -> {
                    showRewardAd();
                    setProperty("veedition_sign_time_" + today,"true");
                    AnalyticsEvents.onEvent(getContext(),"SignReceiveClick",null);
                }, view -> {
                    logInfo("关闭签到按钮");
                    setProperty("veedition_sign_time_interval",String.valueOf(System.currentTimeMillis()));
                    AnalyticsEvents.onEvent(getContext(),"SignReceiveCancel",null);
                });
                dialog.show();
                AnalyticsEvents.onEvent(getContext(),"SignDialogShow",null);
            }

            @Override
            public void reward() {

            }
        });
    }
}
