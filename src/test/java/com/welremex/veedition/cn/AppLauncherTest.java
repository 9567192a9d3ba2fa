/*
 * Plays a first launch through the way a user meets it. The launcher intent opens
 * SplashTTActivity, which shows a three-page guide under a privacy dialog. Agreeing stores consent
 * and starts the SDK, and paging to the last page swaps the dots for an entry button. Entering
 * shows the splash, starts ConfigService and moves on to HomeTabActivity. The steps run in that
 * order, each followed by a looper idle so posted work lands before the asserts, and Screens.save
 * writes a PNG at each stage.
 */
package com.welremex.veedition.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.huawei.hms.videoeditor.HVEditorPlugin;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.huawei.hms.videoeditor.ui.support.SdkStarter;
import com.welremex.veedition.cn.activity.HomeTabActivity;
import com.welremex.veedition.cn.activity.SplashTTActivity;
import com.welremex.veedition.cn.service.ConfigService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: launcher intent, first-run onboarding as a user goes through it, home. Screens go to target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncherTest {

    /**
     * Captured when the test instance is built, before agreeing installs another handler.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    /** Agreeing installs the app's CrashHandler, which ends the process: the test JVM gets its own back. */
    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void firstStartReachesHome() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        // Reset so that the later isInitSDK check reflects only what this launch does.
        HVEditorPlugin.hvEditorPlugin = null;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashTTActivity.class);
        ActivityController<SplashTTActivity> controller = Robolectric.buildActivity(SplashTTActivity.class, launch).setup();
        Screens.idle();
        SplashTTActivity splash = controller.get();

        // guide with 3 pages and their dots, under the privacy dialog; leaving and coming back keeps the one dialog
        assertEquals(View.VISIBLE, splash.groupGuide.getVisibility());
        assertEquals(3, splash.guidePager.getAdapter().getCount());
        assertEquals(3, splash.pageBarView.getChildCount());
        Dialog privacy = Screens.latestDialog();
        assertSame(splash.privacyDialog, privacy);
        Screens.save(splash, privacy, "1-privacy");
        // A full pause, stop, restart and resume must reuse the existing privacy dialog rather
        // than stack a second one.
        controller.pause().stop().restart().resume();
        Screens.idle();
        assertSame(privacy, splash.privacyDialog);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Agreeing dismisses the dialog, stores privacyAgreeKey and records the application in
        // SdkStarter.started.
        privacy.findViewById(R.id.btn_agree).performClick();
        Screens.idle();
        assertFalse(privacy.isShowing());
        assertTrue(app.isProperty(AppConfig.privacyAgreeKey));
        assertSame(app, SdkStarter.started);
        Screens.save(splash, null, "2-guide");

        // swipe: dots up to the last page, then the entry button instead
        splash.guidePager.setCurrentItem(1, false);
        Screens.idle();
        assertEquals(View.VISIBLE, splash.pageBarView.getVisibility());
        assertEquals(View.INVISIBLE, splash.btnEntry.getVisibility());
        splash.guidePager.setCurrentItem(2, false);
        Screens.idle();
        assertEquals(View.INVISIBLE, splash.pageBarView.getVisibility());
        assertEquals(View.VISIBLE, splash.btnEntry.getVisibility());
        Screens.save(splash, null, "3-guide-last");

        // Cleared so that the next started service is the one the entry button starts.
        shadowOf(app).clearStartedServices();
        splash.btnEntry.performClick();
        Screens.idle();
        // The entry click stores isShowed and swaps the guide group for the splash group.
        assertTrue(app.isProperty("isShowed"));
        assertEquals(View.INVISIBLE, splash.groupGuide.getVisibility());
        assertEquals(View.VISIBLE, splash.groupSplash.getVisibility());
        // shipped channel: ads off
        assertFalse(AppConfig.initialized);
        assertTrue(splash.vipManager.isAdsOff());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ConfigService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them, so ConfigService is created
        // and run by hand; running it initializes the editor SDK.
        Robolectric.buildService(ConfigService.class, service).create().startCommand(0, 1);
        assertTrue(HVEditorPlugin.getInstance().isInitSDK());
        Screens.save(splash, null, "4-splash");

        // One second of splash time passes before the splash finishes and starts HomeTabActivity.
        Screens.idleFor(1000);
        assertTrue(splash.isFinishing());
        Activity home = Screens.next(splash);
        assertTrue(home instanceof HomeTabActivity);
        Screens.save(home, null, "5-home");
    }
}
