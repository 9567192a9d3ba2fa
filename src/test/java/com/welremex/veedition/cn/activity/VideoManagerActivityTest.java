/*
 * Robolectric tests of the video manager screen and the draft list screen. The video manager tests
 * cover the storage permission notice, loading exported videos newest first with their time and
 * duration, playing a video, multi-select deletion through a MediaStore confirmation, and
 * back-button handling. setUp registers a content provider under the "media" authority, creates
 * two empty files in the export directory with different modification times, and registers a 65000
 * ms duration for the newer file. The shared ad-free state and AppConfig.initialized are captured
 * in fields when the test instance is built, changed in setUp and put back in tearDown, because
 * they outlive a single test. Each test calls start(), then grantAndReturn(), which polls until
 * the grid shows the expected number of rows.
 */
package com.welremex.veedition.cn.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.fm.commons.logic.BeanFactory;
import com.huawei.hms.videoeditor.DraftActivity;
import com.huawei.hms.videoeditor.ui.common.bean.Constant;
import com.huawei.hms.videoeditor.ui.support.AdFreeState;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.Screens;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoManagerActivityTest {

    /** The system's MediaStore: knows every file; answers a delete request with a confirmation to send. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Every lookup gets one row holding 1L, whatever the Uri or selection. MatrixCursor.addRow
         * needs exactly one value per column, so the projection must have exactly one column.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(p);
            cursor.addRow(new Object[]{1L});
            return cursor;
        }
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            // The PendingIntent is returned under the key "result". answerDeleteRequest later
            // reads the intent-sender request that follows from it through
            // getLastIntentSenderRequest.
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * JUnit builds a new instance for each test method, so these fields hold the values from
     * before setUp changed them.
     */
    private final AdFreeState vip = BeanFactory.getBean(AdFreeState.class);
    private final boolean adsOff = vip.adsOff;
    private final long adFreeUntil = vip.adFreeUntil;
    private final boolean initialized = AppConfig.initialized;
    private File older, newer;
    private ActivityController<VideoManagerActivity> controller;
    private VideoManagerActivity activity;

    @Before
    public void setUp() throws Exception {
        Screens.freshFileProvider();
        vip.setAdsOff(false);
        vip.adFreeUntil = 0;
        AppConfig.initialized = true;
        // "media" is the authority MediaStore Uris use, so the activity's MediaStore queries and
        // calls reach the Media class above.
        Robolectric.setupContentProvider(Media.class, "media");
        // The modification times are 1.6e12 and 1.7e12 ms. They differ by 1e11 ms, so the ordering
        // is fixed and newer.mp4 lands in row 0.
        older = video("older.mp4", 1_600_000_000_000L);
        newer = video("newer.mp4", 1_700_000_000_000L);
        // 65000 ms is 65 s, which the first test expects to see as "01:05" in the duration label.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(newer)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
    }

    @After
    public void tearDown() {
        vip.setAdsOff(adsOff);
        vip.adFreeUntil = adFreeUntil;
        AppConfig.initialized = initialized;
    }

    /**
     * Parent directories are created first so that createNewFile cannot fail on a missing path. If
     * the file already exists, it is reused and only its timestamp is reset.
     */
    private static File video(String name, long time) throws Exception {
        File file = new File(Constant.exportDirectory(), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(time);
        return file;
    }

    private void start() {
        controller = Robolectric.buildActivity(VideoManagerActivity.class).setup();
        activity = controller.get();
        Screens.idle();
    }

    /** Grants storage (as in the system settings) and comes back: the list loads under the progress notice. */
    private void grantAndReturn(int count) throws Exception {
        // Granting on the application, then pausing and resuming, reproduces coming back from the
        // system settings. The resume is what starts the reload behind the progress dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConfig.storagePermissions);
        controller.pause().resume();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // Each round sleeps 100 ms of real time for work on other threads and advances the looper
        // 100 ms so posted results run. The loop stops early once the child count matches, after
        // at most 50 rounds (about 5 s).
        for (int i = 0; i < 50 && activity.gridView.getChildCount() != count; i++) {
            Thread.sleep(100);
            Screens.idleFor(100);
        }
        assertEquals(count, activity.gridView.getChildCount());
        assertFalse(progress.isShowing());
    }

    private void longPress(int i) {
        // The listener is called directly with position i and id i, rather than through a view
        // event.
        activity.gridView.getOnItemLongClickListener().onItemLongClick(activity.gridView, row(i), i, i);
    }

    private void tap(int i) {
        activity.gridView.performItemClick(row(i), i, i);
    }

    private View row(int i) {
        // getChildAt indexes the views currently laid out, so i must be a row that is on screen.
        return activity.gridView.getChildAt(i);
    }

    /** Answers the MediaStore delete request as the system does: paused while it asks, the result, resumed. */
    private void answerDeleteRequest(int resultCode) {
        // The request code comes from the last startIntentSenderForResult. Pausing before the
        // result and resuming after it mirrors the system confirmation covering the activity.
        int request = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        controller.pause();
        shadowOf(activity).callOnActivityResult(request, resultCode, null);
        controller.resume();
    }

    @Test
    public void listsPlaysAndDeletesVideos() throws Exception {
        start();
        // This dismisses the storage alert shown on the first visit, before permission is granted.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(View.VISIBLE, activity.labelNotAllowPermission.getVisibility());
        activity.tvNoPermission.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        grantAndReturn(2);
        // The expected time uses "yyyy.MM.dd HH:mm" in the default locale and time zone, the same
        // as the grid label.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd HH:mm").format(newer.lastModified()),
                ((TextView) row(0).findViewById(R.id.grid_item_time)).getText().toString());
        // 65000 ms gives 1 min 5 s, shown as "01:05".
        assertEquals("01:05", ((TextView) row(0).findViewById(R.id.grid_item_duration)).getText().toString());
        tap(0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertTrue(play.getType().equals("video/*") && play.getData().getPath().endsWith("newer.mp4"));

        // The long press enters delete mode with row 0 marked. The tap then marks row 1 instead of
        // playing it.
        longPress(0);
        tap(1);
        activity.btnDelete.performClick();
        answerDeleteRequest(Activity.RESULT_OK);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(older.exists() || newer.exists());
        assertEquals(View.VISIBLE, activity.btnDraft.getVisibility());
        // Both files are gone, so the reload shows an empty grid.
        grantAndReturn(0);

        activity.btnDraft.performClick();
        assertEquals(DraftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The ad group has children because setUp left ads on (adsOff false, initialized true).
        assertTrue(activity.adGroup.getChildCount() > 0);
    }

    @Test
    public void deleteModeMarksTogglesAndOnlyLeavesOnBackOrCancel() throws Exception {
        start();
        grantAndReturn(2);
        longPress(0);
        assertTrue(activity.btnDelete.getVisibility() == View.VISIBLE && activity.btnDraft.getVisibility() == View.INVISIBLE);
        for (int i = 0; i < 3; i++) {
            // Three taps on row 1 mark, unmark and mark again, so it ends marked. No player starts
            // while in delete mode.
            tap(1);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The marked paths keep the order of marking: row 0 (from the long press) first, then row
        // 1.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), activity.videoGridAdapter.getDeleteCollections());

        activity.btnDelete.performClick();
        // A cancelled confirmation keeps both files and leaves delete mode.
        answerDeleteRequest(Activity.RESULT_CANCELED);
        assertTrue(older.exists() && newer.exists());
        assertEquals(View.INVISIBLE, activity.btnDelete.getVisibility());

        longPress(1);
        // In delete mode, the first back only clears the marks. The second back finishes the
        // activity.
        activity.onBack(null);
        assertFalse(activity.isFinishing());
        assertTrue(activity.videoGridAdapter.getDeleteCollections().isEmpty());
        activity.onBack(null);
        assertTrue(activity.isFinishing());

        // The storage alert of the first visit does not come back.
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        // The permission is still granted on the application, so only the loading ProgressDialog
        // is added.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void draftListOpensWithListBannerAndGift() {
        // Clearing the recorded analytics calls means the contains check sees only what this
        // screen reports.
        MobclickAgent.calls.clear();
        DraftListActivity list = Screens.start(DraftListActivity.class, null);
        assertTrue(list.mRecyclerView.getLayoutManager() != null && list.imgGift.getVisibility() == View.VISIBLE);
        assertTrue(list.bannerContainer.getChildCount() > 0);
        assertTrue(MobclickAgent.calls.contains("onEventObject AdShowReport {position=草稿箱}"));
    }
}
