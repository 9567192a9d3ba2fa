/*
 * Robolectric tests of the ad flows with ads enabled. They cover the home gift offer, the reward
 * video that grants five ad-free minutes, the once-a-day sign-in reward and its one-hour rule
 * after closing, the gift's one-hour rule on the settings screen, persistence of AdFreeState, and
 * the banner, native and interstitial placements with their analytics reports. adsOn sets the
 * "common" channel and initialized, clears the ad-free singleton and its state file, clears the
 * recorded analytics calls, and keeps the current network info so online() can switch connectivity
 * off and back on. reset sets the channel and initialized to fixed values ("official" and false)
 * instead of saved ones. dataDirectory is restored from the value captured when the instance was
 * built. Analytics events are checked as recorded strings through reported().
 */
package com.welremex.veedition.cn.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.fm.commons.logic.BeanFactory;
import com.fm.commons.util.PixelUtils;
import com.huawei.hms.videoeditor.ui.support.AdFreeState;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.Screens;
import com.welremex.veedition.cn.activity.DraftListActivity;
import com.welremex.veedition.cn.activity.HomeTabActivity;
import com.welremex.veedition.cn.activity.SettingActivity;
import com.welremex.veedition.cn.activity.SignActivity;
import com.welremex.veedition.cn.dialog.AdRemoveDialog;
import com.welremex.veedition.cn.dialog.CustomDialog;
import com.welremex.veedition.cn.dialog.SignRewardDialog;
import com.welremex.veedition.cn.fragment.MainFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Gift, ad removal, sign-in reward and ad placements with ads on (channel "common"), through the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    /**
     * This property key stores, in milliseconds, when the gift was taken.
     * giftHourRuleOnGiftScreens shows the gift stays hidden for an hour after that time.
     */
    static final String GIFT = "veedition_gift_given_time";
    /**
     * One hour is 3,600,000 ms.
     */
    static final long HOUR = 3600_000L;
    Application app;
    AdFreeState vip;
    /**
     * This is the active network captured in adsOn, handed back by online(true) after
     * online(false).
     */
    NetworkInfo network;
    /**
     * Captured at construction because adFreeStateOfK21 points dataDirectory at a temporary
     * directory.
     */
    String dataDirectory = AppConfig.dataDirectory;

    @Before
    public void adsOn() {
        app = RuntimeEnvironment.getApplication();
        // HomeTabActivity asks www.baidu.com for the time: a closed local port answers instead.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        AppConfig.channelName = "common";
        AppConfig.initialized = true;
        vip = BeanFactory.getBean(AdFreeState.class);
        clearVip();
        MobclickAgent.calls.clear();
        network = connectivity().getActiveNetworkInfo();
    }

    @After
    public void reset() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        AppConfig.channelName = "official";
        AppConfig.initialized = false;
        clearVip();
        AppConfig.dataDirectory = dataDirectory;
        MobclickAgent.calls.clear();
    }

    /** Also drops the stored state, which MainFragment and the splash read back with c(). */
    void clearVip() {
        // When stateFile() returns null, only the in-memory fields are reset.
        if (vip.stateFile() != null) {
            vip.stateFile().delete();
        }
        vip.adsOff = false;
        vip.adFreeUntil = 0;
        // netTime is also cleared, because a non-zero value changes the gift rule (see
        // giftHourRuleOnGiftScreens).
        vip.netTime = 0;
    }

    ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    void online(boolean on) {
        // Setting a null active network makes code that checks getActiveNetworkInfo see no
        // connection.
        shadowOf(connectivity()).setActiveNetworkInfo(on ? network : null);
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs the work the click posted, so the resulting dialogs and toasts can be
        // checked right away.
        Screens.idle();
    }

    static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    static boolean reported(String event) {
        // Events are recorded as "onEventObject" followed by the event name and its map, e.g.
        // "onEventObject HomeAdRemove {}".
        return MobclickAgent.calls.contains("onEventObject " + event);
    }

    @Test
    public void giftOnHomePlaysSponsorVideoThenHidesForAnHour() {
        AppConfig.initialized = false;
        vip.setAdsOff(true);
        // The screen is built with ads off and initialization unset, so both the gift and the
        // ad-removal button start invisible.
        ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        Screens.idle();
        MainFragment main = (MainFragment) home.get().homeAdapter.fragments.get(0);
        assertEquals(View.INVISIBLE, main.imgGift.getVisibility());
        assertEquals(View.INVISIBLE, main.btnAdRemove.getVisibility());
        AppConfig.initialized = true;
        vip.setAdsOff(false);
        // Only the resume is needed for the gift to appear after the flags change, so visibility
        // is recomputed in onResume.
        home.pause().resume();
        assertEquals(View.VISIBLE, main.imgGift.getVisibility());

        online(false);
        main.imgGift.performClick();
        Screens.idle();
        CustomDialog offer = (CustomDialog) Screens.latestDialog();
        assertTrue(offer.contentLabel.getText().toString().contains("赞助"));
        // Offline, accepting the offer only toasts and records no gift time.
        click(offer, R.id.btn_receive);
        assertTrue(toasted("网络繁忙"));
        assertFalse(main.isProperty(GIFT));

        online(true);
        main.imgGift.performClick();
        Screens.idle();
        click(Screens.latestDialog(), R.id.btn_receive);
        // Online, accepting shows the sponsor video as an AlertDialog, toasts thanks and stores
        // the gift time.
        assertTrue(Screens.latestDialog() instanceof AlertDialog);
        assertTrue(toasted("感谢鼓励"));
        assertTrue(main.isProperty(GIFT));
        // The gift was taken moments ago, well under an hour, so the resume hides it.
        home.pause().resume();
        assertEquals(View.INVISIBLE, main.imgGift.getVisibility());
    }

    @Test
    public void adRemovalWatchesRewardVideoForFiveAdFreeMinutes() {
        shadowOf(app).grantPermissions(AppConfig.storagePermissions);
        online(false);
        ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        Screens.idle();
        MainFragment main = (MainFragment) home.get().homeAdapter.fragments.get(0);
        // Starting offline shows no busy toast. It appears only once the reward is requested
        // below.
        assertFalse(toasted("网络繁忙,请稍后重试"));
        assertEquals(View.VISIBLE, main.btnAdRemove.getVisibility());

        main.btnAdRemove.performClick();
        Screens.idle();
        AdRemoveDialog offer = (AdRemoveDialog) Screens.latestDialog();
        // The button is clicked without click() so the ProgressDialog can be checked before the
        // looper runs.
        offer.findViewById(R.id.btn_receive).performClick();
        ProgressDialog progress = (ProgressDialog) Screens.latestDialog();
        assertTrue(progress.isShowing());
        Screens.idle();
        assertTrue(toasted("网络繁忙,请稍后重试"));
        // The failed load dismisses the progress dialog and grants no ad-free time.
        assertFalse(progress.isShowing() || vip.isAdFreeTimeRunning());

        online(true);
        main.btnAdRemove.performClick();
        Screens.idle();
        click(Screens.latestDialog(), R.id.btn_receive);
        AlertDialog video = (AlertDialog) Screens.latestDialog();
        // The positive button counts as watching the video. It grants ad-free time, hides the
        // removal button and reports both events.
        video.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(vip.isAdFreeTimeRunning());
        assertEquals(View.INVISIBLE, main.btnAdRemove.getVisibility());
        assertTrue(reported("HomeAdRemove {}") && reported("HomeAdRemoveActive {}"));

        home.pause().resume();
        Screens.idle();
        // While ad-free time runs, the resume leaves no dialog showing and the draft list gets no
        // banner.
        assertFalse(Screens.latestDialog().isShowing());
        DraftListActivity drafts = Screens.start(DraftListActivity.class, null);
        assertEquals(0, drafts.bannerContainer.getChildCount());
    }

    @Test
    public void signInOffersRewardOncePerDay() {
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        sign.showSignDialog();
        Screens.idle();
        click(Screens.latestDialog(), R.id.btn_receive);
        assertTrue(Screens.latestDialog() instanceof AlertDialog && Screens.latestDialog().isShowing());
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        // Signing stores "true" under "veedition_sign_time_" plus today's date as yyyyMMdd. That
        // is why the next call shows no new dialog and the count stays 1.
        assertEquals("true", sign.getProperty("veedition_sign_time_" + today));
        assertTrue(reported("SignDialogShow {}") && reported("SignReceiveClick {}"));
        assertEquals(1, signDialogsAfter(sign));
    }

    /**
     * getShownDialogs keeps every dialog shown so far in the test. The count is cumulative, and it
     * grows only when this showSignDialog call opens a new SignRewardDialog.
     */
    static int signDialogsAfter(SignActivity sign) {
        sign.showSignDialog();
        Screens.idle();
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += dialog instanceof SignRewardDialog ? 1 : 0;
        }
        return count;
    }

    @Test
    public void signInRulesHourAfterCloseAdFreeAndFailedLoad() {
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        assertEquals(1, signDialogsAfter(sign));
        // Closing stores the current time as the interval mark. Within the next hour,
        // showSignDialog shows nothing.
        click(Screens.latestDialog(), R.id.btn_close);
        assertTrue(System.currentTimeMillis() - Long.parseLong(sign.getProperty("veedition_sign_time_interval")) < HOUR);
        assertEquals(1, signDialogsAfter(sign));

        // The mark is moved back one hour plus 1000 ms so the hour rule no longer blocks. Being
        // offline or ad-free still prevents a new dialog, and only after adFreeUntil is cleared
        // does the count reach 2.
        sign.setProperty("veedition_sign_time_interval", String.valueOf(System.currentTimeMillis() - HOUR - 1000));
        online(false);
        assertEquals(1, signDialogsAfter(sign));
        online(true);
        vip.grantAdFreeTime();
        assertEquals(1, signDialogsAfter(sign));
        vip.adFreeUntil = 0;
        assertEquals(2, signDialogsAfter(sign));
    }

    @Test
    public void giftHourRuleOnGiftScreens() {
        SettingActivity screen = Screens.start(SettingActivity.class, null);
        assertEquals(View.VISIBLE, screen.imgGift.getVisibility());
        AppConfig.initialized = false;
        screen.updateGiftStatus();
        assertEquals(View.INVISIBLE, screen.imgGift.getVisibility());

        AppConfig.initialized = true;
        long now = System.currentTimeMillis();
        // The gift was taken 59 minutes ago, under an hour, so it stays hidden. At 61 minutes it
        // shows again.
        screen.setProperty(GIFT, String.valueOf(now - HOUR + 60_000));
        screen.updateGiftStatus();
        assertEquals(View.INVISIBLE, screen.imgGift.getVisibility());
        screen.setProperty(GIFT, String.valueOf(now - HOUR - 60_000));
        screen.updateGiftStatus();
        assertEquals(View.VISIBLE, screen.imgGift.getVisibility());
        // With netTime two minutes back, the 61-minute-old gift time is only 59 minutes before
        // netTime, and the gift hides again.
        vip.netTime = now - 2 * 60_000;
        screen.updateGiftStatus();
        assertEquals(View.INVISIBLE, screen.imgGift.getVisibility());
    }

    @Test
    public void adFreeStateOfK21() throws Exception {
        // createTempFile reserves a unique name. The file is replaced with a directory of that
        // name, and the state file is then written there.
        File dir = File.createTempFile("AdFreeState", "");
        dir.delete();
        dir.mkdirs();
        AppConfig.dataDirectory = dir.getPath();
        assertFalse(vip.isAdFreeTimeRunning() || vip.isAdsOff());
        vip.grantAdFreeTime();
        vip.setNetTime("1000");
        // A fresh instance loading from disk shows that both the grant and netTime were persisted.
        AdFreeState restarted = new AdFreeState();
        restarted.load();
        long left = restarted.adFreeUntil - System.currentTimeMillis();
        // The grant is 5 minutes (300,000 ms). The lower bound of 290,000 allows up to 10 s to
        // pass between the grant and the check.
        assertTrue(restarted.isAdFreeTimeRunning() && left > 290_000 && left <= 300_000);
        assertEquals(1000, restarted.getNetTime());
        // An end time 1 ms in the past already counts as expired.
        restarted.adFreeUntil = System.currentTimeMillis() - 1;
        assertFalse(restarted.isAdFreeTimeRunning());
        vip.setAdsOff(true);
        assertTrue(vip.isAdsOff());
    }

    @Test
    public void placementsReportShowsAndClicks() {
        vip.setAdsOff(true);
        AppConfig.initialized = false;
        DraftListActivity off = Screens.start(DraftListActivity.class, null);
        assertEquals(0, off.bannerContainer.getChildCount());
        assertEquals(View.INVISIBLE, off.imgGift.getVisibility());

        clearVip();
        AppConfig.initialized = true;
        DraftListActivity drafts = Screens.start(DraftListActivity.class, null);
        assertTrue(reported("AdShowReport {position=草稿箱}"));
        // The banner's first child is the ad view, and clicking it reports a click for the same
        // position.
        drafts.bannerContainer.getChildAt(0).performClick();
        assertTrue(reported("AdClickReport {position=草稿箱}"));

        SettingActivity setting = Screens.start(SettingActivity.class, null);
        FrameLayout nativeAd = (FrameLayout) setting.adGroup.getChildAt(0);
        View body = nativeAd.getChildAt(0);
        // The native ad body fills the screen width and is 300 dp high.
        assertEquals(setting.getResources().getDisplayMetrics().widthPixels, body.getLayoutParams().width);
        assertEquals(PixelUtils.dp2px(setting, 300f), body.getLayoutParams().height);

        HomeTabActivity home = Screens.start(HomeTabActivity.class, null);
        home.preloadInsertAd(true);
        Screens.idle();
        assertTrue(home.isInsertLoaded());
        home.showInsertAd();
        // Showing the interstitial consumes it, so it no longer counts as loaded.
        assertTrue(Screens.latestDialog().isShowing() && !home.isInsertLoaded());
    }
}
