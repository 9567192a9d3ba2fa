/*
 * Robolectric tests for the permission manager, the personalized-ad toggle, privacy detail
 * rendering and its failure paths, the web pages, the about screen and the permission request
 * screen. start() launches a screen with one string extra. The failure test swaps the privacy
 * asset: it writes a temporary zip holding assets/privacy.json, loads that zip into a fresh
 * AssetManager through reflection, and installs a ContextWrapper that returns it through
 * ContextHolder. In finally it restores the application context and the crash handler's context.
 */
package com.welremex.veedition.cn.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.provider.Settings;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATSDK;
import com.fm.commons.http.ContextHolder;
import com.huawei.hms.videoeditor.ui.support.CrashHandler;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.Screens;

import java.io.*;
import java.util.zip.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds an explicit intent for the screen with a single string extra and starts it through
     * the shared Screens helper.
     */
    private <T extends Activity> T start(Class<T> type, String key, String value) {
        return Screens.start(type, new Intent(app, type).putExtra(key, value));
    }

    /**
     * The cast fails fast if a view the test expects to hold text is something else.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Row states refreshed on resume; a row opens the app's settings. */
    @Test
    public void permissionMgrStates() {
        ActivityController<PermissionMgrActivity> c = Robolectric.buildActivity(PermissionMgrActivity.class).setup();
        // The storage row's content view starts as "去设置" in grey. Once both storage permissions
        // are granted and the screen is paused and resumed, it reads as granted in red.
        TextView storage = c.get().findViewById(R.id.storage_permission_label).findViewById(R.id.item_content);
        View phone = c.get().findViewById(R.id.phone_permission_label);
        assertEquals("去设置", text(storage));
        assertEquals(Color.parseColor("#b3b3b3"), storage.getCurrentTextColor());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        c.pause().resume();
        assertEquals("已授权", text(storage));
        assertEquals(Color.parseColor("#f44336"), storage.getCurrentTextColor());
        assertEquals("去设置", text(phone.findViewById(R.id.item_content)));
        // The phone permission is still unset; its row opens this package's application details
        // settings.
        phone.performClick();
        assertTrue(shadowOf(c.get()).getNextStartedActivity().toUri(0).startsWith("package:com.welremex.veedition.cn#Intent;action=" + Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
    }

    /** A toggle is stored, applied, and shown by the next screen. */
    @Test
    public void personalAdSetting() {
        CheckBox box = Screens.start(PersonalAdSettingActivity.class, null).findViewById(R.id.item_checkbox);
        assertTrue(box.isChecked());
        box.performClick();
        assertEquals(ATAdConst.PRIVACY.PERSIONALIZED_LIMIT_STATUS, ATSDK.personalizedAdStatus);
        // The SDK field is reset to 0, so the unchecked box on the second screen must come from
        // the stored setting.
        ATSDK.personalizedAdStatus = 0;
        assertFalse(((CheckBox) Screens.start(PersonalAdSettingActivity.class, null).findViewById(R.id.item_checkbox)).isChecked());
    }

    /** service / privacy / none pick their file; title, label + body per item, end. */
    @Test
    public void privacyDetailsFileChoice() {
        LinearLayout group = null;
        // Each entry is a file name followed by the four-character title it must produce; for
        // example, service用户协议 splits into service and 用户协议. The third entry has no file-name
        // part.
        for (String c : new String[]{"service用户协议", "privacy隐私政策", "隐私政策"}) {
            group = start(PrivacyDetailsActivity.class, "fileName", c.substring(0, c.length() - 4)).contentGroup;
            assertEquals(c.substring(c.length() - 4), text(group.getChildAt(0)));
        }
        // group belongs to the last screen. Its 12 children are the centred bold title, five
        // bold-label and plain-body pairs, and a closing line: 1 + 2×5 + 1 = 12.
        assertEquals(Gravity.CENTER, ((TextView) group.getChildAt(0)).getGravity());
        assertEquals(12, group.getChildCount());
        assertTrue(((TextView) group.getChildAt(0)).getPaint().isFakeBoldText() && ((TextView) group.getChildAt(1)).getPaint().isFakeBoldText());
        assertFalse(((TextView) group.getChildAt(2)).getPaint().isFakeBoldText());
        // The mask keeps only the horizontal part, because the gravity may also carry a vertical
        // flag.
        assertEquals(Gravity.RIGHT, ((TextView) group.getChildAt(11)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    /** Missing file, bad JSON, empty list: notice and close. */
    @Test
    public void privacyDetailsFailures() throws Exception {
        // The crash handler's context is saved here and restored in finally.
        Context old = CrashHandler.getInstance().context;
        CrashHandler.getInstance().context = app; // set up by the app after consent
        try {
            // An unknown file name closes the screen at once.
            assertTrue(start(PrivacyDetailsActivity.class, "fileName", "other").isFinishing());
            // Two bad payloads: malformed JSON, and valid JSON with an empty contentList.
            for (String json : new String[]{"{bad", "{\"title\":\"t\",\"contentList\":[]}"}) {
                File apk = File.createTempFile("assets", ".apk");
                try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                    zip.putNextEntry(new ZipEntry("assets/privacy.json"));
                    zip.write(json.getBytes("UTF-8"));
                }
                AssetManager assets = AssetManager.class.newInstance();
                // addAssetPath is called by reflection because it is not public API; it makes the
                // temporary zip the only asset source.
                AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
                ContextHolder.set(new ContextWrapper(app) {
                    // Returns the wrapper itself, so code that asks for the application context
                    // still gets the swapped assets.
                    public Context getApplicationContext() {
                        return this;
                    }

                    public AssetManager getAssets() {
                        return assets;
                    }
                });
                // Cleared so the latest toast is the one from this launch.
                ShadowToast.reset();
                PrivacyDetailsActivity a = start(PrivacyDetailsActivity.class, "fileName", "privacy");
                assertTrue(a.isFinishing());
                assertEquals("加载文件异常", ShadowToast.getTextOfLatestToast());
                // the title is added before the list check: the replaced asset was read
                assertEquals(json.length() > 4 ? 1 : 0, a.contentGroup.getChildCount());
            }
        } finally {
            ContextHolder.set(app);
            CrashHandler.getInstance().context = old;
        }
    }

    /** Pages load; no url closes; back walks the history first. */
    @Test
    public void webPages() {
        // The privacy page loads a fixed address, and WebViewActivity without a url extra
        // finishes.
        WebView html = Screens.start(PrivacyHtmlActivity.class, null).contentView;
        assertEquals("https://rs.app-host.example/privacy/privacy.html", shadowOf(html).getLastLoadedUrl());
        assertTrue(Screens.start(WebViewActivity.class, null).isFinishing());
        WebViewActivity a = start(WebViewActivity.class, "url", "http://127.0.0.1/a");
        assertEquals("http://127.0.0.1/a", shadowOf(a.webView).getLastLoadedUrl());
        // Two history entries let the first back press call goBack once instead of finishing.
        shadowOf(a.webView).pushEntryToHistory("http://127.0.0.1/a");
        shadowOf(a.webView).pushEntryToHistory("http://127.0.0.1/b");
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        assertFalse(a.isFinishing());
        // A key other than back is not consumed and returns false.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The second back press finishes the screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(a.isFinishing());
    }

    /** Version, market notice without a store, feedback page. */
    @Test
    public void aboutUs() {
        AboutUsActivity a = Screens.start(AboutUsActivity.class, null);
        assertEquals("当前版本: v1.0.0", text(a.findViewById(R.id.label_version).findViewById(R.id.item_name)));
        // checkActivities(true) makes starting an intent that nothing resolves throw, so the
        // upgrade row falls back to the toast.
        shadowOf(a.getApplication()).checkActivities(true);
        a.findViewById(R.id.label_upgrade).performClick();
        assertEquals("无法打开应用市场", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.label_feedback).performClick();
        FeedBackActivity f = (FeedBackActivity) Screens.next(a);
        assertEquals("问题与意见反馈", text(f.findViewById(R.id.title_text)));
        assertEquals("https://support.qq.com/product/YOUR_PRODUCT_ID", shadowOf(f.webView).getLastLoadedUrl());
    }

    /** No type closes; 3000 phone, 3001 storage, 3003 SDK; the answer returns with RESULT_OK. */
    @Test
    public void permissionRequest() {
        // Without a request type the screen finishes at once.
        assertTrue(Screens.start(PermissionRequestActivity.class, null).isFinishing());
        String[][] groups = {{Manifest.permission.READ_PHONE_STATE}, {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}};
        int[] types = {3000, 3001, 3003};
        for (int i = 0; i < 3; i++) {
            PermissionRequestActivity a = Screens.start(PermissionRequestActivity.class,
                    new Intent(app, PermissionRequestActivity.class).putExtra(PermissionRequestActivity.PERMISSION_REQUEST_TYPE, types[i]));
            ShadowActivity shadow = shadowOf(a);
            assertEquals(new String[]{a.alert_phone, a.alert_storage, a.alert_sdk}[i], text(a.content));
            assertArrayEquals(groups[i], shadow.getLastRequestedPermission().requestedPermissions);
            // Only the phone case (i == 0) gets a granted first result (0); the others start with
            // -1. getBooleanExtra's default is the opposite of the expected value, so a missing
            // extra fails the check.
            a.onRequestPermissionsResult(102, groups[i], new int[]{i == 0 ? 0 : -1, -1});
            // The result code is RESULT_OK whether the permission was granted or denied; the
            // answer travels in the extra.
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            assertEquals(i == 0, shadow.getResultIntent().getBooleanExtra(PermissionRequestActivity.PERMISSION_REQUEST_RESULT, i != 0));
            assertTrue(a.isFinishing());
        }
    }
}
