/*
 * Robolectric tests for the launcher splash: a later start that goes home without the guide,
 * startup running once across a stop and restart, the ad branches by channel and ad-free time, and
 * a launcher relaunch into a running task. launch() sets the isShowed property and builds a
 * launcher intent. reset() restores the channel, the init flag and the ad-free time, and deletes
 * the stored ad-free file.
 */
package com.welremex.veedition.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fm.commons.logic.BeanFactory;
import com.huawei.hms.videoeditor.ui.support.AdFreeState;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.welremex.veedition.cn.Screens;
import com.welremex.veedition.cn.service.ConfigService;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTTActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AdFreeState vip = BeanFactory.getBean(AdFreeState.class);
    /**
     * The ad-free state file under the data folder; the first test writes it, and reset() deletes
     * it.
     */
    private final File adFreeFile = new File(AppConfig.editionStorageDir + "/data", AdFreeState.STATE_FILE);

    @After
    public void reset() {
        AppConfig.channelName = "official";
        AppConfig.initialized = false;
        vip.adFreeUntil = 0;
        adFreeFile.delete();
    }

    private Intent launch() {
        Screens.prop("isShowed", "true");
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashTTActivity.class);
    }

    private String next(SplashTTActivity splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Returns null when the splash has started nothing more, which the tests use to prove that
        // no second home start happens.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void laterStartSkipsGuideAndGoesHome() throws Exception {
        // storage granted: AppFolders.createAll() makes the folders and AdFreeState.load() reads the stored ad-free time
        shadowOf(app).grantPermissions(AppConfig.storagePermissions);
        adFreeFile.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(adFreeFile)) {
            // Long.MAX_VALUE keeps the stored ad-free time running for the whole test.
            w.write("adFreeUntil=" + Long.MAX_VALUE);
        }
        SplashTTActivity splash = Screens.start(SplashTTActivity.class, launch());
        assertEquals(View.INVISIBLE, splash.groupGuide.getVisibility());
        assertEquals(View.VISIBLE, splash.groupSplash.getVisibility());
        // The data directory must be the folder that holds the state file, showing the folders
        // were set up from storage.
        assertEquals(adFreeFile.getParent(), AppConfig.dataDirectory);
        assertTrue(vip.isAdFreeTimeRunning());
        assertEquals(ConfigService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Screens.idleFor(1000);
        assertEquals(HomeTabActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returnToSplashRunsStartupOnce() {
        ActivityController<SplashTTActivity> splash = Robolectric.buildActivity(SplashTTActivity.class, launch()).setup();
        // A stop and restart must not repeat startup: there is exactly one home start and one
        // service start, and the following reads are null.
        splash.pause().stop().restart().resume();
        Screens.idleFor(1000);
        assertEquals(HomeTabActivity.class.getName(), next(splash.get()));
        assertNull(next(splash.get()));
        assertEquals(ConfigService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void adFlagBranches() {
        // channel "common": ads on, the splash ad shows and home opens when it ends
        AppConfig.channelName = "common";
        SplashTTActivity splash = Screens.start(SplashTTActivity.class, launch());
        assertTrue(AppConfig.initialized);
        assertFalse(vip.isAdsOff());
        // The splash ad adds one child. Home has not opened after 1 s, but has after a further 2
        // s.
        assertEquals(1, splash.splashContainer.getChildCount());
        Screens.save(splash, null, "splash-ad");
        Screens.idleFor(1000);
        assertNull(next(splash));
        Screens.idleFor(2000);
        assertEquals(HomeTabActivity.class.getName(), next(splash));

        // an ad that ends while the splash is away only marks needJump; home opens on its return
        ActivityController<SplashTTActivity> away = Robolectric.buildActivity(SplashTTActivity.class, launch()).setup();
        Screens.idle();
        // Paused before the ad ends, so 3 s of idling starts nothing; resuming then opens home.
        away.pause();
        Screens.idleFor(3000);
        assertNull(next(away.get()));
        away.resume();
        assertEquals(HomeTabActivity.class.getName(), next(away.get()));
        // the "huawei" channel skips that wait
        away.pause();
        // On the huawei channel, jumpToMainView opens home even while the screen is paused.
        AppConfig.channelName = "huawei";
        away.get().jumpToMainView();
        assertEquals(HomeTabActivity.class.getName(), next(away.get()));

        // a running reward (ad-free time) skips the ad
        AppConfig.channelName = "common";
        // With ad-free time running, no ad is added and home opens after 1 s.
        vip.adFreeUntil = Long.MAX_VALUE;
        splash = Screens.start(SplashTTActivity.class, launch());
        assertEquals(0, splash.splashContainer.getChildCount());
        Screens.idleFor(1000);
        assertEquals(HomeTabActivity.class.getName(), next(splash));
    }

    @Test
    public void launcherRelaunchIntoRunningTaskFinishes() {
        ActivityController<SplashTTActivity> copy = Robolectric.buildActivity(SplashTTActivity.class, launch());
        // The screen is marked as not the task root before create, so a launcher intent finishes
        // during create, before groupGuide is bound.
        shadowOf(copy.get()).setIsTaskRoot(false);
        copy.create();
        assertTrue(copy.get().isFinishing());
        assertNull(copy.get().groupGuide);
        // not from the launcher (back to front): stays
        ActivityController<SplashTTActivity> back = Robolectric.buildActivity(SplashTTActivity.class,
                new Intent(app, SplashTTActivity.class).putExtra("isLifeShowAd", true));
        shadowOf(back.get()).setIsTaskRoot(false);
        back.create();
        assertFalse(back.get().isFinishing());
    }
}
