/*
 * Handles start intents that carry apkUrl and packageName extras and either launches an app or
 * downloads an APK. adDLManager is created in onCreate, before any start command arrives, and is
 * used by onStartCommand. onDestroy pauses adDLManager and all FileDownloader tasks and unbinds
 * FileDownloader's service. It also unsubscribes subscription if one is set.
 */
package com.welremex.veedition.cn.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.fm.commons.impl.DebugLogger;
import com.fm.commons.util.ApkResources;
import com.fm.commons.util.ConnectionUtils;
import com.fm.commons.util.StringUtils;
import com.fm.commons.widget.SimpleNotice;
import com.huawei.hms.videoeditor.ui.support.ApkDownloader;
import com.liulishuo.filedownloader.FileDownloader;
import org.slf4j.LoggerFactory;
import com.huawei.hms.videoeditor.ui.support.InstalledApps;

import org.slf4j.Logger;

import rx.Subscription;

/**
 * Started service that is never bound, since onBind returns null. Each start request either calls
 * InstalledApps.launch for a package or begins an APK download.
 */
public class AdDownloadService extends Service implements DebugLogger {
    public Logger logger = LoggerFactory.getLogger(AdDownloadService.class);

    /**
     * Cleared and nulled in onDestroy; onDestroy skips it while null.
     */
    public Subscription subscription;
    public ApkDownloader adDLManager;

    @Override
    public void logInfo(String s) {
        // Messages are logged only when ApkResources.isDebug reports a debug build.
        if (ApkResources.isDebug(this)) {
            logger.info(s);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        adDLManager = new ApkDownloader(this);
    }

    @Override
    public void onDestroy() {
        // pauseAll runs before unBindService, while FileDownloader's service is still bound.
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
        super.onDestroy();

        // Guarded so onDestroy tolerates an unset downloader.
        if (null != adDLManager) {
            adDLManager.pause();
        }

        if (null != subscription) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky service restarted by the system receives a null intent, and then nothing is
        // launched or downloaded.
        if (null != intent) {

            String apkUrl = intent.getStringExtra("apkUrl");
            String packageName = intent.getStringExtra("packageName");

            // packageName wins. The download starts only when packageName is empty or InstalledApps.isInstalled
            // rejects it, apkUrl is non-empty and a connection is available.
            if (!StringUtils.isEmpty(packageName) && InstalledApps.isInstalled(this, packageName)) {
                InstalledApps.launch(this, packageName);
            } else if (!StringUtils.isEmpty(apkUrl) && ConnectionUtils.isConnectionAvailable(this)) {
                adDLManager.download(apkUrl);

                // Shown only after a download request, not when an installed app is launched.
                SimpleNotice.show("开始下载");
            }
        }

        // The default Service result is START_STICKY on current platforms, so the system may
        // restart the service with the null intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }
}
