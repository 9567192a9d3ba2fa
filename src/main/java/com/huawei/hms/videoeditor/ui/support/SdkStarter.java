package com.huawei.hms.videoeditor.ui.support;

import android.app.Application;

import com.anythink.core.api.ATSDK;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

/**
 * Start-up of the SDKs once the user has agreed to the privacy terms.
 */
public class SdkStarter {
    public static Application started;

    /**
     * Installs the crash handler and starts analytics, the ad SDK with the stored personal-ad
     * setting, and the downloader. Both the application and the splash call it; only the first
     * call for an application starts them.
     */
    public static void start(Application application) {
        if (started == application) {
            return;
        }
        started = application;
        CrashHandler.getInstance().init(application);
        UMConfigure.init(application, AppConfig.appIdPrimary, AppConfig.channelName, UMConfigure.DEVICE_TYPE_PHONE, "");
        ATSDK.init(application, AppConfig.appIdSecondary, AppConfig.appSecretKey);
        PersonalAdSetting.apply(UserChoices.isPersonalAdAllowed());
        FileDownloader.setup(application);
    }
}
