package com.huawei.hms.videoeditor.ui.support;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

/**
 * Analytics start-up before privacy consent.
 */
public class AnalyticsPreInit {

    /**
     * Pre-initialises analytics with the app key and channel; it collects nothing until SdkStarter.start
     * runs after consent.
     */
    public static void preInit(Application application) {
        UMConfigure.preInit(application, AppConfig.appIdPrimary, AppConfig.channelName);
    }
}
