/*
 * Holds app-wide constants: identifiers, storage paths, permission groups, key and event strings,
 * request codes and mode numbers. It also has a few mutable static fields that other code sets and
 * reads at run time. The storage paths and the debug flag are computed once, when the class is
 * first loaded. String and int constants with literal values are compile-time constants that Java
 * copies into every class using them, so after changing one, recompile every user.
 */
package com.huawei.hms.videoeditor.ui.support;

import android.Manifest;
import android.os.Environment;

import com.fm.commons.util.LocalConfig;

import java.io.File;

/**
 *
 * <p>
 * App Configuration
 *
 */
public class AppConfig {

    // app id
    public static final String appIdPrimary = "YOUR_APP_ID_PRIMARY";
    public static final String appIdSecondary = "YOUR_APP_ID_SECONDARY";
    public static final String appIdTertiary = "YOUR_APP_ID_TERTIARY";
    public static final String appSecretKey = "YOUR_APP_SECRET_KEY";

    // ROOT PATH
    public static final String editionName = "VeEdition";
    /**
     * Read once during class initialization from Environment.getExternalStorageDirectory. It does
     * not follow later changes to the storage location, and it is not a compile-time constant.
     */
    public static final String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Joins the root and editionName with the platform separator; a root R gives R/VeEdition on
     * Android, where the separator is "/".
     */
    public static final String editionStorageDir = externalStorageRoot + File.separator + editionName;

    public static final int retryLimit = 3;

    // permissions
    public static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] phonePermissions = {Manifest.permission.READ_PHONE_STATE};

    public static final String exportWithWatermarkKey = "export_with_watermark";
    public static final String permissionCheckForceInit = "permission_check_forceInit";

    // dialog key
    public static final String storagePermissionAlertKey = "show_storage_permission_alert";
    public static final String approvalDialogShowKey = "veedition_approval_dialog_show";
    public static final String approvalDayTimeKey = "veedition_approval_day_time";
    public static final String giftGivenTimeKey = "veedition_gift_given_time";
    public static final String openTimesKey = "veedition_open_times";
    public static final String firstOpenTimeKey = "veedition_first_open_time";

    // WeChat
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static final String thirdPartyAppId = "YOUR_THIRD_PARTY_APP_ID";

    // ad events
    public static final String eventAdShowReport = "AdShowReport";
    public static final String eventAdClickReport = "AdClickReport";

    // splash events
    public static final String eventAppStart = "AppStart";        // app start
    public static final String eventSplashAdShow = "SplashAdShow";    // splash screen ad show
    public static final String eventSplashAdIgnoreClick = "SplashAdIgnoreClick"; // splash screen ad click ignored
    public static final String eventSplashAdClick = "SplashAdClick";    // splash screen ad click

    // sign events
    public static final String eventSignDialogShow = "SignDialogShow";
    public static final String eventSignReceiveClick = "SignReceiveClick";
    public static final String eventSignReceiveCancel = "SignReceiveCancel";

    // home view events
    public static final String eventHomeNavigationClick = "HomeNavigationClick";
    public static final String eventHomeShow = "HomeShow";
    public static final String eventHomeGuide = "HomeGuide";
    public static final String eventHomeCamera = "HomeCamera";
    public static final String eventHomeModelAdShow = "HomeModelAdShow";
    public static final String eventHomeModelAdClick = "HomeModelAdClick";
    public static final String eventHomeModelMore = "HomeModelMore";
    public static final String eventHomeEit = "HomeEit";
    public static final String eventHomeEffect = "HomeEffect";
    public static final String eventHomeMine = "HomeMine";
    public static final String eventHomeSetting = "HomeSetting";
    public static final String eventHomeTopBannerShow = "HomeTopBannerShow";
    public static final String eventHomeTopBannerClick = "HomeTopBannerClick";
    public static final String eventHomeAdRemove = "HomeAdRemove";
    public static final String eventHomeAdRemoveCancel = "HomeAdRemoveCancel";
    public static final String eventHomeAdRemoveActive = "HomeAdRemoveActive";

    // found view events
    public static final String eventFoundGiftShow = "FoundGiftShow";
    public static final String eventFoundGiftClick = "FoundGiftClick";
    public static final String eventFoundWebViewClick = "FoundWebViewClick";

    // export view events
    public static final String eventExportFinishView = "ExportFinishView";

    // start up guide events
    public static final String eventAppStartGuide = "AppStartGuide";
    public static final String eventAppStartGuideAgree = "AppStartGuideAgree";

    public static final String takeFunKey = "YOUR_SERVICE_KEY";

    /**
     * One million in decimal, not 1,048,576. For example, 5,000,000 bytes divided by this gives 5.
     */
    public static final int megaByteLimit = 1000000;
    public static final int weekDays = 7;

    // message handle
    public static final String msgExportKey = "msg_export";

    // models
    public static final String eventModelClick = "MODEL_CLICK";
    /**
     * These four directory paths start as null and are not assigned in this class, so they must be
     * set before any code reads them.
     */
    public static String cacheDirectory;
    public static String dataDirectory;
    public static String downloadDirectory;
    public static String exportDirectory;

    /**
     * Read once from LocalConfig under the key "debug" when the class loads, with false as the
     * default. It comes from a method call, so it is not inlined into other classes, and a changed
     * setting takes effect only in a new process.
     */
    public static final boolean debugMode = LocalConfig.get("debug", false);
    /**
     * Mutable, unlike the constants above; it starts as "official" and keeps that value until
     * other code replaces it.
     */
    public static String channelName = "official";
    public static String extraInfo;
    /**
     * Three mutable fields declared on one line: initialized starts false, launchCount starts at
     * 0, and secretCode starts with a preset string. None of them is changed in this class.
     */
    public static boolean initialized = false; public static int launchCount = 0; public static String secretCode = "YOUR_SECRET_CODE";
    public static String privacyAgreeKey = "veedition_privacy_agree";

    /**
     * All seven request codes differ, so a result handler that matches on the code can tell which
     * request came back. 100 and 101 belong to the permission groups.
     */
    public static final int requestCodeStorage = 100;
    public static final int requestCodePhone = 101;
    public static final int requestCodeCamera = 200;
    public static final int requestCodeGallery = 201;
    public static final int requestCodeAudio = 202;
    public static final int requestCodeVideo = 203;
    public static final int requestCodeExport = 204;

    /**
     * Mode numbers run from 0 to 3, with modeNone as 0.
     */
    public static final int modeNone = 0;
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
    public static final int modeThree = 3;
}
