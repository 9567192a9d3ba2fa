/*
 * Runs the export-finish screen through its user paths. One test goes from the home screen's first
 * quick item through the draft guide, media picking and clip export to ExportFinishActivity. It
 * checks the copied output, the saving delay and failure reporting. Other tests drive rename, play
 * and folder actions, the rules for asking the phone permission on a second save, and the
 * reward-video offer from the fourth save of a day. State lives in app-private property files,
 * handled with Screens.prop and often keyed by the day, and in LocalStorage counters; each save
 * waits out the screen's two seconds of saving.
 */
package com.welremex.veedition.cn.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fm.commons.logic.BeanFactory;
import com.fm.commons.logic.LocalStorage;
import com.huawei.hms.videoeditor.HVEditorPlugin;
import com.huawei.hms.videoeditor.sdk.HVEProjectManager;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.ui.support.AdFreeState;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.Screens;
import com.welremex.veedition.cn.dialog.CustomDialog;
import com.welremex.veedition.cn.dialog.DraftGuideDialog;
import com.welremex.veedition.cn.dialog.RenameDialog;
import com.welremex.veedition.cn.fragment.MainFragment;
import com.welremex.veedition.cn.service.ConfigService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExportFinishActivityTest {
    /**
     * One hour in milliseconds, used to set how long ago the app was first opened.
     */
    private static final long HOUR = 3600_000L;
    private Application app;
    private String day;

    @Before
    public void setUp() {
        // Each test has fresh storage folders, but FileProvider caches the roots it read first, so
        // the cache is cleared.
        Screens.freshFileProvider();
        app = RuntimeEnvironment.getApplication();
        // Uses the same yyyy-MM-dd form as the per-day property keys, so the test can read today's
        // values back.
        day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        shadowOf(app).grantPermissions(AppConfig.storagePermissions);
        BeanFactory.getBean(AdFreeState.class).netTime = 0;
        // HomeTabActivity asks a web server for the time: send it to a closed local port instead.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
    }

    @After
    public void tearDown() {
        // Restores the static state that these tests change.
        AppConfig.initialized = false;
        HVEditorPlugin.hvEditorPlugin = null;
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void quickEntryEditEndsOnExportFinish() throws IOException {
        // The media picker lists this file from the public Movies folder as its first item.
        File movie = write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4"));
        // Running ConfigService initializes the editor SDK before the home screen needs it.
        Robolectric.buildService(ConfigService.class).create().startCommand(0, 1);
        HomeTabActivity home = Screens.start(HomeTabActivity.class, null);
        MainFragment main = (MainFragment) home.homeAdapter.getItem(0);
        // The first tap on the first quick item shows the draft guide and stores the
        // tt_weather_draft_dialog flag.
        main.quickItemsView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle();
        Dialog guide = Screens.latestDialog();
        assertTrue(guide instanceof DraftGuideDialog && guide.isShowing());
        assertTrue(BeanFactory.getBean(LocalStorage.class).get("tt_weather_draft_dialog", false));
        // Screens.click re-arms the click debouncer, which a tap in an earlier test may have left
        // off.
        Screens.click(guide.findViewById(R.id.btn_receive));
        MediaPickActivity pick = (MediaPickActivity) Screens.next(home);
        // The picker fills its list in the background, so the test waits for the adapter.
        Screens.await(() -> pick.mediaList.getAdapter() != null);
        assertEquals(movie, pick.media.get(0));
        pick.mediaList.performItemClick(null, 0, 0);
        VideoClipsActivity clips = (VideoClipsActivity) Screens.next(pick);
        clips.exportButton.performClick();
        // The export runs in the background, so this polls the app's started activities without
        // consuming them until ExportFinishActivity comes up.
        Screens.await(() -> shadowOf(app).peekNextStartedActivity() != null
                && ExportFinishActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        // Created only, the main looper not run: its two seconds of saving have not begun.
        ExportFinishActivity finish = Robolectric.buildActivity(ExportFinishActivity.class,
                shadowOf(app).getNextStartedActivity()).create().start().resume().get();

        File out = new File(finish.getIntent().getStringExtra(ExportFinishActivity.ACTION_PATH));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "VeEdition"), out.getParentFile());
        // The export lands in the VeEdition folder of external storage under a VeEdition_ name, as
        // a copy with the same length as the source.
        assertTrue(out.getName().startsWith("VeEdition_") && out.length() == movie.length());
        // The edit is also kept as a draft whose media path is the source movie.
        assertTrue(HVEProjectManager.getDraftProjects().stream().anyMatch(p -> movie.getPath().equals(p.getMediaPath())));
        assertEquals(out.getPath(), finish.videoPath.getText().toString());
        assertEquals("00:00", text(finish.videoItem, R.id.grid_item_duration));
        // Saving: back and the items only say so.
        finish.onBackPressed();
        finish.itemFolder.performClick();
        // While saving is in progress, back and the folder item leave the screen open and only
        // show a toast.
        assertFalse(finish.isFinishing());
        assertEquals("正在保存,请稍后", ShadowToast.getTextOfLatestToast());
        // After the two seconds, the save item reads as done and the export counter stands at 1.
        Screens.idleFor(2000);
        assertEquals("已保存", text(finish.itemSave, R.id.item_text));
        assertEquals(1, BeanFactory.getBean(LocalStorage.class).get(finish.VIDEO_EXPORT_FINISH, 0));
        assertTrue(main.quickItemAdapter.getItem(2).isAddNew());

        // A second tap skips the guide; a failed export reaches the callback.
        main.quickItemsView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MediaPickActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A failure reported to the plugin afterwards reaches the app's callback, which toasts the
        // failure text.
        HVEditorPlugin.getInstance().failed(2, "disk full");
        assertEquals("导出失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renamePlayAndMyVideos() throws IOException {
        ExportFinishActivity finish = save(exported("VeEdition_1.mp4"));
        finish.itemRename.performClick();
        RenameDialog dialog = (RenameDialog) Screens.latestDialog();
        EditText input = dialog.renameInput;
        // The rename dialog starts with the file name without its extension.
        assertEquals("VeEdition_1", input.getText().toString());
        // Tapping the field clears it, and confirming the empty name shows a toast and keeps the
        // dialog open.
        input.performClick();
        assertEquals("", input.getText().toString());
        Screens.click(dialog.findViewById(R.id.btn_confirm));
        assertEquals("新视频名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A valid name renames the file in the same folder, keeps the .mp4 extension and updates
        // the shown path.
        input.setText("trip");
        Screens.click(dialog.findViewById(R.id.btn_confirm));
        File renamed = new File(Environment.getExternalStorageDirectory(), "VeEdition/trip.mp4");
        assertTrue(renamed.isFile() && !new File(renamed.getParentFile(), "VeEdition_1.mp4").exists());
        assertFalse(dialog.isShowing());
        assertEquals(renamed.getPath(), finish.videoPath.getText().toString());

        finish.videoItem.performClick();
        Intent play = shadowOf(finish).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + "video/*", play.getAction() + play.getType());
        assertEquals(app.getPackageName() + ".fileProvider", play.getData().getAuthority());
        assertTrue(play.getData().getPath().endsWith("/trip.mp4"));

        finish.itemFolder.performClick();
        // The folder item opens VideoManagerActivity and finishes this screen.
        assertEquals(VideoManagerActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
        assertTrue(finish.isFinishing());
    }

    @Test
    public void secondSaveAsksPhonePermissionByItsRules() throws IOException {
        File photo = exported("VeEdition_2.png");
        // Two opens, the first of them 49 hours ago, are conditions under which a second save
        // asks, as the rows below show.
        Screens.prop("veedition_open_times", "2");
        Screens.prop("veedition_first_open_time", String.valueOf(System.currentTimeMillis() - 49 * HOUR));
        // First save: the approval dialog is declined for today; no request yet.
        ExportFinishActivity first = save(photo);
        // A picture export hides the player icon.
        assertEquals(View.INVISIBLE, first.iconPlayer.getVisibility());
        // Cancelling the approval dialog declines it for today, so this first save starts nothing.
        Screens.click(Screens.latestDialog().findViewById(R.id.btn_cancel));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Second save asks; the third does not, the count stays saved.
        Intent ask = shadowOf(save(photo)).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), ask.getComponent().getClassName());
        // The request carries type 3000, and the phone request counter is saved as "1".
        assertEquals(3000, ask.getIntExtra("ve_permission_request_type", 0));
        assertEquals("1", Screens.prop(first.PHONE_REQUEST_TIMES));
        // The third save starts nothing, while the export counter still reaches 3 and no dialog is
        // showing.
        assertNull(shadowOf(save(photo)).getNextStartedActivity());
        assertEquals(3, BeanFactory.getBean(LocalStorage.class).get(first.VIDEO_EXPORT_FINISH, 0));
        assertFalse(Screens.latestDialog().isShowing());

        // Each row gives opens, hours since the first open, earlier requests and whether today was
        // declined. One open, or no decline today, does not ask. With no earlier request, 23 hours
        // is too soon and 25 is enough; with one request, 47 is too soon and 49 is enough. Two
        // requests do not ask, and neither does an already granted permission.
        assertFalse(asksPhone(photo, 1, 49, 0, true));
        assertFalse(asksPhone(photo, 2, 49, 0, false));
        assertFalse(asksPhone(photo, 2, 23, 0, true));
        assertTrue(asksPhone(photo, 2, 25, 0, true));
        assertFalse(asksPhone(photo, 2, 47, 1, true));
        assertTrue(asksPhone(photo, 2, 49, 1, true));
        assertFalse(asksPhone(photo, 2, 49, 2, true));
        shadowOf(app).grantPermissions(AppConfig.phonePermissions);
        assertFalse(asksPhone(photo, 2, 49, 0, true));
    }

    @Test
    public void fourthSaveOfADayOffersRewardVideo() throws IOException {
        // With ads on and the approval dialog marked as shown, the first three saves of the day
        // raise no dialog.
        AppConfig.initialized = true;
        Screens.prop("veedition_approval_dialog_show", "true");
        File movie = exported("VeEdition_3.mp4");
        for (int i = 1; i <= 3; i++) {
            save(movie);
            assertNull(Screens.latestDialog());
            // Each save adds 1 to today's export count.
            assertEquals(String.valueOf(i), Screens.prop("veedition_export_times_" + day));
        }
        Dialog last = null;
        // Saves four and five each open a new CustomDialog and mark today's ad offer as shown.
        for (int i = 0; i < 2; i++) {
            save(movie);
            assertTrue(Screens.latestDialog() instanceof CustomDialog && Screens.latestDialog() != last);
            last = Screens.latestDialog();
            assertEquals("true", Screens.prop("veedition_export_ad_show_" + day));
        }
        // Watching resets the day's counters: the next save is silent again.
        Screens.click(Screens.latestDialog().findViewById(R.id.btn_receive));
        Screens.idle();
        assertEquals("0", Screens.prop("veedition_export_times_" + day));
        assertEquals("false", Screens.prop("veedition_export_ad_show_" + day));
        Dialog video = Screens.latestDialog();
        assertTrue(video.isShowing());
        video.dismiss();
        save(movie);
        // After the reset, the next save raises no dialog, so the latest dialog is still the video
        // one.
        assertSame(video, Screens.latestDialog());
    }

    /** Makes a second save with the given state; true when it asks for the phone permission. */
    private boolean asksPhone(File file, int opens, long hoursSinceFirstOpen, int requests, boolean declinedToday) {
        // Sets the export count to 1 so that the coming save is the second; each property is
        // written afresh, and a null decline removes its file.
        BeanFactory.getBean(LocalStorage.class).put("veedition_export_times", 1);
        Screens.prop("veedition_open_times", String.valueOf(opens));
        Screens.prop("veedition_first_open_time", String.valueOf(System.currentTimeMillis() - hoursSinceFirstOpen * HOUR));
        Screens.prop("veedition_phone_request_times", String.valueOf(requests));
        Screens.prop("veedition_approval_day_time" + day, declinedToday ? "true" : null);
        // Only a start of PermissionRequestActivity counts as asking.
        Intent next = shadowOf(save(file)).getNextStartedActivity();
        return next != null && PermissionRequestActivity.class.getName().equals(next.getComponent().getClassName());
    }

    /** Opens the export-finish screen for the file and lets its two seconds of saving pass. */
    private ExportFinishActivity save(File file) {
        ExportFinishActivity finish = Screens.start(ExportFinishActivity.class,
                new Intent(app, ExportFinishActivity.class).putExtra(ExportFinishActivity.ACTION_PATH, file.getPath()));
        // Moves the clock past the screen's two seconds of saving so its results are in place.
        Screens.idleFor(2000);
        return finish;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static File exported(String name) throws IOException {
        // Places the file in the VeEdition folder where exports land.
        return write(new File(Environment.getExternalStorageDirectory(), "VeEdition/" + name));
    }

    private static File write(File file) throws IOException {
        file.getParentFile().mkdirs();
        // Writes the same eight fixed bytes for every test file, so all such files have the same
        // length.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        return file;
    }
}
