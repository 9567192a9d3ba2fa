/*
 * Robolectric tests of ConfigService and AdDownloadService. Starting ConfigService initialises the
 * editor plugin and sets the video save folder; the test then follows the plugin's export success
 * into ExportFinishActivity, its permission detector's marking, and the service's saving and
 * reading of text files. AdDownloadService is driven by the packageName and apkUrl extras that
 * download() builds: a package that is not installed is fetched from a local HTTP server through
 * FileDownloader and handed to the installer, an installed one has its launcher activity started,
 * and null or incomplete intents do nothing. tearDown puts back the static fields the tests change
 * and stops the server.
 */
package com.welremex.veedition.cn.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.huawei.hms.videoeditor.HVEditorPlugin;
import com.huawei.hms.videoeditor.MainPermissionDetector;
import com.huawei.hms.videoeditor.ui.common.bean.Constant;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.huawei.hms.videoeditor.ui.support.AppFolders;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;
import com.welremex.veedition.cn.Screens;
import com.welremex.veedition.cn.activity.ExportFinishActivity;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read when the test object is made, before any test starts ConfigService, so tearDown can put
     * the save path back after the service sets it to VeEdition.
     */
    private final String exportName = Constant.LOCAL_VIDEO_SAVE_PATH;
    private HttpServer server;

    @Before
    public void setUp() {
        Screens.freshFileProvider();
    }

    @After
    public void tearDown() {
        // Static fields keep their values across tests, so the plugin, save path and download
        // folder are reset for the next one.
        HVEditorPlugin.hvEditorPlugin = null;
        Constant.LOCAL_VIDEO_SAVE_PATH = exportName;
        AppConfig.downloadDirectory = null;
        if (server != null) {
            // Only the download test starts a server; stop(0) closes it without waiting for open
            // exchanges.
            server.stop(0);
        }
    }

    /**
     * The two extras AdDownloadService reads: the package to launch or install, and the URL of its
     * APK.
     */
    private static Intent download(String packageName, String apkUrl) {
        return new Intent().putExtra("packageName", packageName).putExtra("apkUrl", apkUrl);
    }

    @Test
    public void configServiceSetsUpEditorAndKeepsFiles() {
        // Cleared here as well, so the initialised plugin checked below can only come from the
        // service's start.
        HVEditorPlugin.hvEditorPlugin = null;
        // create() then startCommand(0, 1), as the system would start it: no flags, start id 1.
        ConfigService service = Robolectric.buildService(ConfigService.class).create().startCommand(0, 1).get();
        HVEditorPlugin plugin = HVEditorPlugin.getInstance();
        assertTrue(plugin.isInitSDK());
        assertEquals("VeEdition", Constant.LOCAL_VIDEO_SAVE_PATH);
        // The plugin's export-success callback opens ExportFinishActivity with the exported path
        // under ACTION_PATH.
        plugin.success("/sdcard/VeEdition/a.mp4", null, 5);
        Intent finish = shadowOf(app).getNextStartedActivity();
        assertEquals(ExportFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("/sdcard/VeEdition/a.mp4", finish.getStringExtra(ExportFinishActivity.ACTION_PATH));

        MainPermissionDetector detector = plugin.getMainPermissionDetector();
        // The detector starts unmarked and reports a request only after storagePermissionMark().
        assertFalse(detector.storagePermissionRequested());
        detector.storagePermissionMark();
        assertTrue(detector.storagePermissionRequested());

        // notes/new does not exist under the cache folder yet, so save has to create the folders
        // before writing a.txt.
        File dir = new File(app.getCacheDir(), "notes/new");
        service.save("hello", dir.getPath(), "a.txt");
        assertEquals("hello", service.read(new File(dir, "a.txt").getPath()));
        // Reading a file that does not exist gives null rather than throwing.
        assertNull(service.read(new File(dir, "missing.txt").getPath()));
    }

    @Test
    public void adDownloadServiceDownloadsApkAndHandsItToInstaller() throws Exception {
        // Only the bytes are compared after the download, so the body need not be a real archive.
        byte[] apk = "PK fake apk body".getBytes("UTF-8");
        // Port 0 lets the system pick a free loopback port, and the URL below is built from the
        // port actually bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ads/game.apk", exchange -> {
            // The exact length is sent so the downloader knows the full size of the body.
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        InetSocketAddress at = server.getAddress();
        String url = "http://" + at.getAddress().getHostAddress() + ":" + at.getPort() + "/ads/game.apk";

        // The folder AppFolders makes at start-up (AppConfig's root may be an earlier test's) and SdkStarter's set-up;
        // the system's part, binding FileDownloader's service, is done here in-process.
        AppConfig.downloadDirectory = AppFolders.create(Environment.getExternalStorageDirectory() + "/VeEdition/download");
        FileDownloader.setup(app);
        FileDownloadService downloads = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), downloads.onBind(new Intent()));

        // The package is not installed, so the service downloads the APK and shows the start toast
        // at once.
        ServiceController<AdDownloadService> controller = Robolectric.buildService(AdDownloadService.class,
                download("com.example.notinstalled", url)).create().startCommand(0, 1);
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        Intent install = null;
        // The download runs on real threads: each of up to 100 rounds sleeps 100 ms, then runs the
        // main looper 100 ms so completion callbacks can fire, which gives about 10 s before
        // install is still null and the next line fails.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(100);
            Screens.idleFor(100);
            install = shadowOf(app).getNextStartedActivity();
        }
        // The installer intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is named after the URL's last path segment and holds the server's bytes
        // unchanged.
        assertArrayEquals(apk, Files.readAllBytes(new File(AppConfig.downloadDirectory, "game.apk").toPath()));
        controller.destroy();
    }

    @Test
    public void adDownloadServiceLaunchesInstalledAppAndSkipsOtherStarts() {
        // An installed package with a MAIN/LAUNCHER activity lets the package manager resolve a
        // launch intent for it.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(game);
        ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);

        AdDownloadService service = Robolectric.buildService(AdDownloadService.class).create().get();
        // For an installed package the service starts its launcher activity instead of
        // downloading.
        service.onStartCommand(download("com.example.game", "http://localhost/ads/game.apk"), 0, 1);
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        // A null intent is ignored.
        service.onStartCommand(null, 0, 2);
        // A package that is not installed but has an empty URL gets no download.
        service.onStartCommand(download("com.example.notinstalled", ""), 0, 3);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A missing package name, here with no active network as well, is also skipped.
        service.onStartCommand(download(null, "http://localhost/ads/game.apk"), 0, 4);
        // None of the three later starts shows a toast, not even the download one, and none starts
        // an activity.
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
