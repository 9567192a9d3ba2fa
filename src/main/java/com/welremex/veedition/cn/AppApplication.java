/*
 * Application subclass that sets up process-wide state at startup. attachBaseContext installs
 * MultiDex, then onCreate stores the context in ContextHolder, copies manifest meta-data into
 * AppConfig, initialises UIThread and runs analytics pre-initialisation. SdkStarter and
 * initActivityLife run only when isProperty reports the privacy-agreement key. backToFrontExecute
 * opens SplashTTActivity in a new task with isLifeShowAd set.
 */
package com.welremex.veedition.cn;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.fm.commons.base.BaseApplication;
import com.fm.commons.http.ContextHolder;
import com.fm.commons.thread.UIThread;
import com.fm.commons.util.ApkResources;
import com.huawei.hms.videoeditor.ui.support.AnalyticsPreInit;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.huawei.hms.videoeditor.ui.support.SdkStarter;
import com.welremex.veedition.cn.activity.SplashTTActivity;

/**
 * @Package: com.welremex.veedition.cn
 */
public class AppApplication extends BaseApplication {

    /**
     * Reads the channel, ad flag and packed time from manifest meta-data into AppConfig. Any failure,
     * including a missing meta-data bundle, is caught, and the AppConfig fields are then left
     * unassigned.
     */
    public static void initPlatformData(AppApplication application) {
        // 获取友盟配置参数
        try {
            Context context = application;
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            String pChannelName = appInfo.metaData.getString("UMENG_CHANNEL");
            String pAdFlagName = appInfo.metaData.getString("UMENG_AD_FLAG_KEY");
            // Bundle.getInt returns 0 when the key is absent or not an int, so launchCount becomes
            // 0 instead of the call failing.
            int pPackedTime = appInfo.metaData.getInt("APP_PACKED_TIME_KEY");

            Log.d("ijimu", "init channel name : " + pChannelName);
            Log.d("ijimu", "init ad_flag name : " + pAdFlagName);
            Log.d("ijimu", "init packed time : " + pPackedTime);

            // The ad flag is stored in extraInfo and the packed time in launchCount, so readers of
            // AppConfig see these values under those field names.
            AppConfig.channelName = pChannelName;
            AppConfig.extraInfo = pAdFlagName;
            AppConfig.launchCount = pPackedTime;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void privacyCheck() {
        if (ApkResources.isDebug(this)) {
            return;
        }
    }

    @Override
    public int showSplashInterval() {
        return 30 * 1000;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so later code, such as AboutUsActivity, can reach the
        // application context through ContextHolder.get().
        ContextHolder.set(this);
        initPlatformData(this);
        UIThread.init();
        AnalyticsPreInit.preInit(this);
        // The check happens once per process, so without the key at startup the SDK and
        // initActivityLife stay off in this process.
        if(isProperty(AppConfig.privacyAgreeKey)) {
            SdkStarter.start(this);
            initActivityLife();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called from attachBaseContext so secondary dex files are loaded before onCreate uses any
        // class they hold.
        MultiDex.install(base);
        // 增加隐私合规校验
        privacyCheck();
    }

    @Override
    public void backToFrontExecute() {
        Intent intent = new Intent(getApplicationContext(), SplashTTActivity.class);
        // SplashTTActivity receives isLifeShowAd = true, which lets it tell this launch apart from
        // other launches.
        intent.putExtra("isLifeShowAd", true);
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the application
        // context, not on an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
