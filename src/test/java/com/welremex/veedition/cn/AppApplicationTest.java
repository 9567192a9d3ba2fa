/*
 * Covers the app's return to the foreground and its platform settings. After initActivityLife, an
 * activity that comes back from at least 30 s in the background starts SplashTTActivity for an ad.
 * With ads on, that splash shows the ad and then finishes. initPlatformData fills AppConfig's
 * channel, extra info and launch count from the manifest meta-data, and keeps the old values when
 * there is no meta-data. The teardown restores the AppConfig statics that other tests read.
 */
package com.welremex.veedition.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.welremex.veedition.cn.activity.SplashTTActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {
    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppConfig.channelName = "official";
        AppConfig.initialized = false;
    }

    @Test
    public void backToFrontShowsSplashAdThenCloses() {
        // Called before the activity is built, so that activity's stop and restart are seen.
        app.initActivityLife();
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        other.pause().stop();
        // 29 s away is too short, so coming back starts nothing.
        Screens.idleFor(29_000);
        other.restart();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Stopping again begins a new background period; this one reaches 30 s, which starts the
        // splash with isLifeShowAd set.
        other.stop();
        Screens.idleFor(30_000);
        other.restart();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashTTActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isLifeShowAd", false));

        // with ads on, the splash shows the ad and then closes instead of opening a second home
        AppConfig.channelName = "common";
        // Stores the isShowed property that the entry button of the first-run guide writes.
        Screens.prop("isShowed", "true");
        SplashTTActivity splash = Screens.start(SplashTTActivity.class, intent);
        assertEquals(1, splash.splashContainer.getChildCount());
        // Three seconds after start the splash is finishing and has started no other activity.
        Screens.idleFor(3000);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void platformDataFromMetaData() {
        AppConfig.channelName = null;
        AppConfig.extraInfo = null;
        AppConfig.launchCount = 0;
        AppApplication.initPlatformData(app);
        assertEquals("official", AppConfig.channelName);
        assertEquals("ad_flag", AppConfig.extraInfo);
        // The three values are read from the manifest meta-data as they stand.
        assertEquals(20261217, AppConfig.launchCount);

        // no meta-data bundle: caught, the values stay
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        AppConfig.channelName = "kept";
        AppApplication.initPlatformData(app);
        assertEquals("kept", AppConfig.channelName);
        assertEquals(20261217, AppConfig.launchCount);
    }
}
