/*
 * Robolectric tests for the home tab screen: the first page's entries and templates, the
 * storage-permission prompts and how each answer is handled, launch counting with the hourly
 * insert rule, and the two-press back exit. Every home screen is built through home(), which keeps
 * its controller so reset() can tear it down and clear the static state that outlives a test.
 * started() and alert() read what the screen just did: the next started intent, or the latest
 * alert, whose positive button is tapped.
 */
package com.welremex.veedition.cn.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fm.commons.event.ActionEvent;
import com.fm.commons.logic.BeanFactory;
import com.huawei.hms.videoeditor.DraftActivity;
import com.huawei.hms.videoeditor.HVEditorPlugin;
import com.huawei.hms.videoeditor.MainPermissionDetector;
import com.huawei.hms.videoeditor.ui.support.AdFreeState;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.Screens;
import com.welremex.veedition.cn.dialog.DraftGuideDialog;
import com.welremex.veedition.cn.fragment.MainFragment;
import com.welremex.veedition.cn.service.ConfigService;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.IntSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabActivityTest {
    /**
     * The shadow of this application records started activities and services and holds the granted
     * permissions that each test sets.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by home() is kept here so reset() can destroy it; the launch test
     * adds two.
     */
    private final List<ActivityController<HomeTabActivity>> homes = new ArrayList<>();

    @Before
    @After
    public void reset() {
        // Live screens would hear the next test's EventBus events.
        homes.forEach(c -> c.pause().stop().destroy());
        // Static state shared across tests: the plugin instance, the init flag and data directory,
        // and the network time on the shared ad-free bean.
        HVEditorPlugin.hvEditorPlugin = null;
        AppConfig.initialized = false;
        AppConfig.dataDirectory = null;
        BeanFactory.getBean(AdFreeState.class).netTime = 0;
    }

    /**
     * setup() takes the activity through create, start and resume; the idle call comes before the
     * newest controller's activity is returned.
     */
    private HomeTabActivity home() {
        homes.add(Robolectric.buildActivity(HomeTabActivity.class).setup());
        Screens.idle();
        return homes.get(homes.size() - 1).get();
    }

    /**
     * getNextStartedActivity consumes the intent, so successive calls see successive starts.
     * Explicit intents are compared by class name, and implicit ones such as the app settings page
     * by action.
     */
    private String started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** The message of the latest alert, whose positive button is then tapped. */
    private String alert() {
        // The message is read after the click; the dialog object still holds it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Screens.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void homeShowsHeadEntriesAndTemplates() {
        // Storage is granted before the SDK init and before home is built, so the screen starts
        // with the permission in place.
        shadowOf(app).grantPermissions(AppConfig.storagePermissions);
        HVEditorPlugin.getInstance().initSDK(app);
        HomeTabActivity home = home();
        MainFragment f = (MainFragment) home.homeAdapter.getItem(0);
        // Waits until all four templates have loaded before saving the screenshot and reading the
        // second row's title.
        Screens.await(() -> f.aeTtAdapter.getData().size() == 4);
        Screens.idleFor(500);
        Screens.save(home, null, "home_templates");
        assertEquals("更多 >", f.moreText.getText().toString());
        assertEquals(View.VISIBLE, f.btnAdRemove.getVisibility());
        assertEquals("城市夜色", ((TextView) f.aeTTRecyclerview.getChildAt(1).findViewById(R.id.tvTitle)).getText());

        // The carousel item opens the draft guide dialog, and the second quick item starts
        // DraftActivity.
        f.carouselPager.findViewById(R.id.item_bg).performClick();
        assertTrue(Screens.latestDialog() instanceof DraftGuideDialog);
        f.quickItemsView.getChildAt(1).performClick();
        assertEquals(DraftActivity.class.getName(), started());
        // A supplier, so the view holder at adapter position 2 is looked up again after each event
        // and click instead of being held stale.
        IntSupplier badge = () -> f.quickItemsView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_add_new).getVisibility();
        // Event 1100 makes the third item's new marker visible; clicking that item hides it again
        // and opens the video manager.
        home.fire(new ActionEvent(1100));
        Screens.idleFor(500);
        assertEquals(View.VISIBLE, badge.getAsInt());
        f.quickItemsView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Screens.idleFor(500);
        assertEquals(View.INVISIBLE, badge.getAsInt());
        assertEquals(VideoManagerActivity.class.getName(), started());
        Screens.click(f.btnSetting);
        assertEquals(SettingActivity.class.getName(), started());
    }

    @Test
    public void storagePermissionDialogBranches() {
        // ConfigService is created and started (flags 0, start id 1) before the editor's
        // permission detector is fetched.
        Robolectric.buildService(ConfigService.class).create().startCommand(0, 1);
        MainPermissionDetector detector = HVEditorPlugin.getInstance().getMainPermissionDetector();
        HomeTabActivity home = home();
        MainFragment f = (MainFragment) home.homeAdapter.getItem(0);
        // With storage not granted, the first quick item leads to the storage prompt.
        f.quickItemsView.getChildAt(0).performClick();
        // Home's first prompt is the mark that the editor's detector reads.
        assertTrue(detector.storagePermissionRequested());
        assertTrue(alert().startsWith("需要手机“存储权限”"));
        assertEquals(102, shadowOf(home).getLastRequestedPermission().requestCode);
        // Both results are -1 (denied), which gives the failure toast and, after idling, the
        // visible no-permission label.
        home.onRequestPermissionsResult(102, AppConfig.storagePermissions, new int[]{-1, -1});
        assertEquals("权限申请失败", ShadowToast.getTextOfLatestToast());
        Screens.idleFor(1000);
        assertEquals(View.VISIBLE, f.labelNotAllowPermission.getVisibility());

        // The label's link leads to the settings page; back with the permission, the forced init runs.
        String settings = "android.settings.APPLICATION_DETAILS_SETTINGS";
        Screens.click(f.tvNoPermission);
        assertEquals(settings, started());
        shadowOf(app).grantPermissions(AppConfig.storagePermissions);
        // A pause and resume on the first controller makes home check the permission again; a
        // non-null data directory shows that the init ran.
        homes.get(0).pause().resume();
        assertNotNull(AppConfig.dataDirectory);
        Screens.idleFor(1000);
        assertEquals(View.INVISIBLE, f.labelNotAllowPermission.getVisibility());

        // The detector's mark is seen by home: the next prompt is the settings dialog.
        shadowOf(app).denyPermissions(AppConfig.storagePermissions);
        // The property is cleared, so the choice of prompt comes from the detector's mark.
        Screens.prop("show_storage_permission_alert", null);
        detector.storagePermissionMark();
        home.fire(new ActionEvent(1003));
        assertTrue(alert().startsWith("缺少相册权限"));
        assertEquals(settings, started());

        // Answers come back with request codes 3001, 3000 and 3003, each with RESULT_OK (-1) and a
        // boolean extra. A false extra gives the failure toast, and a true one for 3000 gives the
        // success toast. A true extra for 3003, with storage granted, starts a service and hides
        // the label.
        home.onActivityResult(3001, -1, new Intent().putExtra("ve_permission_request_result", false));
        assertEquals("权限申请失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, f.labelNotAllowPermission.getVisibility());
        home.onActivityResult(3000, -1, new Intent().putExtra("ve_permission_request_result", true));
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(AppConfig.storagePermissions);
        home.onActivityResult(3003, -1, new Intent().putExtra("ve_permission_request_result", true));
        assertNotNull(shadowOf(app).getNextStartedService());
        assertEquals(View.INVISIBLE, f.labelNotAllowPermission.getVisibility());
    }

    @Test
    public void launchCountingInsertHourRuleAndBackTwice() {
        // Both keys end with today's date; the shown key comes from replacing "time", giving
        // veedition_insert_show_ followed by the same date.
        String time = "veedition_insert_time_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String shown = time.replace("time", "show");
        // Two hours back, past the one-hour rule, so the first launch preloads the insert.
        String twoHoursAgo = String.valueOf(System.currentTimeMillis() - 2 * 3600_000L);
        Screens.prop(time, twoHoursAgo);
        AppConfig.initialized = true;
        HomeTabActivity home = home();
        // An hour is over: the insert is preloaded and the show recorded.
        assertEquals("true", Screens.prop(shown));
        // The string comparison is valid because both values are 13-digit millisecond counts, so
        // lexicographic order matches numeric order.
        assertTrue(Screens.prop(time).compareTo(twoHoursAgo) > 0);
        Screens.await(() -> "1".equals(Screens.prop("veedition_open_times")));
        String firstOpen = Screens.prop("veedition_first_open_time");
        assertNotNull(firstOpen);

        // Right after a show, event 1004 clears the shown flag. Rewinding the time by two hours
        // lets the next 1004 show the alert and set the flag again.
        home.fire(new ActionEvent(1004));
        assertEquals("false", Screens.prop(shown));
        Screens.prop(time, twoHoursAgo);
        home.fire(new ActionEvent(1004));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("true", Screens.prop(shown));

        // A second home raises the open count to 2 but keeps the first-open time.
        HomeTabActivity second = home();
        Screens.await(() -> "2".equals(Screens.prop("veedition_open_times")));
        assertEquals(firstOpen, Screens.prop("veedition_first_open_time"));
        // The first back press only shows the toast; the second finishes the screen and stops
        // ConfigService.
        second.onBackPressed();
        assertEquals("请再按一次确认退出", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        second.onBackPressed();
        assertTrue(second.isFinishing());
        assertEquals(ConfigService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
