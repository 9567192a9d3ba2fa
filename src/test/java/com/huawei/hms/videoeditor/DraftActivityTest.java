/*
 * Robolectric tests of the drafts screen, driven as a user would drive it. Helpers open the screen
 * through HVEditorPlugin, create drafts, find rows by name, and tap row actions, popup choices and
 * dialog buttons, calling Screens.idleFor(100) after each step. The first test walks through the
 * empty state, the listing, opening the editor, copy, rename and delete. The second checks how
 * copy names are numbered and that a failed copy leaves the stored copy count unchanged.
 */
package com.huawei.hms.videoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.View;

import com.huawei.hms.hveditor.R;
import com.huawei.hms.videoeditor.sdk.*;
import com.huawei.hms.videoeditor.ui.common.utils.SharedPreferencesUtils;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.view.ClipRenameDialog;
import com.welremex.veedition.cn.Screens;

import java.text.SimpleDateFormat;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DraftActivityTest {

    private DraftActivity activity;

    /** Opens the drafts screen as the app does, through the editor plugin. */
    private void open(int itemLayout) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HVEditorPlugin.getInstance().startDraftActivity(host, itemLayout);
        // The cast fails the test if the plugin starts any screen other than DraftActivity.
        activity = (DraftActivity) Screens.next(host);
        Screens.idleFor(100);
    }

    private static HVEProject draft(String name) throws InterruptedException {
        // The pause keeps creation times apart so the newest-first order is deterministic; drafts
        // created back to back could share a timestamp.
        Thread.sleep(5);
        return HVEProjectManager.createProject(name, "a.mp4", 3000);
    }

    private int position(String name) {
        // Position of the named draft in the activity's list, or -1 when no draft has that name.
        return activity.mDraftList.stream().map(HVEProject::getName).collect(Collectors.toList()).indexOf(name);
    }

    private HomeRecordAdapter.ViewHolder row(int position) {
        // Scrolling first makes the RecyclerView bind the row, because
        // findViewHolderForAdapterPosition returns null for a position that has no view.
        activity.draftRecycleList.scrollToPosition(position);
        Screens.idleFor(100);
        return (HomeRecordAdapter.ViewHolder) activity.draftRecycleList.findViewHolderForAdapterPosition(position);
    }

    private String rowName(int position) {
        return row(position).nameText.getText().toString();
    }

    /** Taps the row's action button, then the popup's choice. */
    private void action(String name, int choice) {
        row(position(name)).actionView.performClick();
        assertTrue(activity.mActionPopWindow.isShowing());
        activity.mActionPopWindow.getContentView().findViewById(choice).performClick();
        Screens.idleFor(100);
    }

    private void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Screens.idleFor(100);
    }

    @Test
    public void listsOpensCopiesRenamesAndDeletesDrafts() throws Exception {
        // Opened before any draft exists, so the empty-list text must be visible.
        open(-1);
        assertEquals(View.VISIBLE, activity.draftNotText.getVisibility());

        HVEProject trip = draft("旅行");
        draft("日常");
        // Reopened so the two new drafts are loaded; the given item layout must reach the
        // adapter's layoutResId.
        open(R.layout.item_home_record);
        assertEquals(R.layout.item_home_record, ((DraftAdapter) activity.draftRecycleList.getAdapter()).layoutResId);
        assertEquals(View.INVISIBLE, activity.draftNotText.getVisibility());
        // 日常 was created last, so it heads the newest-first list.
        assertEquals("日常", rowName(0));
        assertEquals("旅行", rowName(1));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(trip.getUpdateTime()),
                row(1).timeText.getText().toString());
        row(1).itemView.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoClipsActivity.class.getName(), edit.getComponent().getClassName());
        // Tapping a row must start the editor with that draft's id and a clipsViewType of 3.
        assertTrue(edit.getStringExtra("projectId").equals(trip.getProjectId()) && edit.getIntExtra("clipsViewType", 0) == 3);

        action("旅行", R.id.tv_clip_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The copy is now the newest draft, so it takes row 0, carrying the suffix 副本1 from the
        // first copy of 旅行.
        assertEquals("旅行副本1", rowName(0));

        action("旅行", R.id.tv_clip_rename);
        ((ClipRenameDialog) ShadowDialog.getLatestDialog()).nameInput.setText(" 海边 ");
        // The dialog trims the spaces around the typed name, and the renamed draft is expected at
        // row 0.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("海边", rowName(0));

        action("海边", R.id.tv_clip_delete);
        // Cancelling must leave the draft in the store; only the delete button removes it.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertNotNull(HVEProjectManager.getProject(trip.getProjectId()));
        action("海边", R.id.tv_clip_delete);
        click(AlertDialog.BUTTON_POSITIVE);
        assertNull(HVEProjectManager.getProject(trip.getProjectId()));
        // Two drafts remain: 日常 and the copy 旅行副本1.
        assertEquals(2, activity.draftRecycleList.getAdapter().getItemCount());
    }

    @Test
    public void copyNumberCountsPerDraftAndOnlyAfterASuccessfulCopy() throws Exception {
        HVEProject trip = draft("旅行");
        draft("日常");
        open(-1);
        action("旅行", R.id.tv_clip_copy);
        action("旅行", R.id.tv_clip_copy);
        action("日常", R.id.tv_clip_copy);
        // Each copy lands at the top, so the list runs in reverse order of copying. Copying 旅行
        // twice gives 副本1 and then 副本2, while 日常 starts its own count at 副本1.
        assertEquals(0, position("日常副本1"));
        assertEquals(1, position("旅行副本2"));
        assertEquals(2, position("旅行副本1"));

        // The draft is removed from the store directly, so the list still shows 旅行 but the next
        // copy of it fails.
        HVEProjectManager.deleteProject(trip.getProjectId());
        action("旅行", R.id.tv_clip_copy);
        assertEquals("复制失败", ShadowToast.getTextOfLatestToast());
        // The stored count for 旅行 stays at 2, from the two earlier successful copies.
        assertEquals(2, SharedPreferencesUtils.getInstance().getCopyDraftTimes(activity, trip.getProjectId()));
    }
}
