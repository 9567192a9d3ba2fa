/*
 * Runs the launch screen. On first launch it shows a three-page swipe guide with a privacy-consent
 * dialog; otherwise it shows a splash area where an ad may play before the home screen opens.
 * onCreate picks guide or splash mode from the stored "isShowed" property, and onStart runs
 * initViews once. initViews ends in initAdFlag, which sets AppConfig.initialized and vipManager's
 * ads-off flag and then calls execute. Outside guide mode, execute either schedules toMainView
 * after a delay or shows the splash ad. While showGuide is true, jumpToMainView ignores every
 * call, so only the entry button on the last guide page moves on.
 */
package com.welremex.veedition.cn.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.splashscreen.SplashScreen;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fm.commons.logic.BeanFactory;
import com.fm.commons.util.StringUtils;
import com.huawei.hms.videoeditor.ui.support.AdFreeState;
import com.huawei.hms.videoeditor.ui.support.AnalyticsEvents;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.huawei.hms.videoeditor.ui.support.AppFolders;
import com.huawei.hms.videoeditor.ui.support.DateText;
import com.huawei.hms.videoeditor.ui.support.PageIndicator;
import com.huawei.hms.videoeditor.ui.support.RxHelper;
import com.huawei.hms.videoeditor.ui.support.SdkStarter;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.ad.BaseSplashAdActivity;
import com.welremex.veedition.cn.adapter.SplashGuideAdapter;
import com.welremex.veedition.cn.dialog.PrivacyDialog;
import com.welremex.veedition.cn.domain.GuideItem;
import com.welremex.veedition.cn.domain.ad.BdAdItem;
import com.welremex.veedition.cn.impl.SplashAdGuideListener;
import com.welremex.veedition.cn.service.ConfigService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.UMRemoteConfig;

import java.util.LinkedList;
import java.util.List;

import rx.functions.Action0;

/**
 * 启动页
 */
public class SplashTTActivity extends BaseSplashAdActivity {
    /**
     * Checked by execute: folders are created and vipManager is loaded only when
     * isPermissionGranted reports these as granted.
     */
    public final String[] permissions = { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" };

    public final int PERMISSION_CODE = 101;

    /**
     * Looked up once in onCreate. initAdFlag writes its ads-off flag, and execute reads that flag
     * plus isAdFreeTimeRunning to choose between the delayed jump and the splash ad.
     */
    public AdFreeState vipManager;

    public final String SHOW_GUIDE = "show_guide";

    /**
     * Stays true until the entry button stores "isShowed". While true, execute skips the ad and
     * jumpToMainView returns at once.
     */
    public boolean showGuide;

    @BindView(R.id.group_guide)
    public ViewGroup groupGuide;

    @BindView(R.id.group_splash)
    public ViewGroup groupSplash;

    @BindView(R.id.btn_entry)
    public Button btnEntry;

    @BindView(R.id.page_bar)
    public LinearLayout pageBarView;

    @BindView(R.id.guide_pager)
    public ViewPager guidePager;

    @BindView(R.id.splash_container)
    public FrameLayout splashContainer;

    @BindView(R.id.splash_holder)
    public ImageView splashHolder;

    /**
     * Built on first need and reused afterwards, so a later pass through initViews never creates a
     * second dialog.
     */
    public PrivacyDialog privacyDialog;

    /**
     * Non-null once showGuide has built the pager; showGuide uses it as the guard that makes its
     * setup run only once.
     */
    public SplashGuideAdapter guideAdapter;

    public boolean viewsInitialized;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // installSplashScreen must come before super.onCreate and is only called on Android 12 (S)
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreen.installSplashScreen(this);
        }

        super.onCreate(savedInstanceState);

        // 如果不是主Activity，则结束当前Activity
        if (!isTaskRoot()) {
            // When another activity already sits at this task's root and the launch came from a
            // MAIN/LAUNCHER intent, this instance finishes before setContentView and the existing
            // task stays on screen; any other intent continues normally.
            Intent intent = getIntent();
            if (intent != null) {
                String action   = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        setContentView(R.layout.activity_splash_tt);

        vipManager = BeanFactory.getBean(AdFreeState.class);
        // Guide mode holds until the entry button has stored "isShowed"; from then on launches
        // start in splash mode.
        showGuide = !isProperty("isShowed");
    }

    @Override
    public void onStart()
    {
        super.onStart();

        AnalyticsEvents.onEvent(this, "SplashView", null);

        // Only the first start runs the startup flow; a return to this screen (after an ad tap or
        // home) keeps the flow already under way instead of queueing a second jump to main.
        if (!viewsInitialized) {
            viewsInitialized = true;
            initViews();
        }
    }

    @Override
    public void traceOnResume()
    {
        MobclickAgent.onResume(this);
    }

    @Override
    public void traceOnPause()
    {
        MobclickAgent.onPause(this);
    }

    /**
     * Finishing after the start means back on the home screen does not return to the splash.
     */
    @Override
    public void toMainView()
    {
        Intent intent   = new Intent();
        intent.setClass(this, HomeTabActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back and home key events are consumed by returning true, so super never handles them and
        // back cannot leave the splash; all other keys go to super.
        return (keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME) || super.onKeyDown(keyCode, event);
    }

    private void initViews()
    {
        // Exactly one group is visible: the guide group in guide mode, the splash group otherwise.
        groupGuide.setVisibility(this.showGuide ? View.VISIBLE : View.INVISIBLE);
        groupSplash.setVisibility(this.showGuide ? View.INVISIBLE : View.VISIBLE);
        if (this.showGuide) {
            // Three guide pages, all of type 100 with no ad item; the second argument goes to
            // setElementId and the third to setBgId.
            List<GuideItem> items = new LinkedList<>();
            items.add(create(100, R.drawable.bg_splash_guide_1, R.drawable.bg_splash_guide_1_1, null));
            items.add(create(100, R.drawable.bg_splash_guide_2, R.drawable.bg_splash_guide_2_1, null));
            items.add(create(100, R.drawable.bg_splash_guide_3, R.drawable.bg_splash_guide_3_1, null));
            showGuide(items);

            // Consent is already stored under AppConfig.privacyAgreeKey, so SdkStarter.start runs at once. This return skips
            // initAdFlag, which the entry button runs later.
            if (isProperty(AppConfig.privacyAgreeKey)) {
                SdkStarter.start(getApplication());
                return;
            } else {
                if (privacyDialog == null) {
                    // Declining ends the process. Accepting stores AppConfig.privacyAgreeKey as "true", so later
                    // starts take the branch above. The dialog is built once.
                    privacyDialog = new PrivacyDialog(this,
                        v -> System.exit(0),
                        v -> {
                            setProperty(AppConfig.privacyAgreeKey, "true");
                            SdkStarter.start(getApplication());
                        });
                }

                // Shown only if not already showing. Without consent, control falls through to
                // initAdFlag below while the dialog is still open; in guide mode, execute then
                // only logs, checks permissions and starts ConfigService.
                if (!privacyDialog.isShowing()) {
                    privacyDialog.show();
                }
            }
        } else {
            // With showGuide false, this repeats the state set at the top of initViews, keeping
            // the splash group visible.
            groupGuide.setVisibility(showGuide ? View.VISIBLE : View.INVISIBLE);
            groupSplash.setVisibility(showGuide ? View.INVISIBLE : View.VISIBLE);
        }

        // 获取闪屏广告状态
        initAdFlag();
    }

    /**
     * Hands splashContainer to showSplashAd; it is reached only from execute, outside guide mode,
     * when the ads-off check fails.
     */
    private void executeAd()
    {
        // 开启广告
        showSplashAd(splashContainer);
    }

    /**
     * Called only from initAdFlag, after AppConfig.initialized and the ads-off flag are set.
     * Outside guide mode it chooses the route to the home screen. In every mode it logs a start
     * event, prepares folders and vipManager when permission is held, and starts ConfigService.
     */
    private void execute()
    {
        if (!showGuide) {
            // Outside guide mode, the app goes to main through RxHelper.delay with 1000L if either
            // vipManager check holds or ads are off. Otherwise the splash ad is shown.
            if (vipManager.isAdsOff() || vipManager.isAdFreeTimeRunning() || !AppConfig.initialized) {
                RxHelper.delay(new Action0() {
                    @Override
                    public void call() {
                        toMainView();
                    }
                }, 1000L);
            } else {
                executeAd();
            }
            AnalyticsEvents.onEvent(this, "AppStart", null);
        } else {
            AnalyticsEvents.onEvent(this, "AppStartGuide", null);
        }

        // No permission request is made here; without permission this step is skipped.
        if (isPermissionGranted(permissions)) {
            AppFolders.createAll();
            vipManager.load();
        }

        // Started on every execute call: on the first start, or after the entry button.
        startService(new Intent(this, ConfigService.class));
    }

    /**
     * 初始化广告标记
     */
    private void initAdFlag()
    {
        // Triggers a remote config fetch; the value used below comes from the channel name, not
        // from this fetch.
        UMRemoteConfig.getInstance().activeFetchConfig();

        // value is non-empty only when channel AppConfig.channelName is "common". Every other channel takes the
        // empty branch below, which turns ads off.
        String      value   = AppConfig.channelName.equals("common") ? "\u5f00" : "";
        Log.d("AppLog", "splash um remote config value : " + value + " , channel : " + AppConfig.channelName);

        if (StringUtils.isEmpty(value)) {
            Log.d("AppLog", "adflag , \u7a7a");
            // Empty value: vipManager.setAdsOff(true) and ads off, so execute goes straight to main.
            vipManager.setAdsOff(true);
            AppConfig.initialized = false;
            execute();
        } else {
            // 判断值是否为“开”，如果为开：开启广告
            AppConfig.initialized   = TextUtils.equals("\u5f00", value.replaceAll(" ", ""));
            vipManager.setAdsOff(false);
            execute();
        }
    }

    /**
     * 判断广告判断状态（当前时间是否大于安装时间7天）
     */
    private boolean isAdFlagAutoOpen()
    {
        boolean value   = false;
        DateText dateFormatManager = BeanFactory.getBean(DateText.class);
        String currentDate  = dateFormatManager.format(System.currentTimeMillis(), "yyyyMMdd");
        long packTime = 0;
        long currentTime = 0;
        try {
            // AppConfig.launchCount is subtracted from today's yyyyMMdd number, and the result is
            // true once the difference reaches 7; a difference of 6 gives false and 7 gives true.
            packTime    = AppConfig.launchCount;
            // A parse failure lands in the catch and leaves value false.
            currentTime = Integer.parseInt(currentDate);
            logInfo("packTime : " + String.valueOf(packTime));
            logInfo("currentTime : " + String.valueOf(currentTime));
            long checkDay   = 7;
            // 判断当前日期值和安装包日期值7天后比较，如果大于，展示广告
            if (currentTime - packTime >= checkDay) {
                value   = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            logInfo(e.getMessage());
        }
        logInfo("isAdAutoOpen : " + String.valueOf(value));
        return value;
    }

    /**
     * Copies the four arguments into a new GuideItem through its setters, with no checks.
     */
    private GuideItem create(int type, int elementId, int bgId, BdAdItem adItem)
    {
        GuideItem item      = new GuideItem();
        item.setType(type);
        item.setElementId(elementId);
        item.setBgId(bgId);
        item.setAdItem(adItem);

        return item;
    }

    private void showGuide(List<GuideItem> items)
    {
        // Once guideAdapter exists, repeat calls return without attaching a second set of
        // listeners.
        if (this.guideAdapter != null) {
            return;
        }

        this.guideAdapter = new SplashGuideAdapter(this);
        guidePager.setAdapter(guideAdapter);

        guideAdapter.setItems(items);
        // The offscreen limit equals the page count (3), so every guide page stays built while
        // swiping.
        guidePager.setOffscreenPageLimit(guideAdapter.getCount());

        PageIndicator pageBar   = new PageIndicator(this);
        pageBar.setContainer(pageBarView);
        pageBar.setCount(guideAdapter.getCount());
        pageBar.select(0);

        // 页面切换监听
        guidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // position is the left page of the current scroll. With 3 pages, count-2 is 1, so
                // only position 2, the last page, hides the indicator and shows the entry button;
                // positions 0 and 1 move the indicator.
                if (position > guideAdapter.getCount() - 2) {
                    pageBarView.setVisibility(View.INVISIBLE);
                    btnEntry.setVisibility(View.VISIBLE);
                    btnEntry.setBackgroundResource(R.drawable.bg_white_enbaled);
                } else {
                    pageBarView.setVisibility(View.VISIBLE);
                    btnEntry.setVisibility(View.INVISIBLE);
                    pageBar.select(position);
                }
            }

            @Override
            public void onPageSelected(int position)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        guideAdapter.setListener(new SplashAdGuideListener() {
            @Override
            public void checkDeal(boolean isSave) {

            }

            @Override
            public void checkAd(boolean isShow, String cid, String slotId) {

            }
        });

        // Marks the guide as seen, swaps to the splash group and leaves guide mode. The initAdFlag
        // call then runs execute down the ad or delayed-jump path and lets jumpToMainView act.
        btnEntry.setOnClickListener(v -> {
            AnalyticsEvents.onEvent(SplashTTActivity.this, "AppStartGuideAgree", null);

            setProperty("isShowed", "true");

            groupGuide.setVisibility(View.INVISIBLE);
            groupSplash.setVisibility(View.VISIBLE);

            showGuide = false;
            initAdFlag();
        });

        groupGuide.setVisibility(showGuide ? View.VISIBLE : View.INVISIBLE);
        groupSplash.setVisibility(showGuide ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void jumpToMainView()
    {
        // During the guide, jump requests are ignored.
        if (showGuide) {
            return;
        }
        logInfo("jumpToMainView");
        // Outside channel "huawei", the first call only sets needJump, so the jump happens on the
        // second call; "huawei" jumps on the first. When isLifeShowAd is set, this activity just
        // finishes without starting HomeTabActivity.
        if (needJump || AppConfig.channelName.equals("huawei")) {
            if (!isLifeShowAd) {
                logInfo("toMainView");
                toMainView();
            } else {
                finish();
            }
        } else {
            needJump    = true;
        }
    }
}
