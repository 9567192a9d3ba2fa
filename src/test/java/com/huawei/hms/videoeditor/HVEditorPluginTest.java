/*
 * Drives the video editor plugin end to end under Robolectric. Its AI function view leads through
 * media picking and clip editing to an export, and the result reaches the caller's
 * VideoEditExportCallback. The exported file is then saved to the gallery and the SDK is released.
 * A second test checks which template position and extras startAEDetailsActivity puts into its
 * intent. The plugin is a static singleton, so the tests and the teardown set hvEditorPlugin to
 * null to begin with a fresh instance.
 */
package com.huawei.hms.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.hveditor.R;
import com.huawei.hms.videoeditor.template.HVETemplateInfo;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.welremex.veedition.cn.Screens;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HVEditorPluginTest {

    @After
    public void tearDown() {
        // Clearing the singleton lets the next test's getInstance build a new plugin rather than
        // reuse one already initialized or released here.
        HVEditorPlugin.hvEditorPlugin = null;
    }

    /**
     * Polls at most 50 times with 100 ms sleeps, about 5 s, and runs the main looper after each
     * sleep so work posted to it lands; on timeout it returns silently and leaves the following
     * assertion to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            Screens.idle();
        }
    }

    @Test
    public void editFromFunctionViewExportsToCallbackAndSavesToGallery() throws Exception {
        File clip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[] {1, 2, 3});
        // The shadow retriever reports a 3000 ms duration for this path, which is the duration the
        // success callback is expected to carry.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        List<Object> got = new ArrayList<>();
        HVEditorPlugin.hvEditorPlugin = null;
        HVEditorPlugin plugin = HVEditorPlugin.getInstance();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        plugin.initSDK(host);

        // Both callback methods append to the same list, so its entries record which calls
        // happened and in what order: a success adds four values, a failure two.
        plugin.getAIFunctionView(host, new VideoEditExportCallback() {
            @Override
            public void success(String path, Uri uri, int unused, int duration) {
                got.addAll(Arrays.asList(path, uri, unused, duration));
            }

            @Override
            public void failed(int code, String msg) {
                got.addAll(Arrays.asList(code, msg));
            }
        }).getChildAt(0).performClick();
        // Screens.next starts the activity the host launched last, so the click on the first child
        // must have started MediaPickActivity.
        MediaPickActivity pick = (MediaPickActivity) Screens.next(host);
        waitFor(() -> pick.mediaList.getCount() > 0);
        pick.mediaList.performItemClick(null, 0, 0);
        VideoClipsActivity clips = (VideoClipsActivity) Screens.next(pick);
        clips.exportButton.performClick();
        waitFor(() -> !got.isEmpty());
        File exported = new File((String) got.get(0));
        // The path comes from the callback itself; the test then requires the Uri to be the file
        // Uri of that path, the third value to be 0 and the duration to be 3000.
        assertEquals(Arrays.asList(exported.getPath(), Uri.fromFile(exported), 0, 3000), got);
        plugin.failed(2, "disk full");
        // The four success values fill indices 0 to 3, so the two failure values land at 4 and 5.
        assertEquals(Arrays.asList(2, "disk full"), got.subList(4, 6));

        // An empty path is refused with false.
        assertFalse(plugin.saveMedia(host, "", null, null));
        assertTrue(plugin.saveMedia(host, exported.getPath(), null, null));
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // Saving copies the file into DCIM/Camera under the exported file's name and toasts the
        // success string.
        assertTrue(new File(camera, exported.getName()).isFile());
        assertEquals(host.getString(R.string.save_to_gallery_success), ShadowToast.getTextOfLatestToast());

        assertTrue(plugin.isInitSDK());
        plugin.release();
        // After release, a fresh getInstance reports the SDK as not initialized.
        assertFalse(HVEditorPlugin.getInstance().isInitSDK());
    }

    @Test
    public void detailsOpenAtLastTemplateWithTheIdElseFirst() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<HVETemplateInfo> list = Arrays.asList(new HVETemplateInfo("7", "a", "9*16", ""),
                new HVETemplateInfo("8", "b", "9*16", ""), new HVETemplateInfo("7", "c", "9*16", ""));
        HVEditorPlugin.getInstance().startAEDetailsActivity(host, list, "hot", "7");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Two templates carry id "7", at positions 0 and 2; the intent points at the later one, 2.
        assertEquals(2, intent.getIntExtra("HVETemplatePosition", -1));
        // The list extra keeps all three entries, duplicates included, and the category extra
        // carries the fourth argument, "7".
        assertEquals(3, intent.getStringArrayListExtra("HVETemplateList").size());
        assertEquals("7", intent.getStringExtra("HVETemplateCategoryId"));
        HVEditorPlugin.getInstance().startAEDetailsActivity(host, list, "hot", "9");
        // With an id that matches no template, the position falls back to 0.
        assertEquals(0, shadowOf(host).getNextStartedActivity().getIntExtra("HVETemplatePosition", -1));
    }
}
