package com.huawei.hms.videoeditor.ui.support;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

/**
 * Analytics start-up before privacy consent.
 */
public class i11 {

    /**
     * Pre-initialises analytics with the app key and channel; it collects nothing until g11.a
     * runs after consent.
     */
    public static void c(Application application) {
        UMConfigure.preInit(application, AppConfig.appIdPrimary, AppConfig.channelName);
    }
}
