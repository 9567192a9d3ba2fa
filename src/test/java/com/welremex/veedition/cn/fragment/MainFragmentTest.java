/*
 * Robolectric tests of the home screen's first tab, MainFragment: loading template columns, paging
 * through them, reloading on resume, sharing one progress dialog and opening other screens on
 * taps. Each test gets its fragment from start(), which grants storage permissions, optionally
 * initialises the editor SDK first, builds HomeTabActivity and takes page 0 of its home adapter.
 * reset() runs both before and after every test, so the static editor plugin is cleared before a
 * test begins and the activities it built are torn down when it ends.
 */
package com.welremex.veedition.cn.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.huawei.hms.videoeditor.HVEditorPlugin;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.huawei.hms.videoeditor.ui.template.TemplateListActivity;
import com.huawei.hms.videoeditor.ui.template.module.activity.TemplateDetailActivity;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.Screens;
import com.welremex.veedition.cn.activity.HomeTabActivity;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<HomeTabActivity>> homes = new ArrayList<>();

    @Before
    @After
    public void reset() {
        homes.forEach(c -> c.pause().stop().destroy());
        // Clearing the static singleton means a later getInstance() builds a new plugin, so
        // start(false) meets an editor whose SDK has not been initialised.
        HVEditorPlugin.hvEditorPlugin = null;
    }

    private MainFragment start(boolean sdkReady) {
        // Granted before the activity is built, so it starts with the storage permissions already
        // held.
        shadowOf(app).grantPermissions(AppConfig.storagePermissions);
        if (sdkReady) {
            // Initialised before the activity exists, so the fragment finds the SDK ready as it is
            // created and starts loading the first column.
            HVEditorPlugin.getInstance().initSDK(app);
        }
        homes.add(Robolectric.buildActivity(HomeTabActivity.class).setup());
        Screens.idle();
        // Only the first built activity is read, since each test calls start() once.
        return (MainFragment) homes.get(0).get().homeAdapter.getItem(0);
    }

    @Test
    public void loadMorePagesColumnsUntilNoMore() {
        MainFragment f = start(true);
        Screens.await(() -> f.aeTtAdapter.getData().size() == 4);
        // autoLoadMore goes through the refresh layout rather than calling onLoadMore directly, so
        // the clock is run ahead before waiting for the second column.
        f.refreshLayout.autoLoadMore();
        Screens.idleFor(2000);
        Screens.await(() -> f.aeTtAdapter.getData().size() == 8);
        f.onLoadMore(f.refreshLayout);
        Screens.await(() -> f.aeTtAdapter.getData().size() == 12);
        // With three columns of four loaded (4, then 8, then 12), no column is left, so this load
        // only shows the no-more toast.
        f.onLoadMore(f.refreshLayout);
        assertEquals("没有更多模板了", ShadowToast.getTextOfLatestToast());
        // A template of the first column opens at itself, among its column.
        f.aeTTRecyclerview.scrollToPosition(3);
        Screens.idleFor(500);
        // Adapter position 3 becomes template position 2, because the adapter holds one row ahead
        // of the templates; item 2 falls inside the first column, so that column's name goes with
        // it.
        f.aeTTRecyclerview.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageView).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(2, detail.getIntExtra("HVETemplatePosition", -1));
        assertEquals("热门", detail.getStringExtra("TEMPLATES_COLOUNM"));
        // A next column already cached is not fetched again.
        f.currentColumnIndex = 0;
        // With the index put back to 0, the load's next column is the second one, fetched earlier,
        // so it comes from the cache with its toast and the list stays at 12.
        f.onLoadMore(f.refreshLayout);
        assertEquals("加载更多，但是已有缓存了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, f.aeTtAdapter.getData().size());

        // The back-to-top button is hidden while the list is at its start, shows once adapter
        // position 12 (the last template, after the extra first row) is in view, and hides again
        // when a tap takes the list back up.
        assertEquals(View.INVISIBLE, f.btnBackTop.getVisibility());
        f.aeTTRecyclerview.scrollToPosition(12);
        Screens.idleFor(500);
        assertEquals(View.VISIBLE, f.btnBackTop.getVisibility());
        Screens.click(f.btnBackTop);
        Screens.idleFor(500);
        assertEquals(View.INVISIBLE, f.btnBackTop.getVisibility());
    }

    @Test
    public void sdkNotReadyThenNoConnection() {
        MainFragment f = start(false);
        // Without the SDK the fragment loads nothing at start and only shows the
        // wait-for-initialisation toast.
        assertEquals("稍等正在初始化", ShadowToast.getTextOfLatestToast());
        // A null active network is what the fragment's later connectivity check meets.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // A resume within 15 s does not reload; a later one finds no connection.
        int shown = ShadowToast.shownToastCount();
        homes.get(0).pause().resume();
        assertEquals(shown, ShadowToast.shownToastCount());
        // Moving the last load 16 s into the past, rather than advancing the clock, makes the next
        // resume count as more than 15 s after it.
        f.lastLoadTime -= 16000;
        homes.get(0).pause().resume();
        assertEquals("网络异常,无法加载视频模板", ShadowToast.getTextOfLatestToast());
        // The failed reload leaves the empty view showing and no templates in the adapter.
        assertEquals(View.VISIBLE, f.aeEmpty.getVisibility());
        assertEquals(0, f.aeTtAdapter.getData().size());
    }

    @Test
    public void loadMoreBeforeColumnsThenRefreshLoadsAndProgressStaysSingle() {
        MainFragment f = start(false);
        // No column has been fetched yet, so load more has no next column and takes the same
        // no-more path as after the last one.
        f.onLoadMore(f.refreshLayout);
        assertEquals("没有更多模板了", ShadowToast.getTextOfLatestToast());
        HVEditorPlugin.getInstance().initSDK(app);
        // After the SDK is started, the refresh button loads the first column without rebuilding
        // the activity.
        Screens.click(f.getView().findViewById(R.id.btn_ae_refresh));
        Screens.await(() -> f.aeTtAdapter.getData().size() == 4);
        // A second progress dialog (templates loading, then the reward ad's) closes the first.
        f.showProgress("正在加载");
        Dialog first = f.progressDialog;
        f.showProgressDialog("正在加载...", true);
        assertFalse(first.isShowing());
        f.dismissProgress();
        // dismissProgress closes the second dialog as well, so no progress dialog is left showing.
        assertFalse(Screens.latestDialog().isShowing());
    }

    @Test
    public void moreAndTemplateTapsOpenTheirScreens() {
        MainFragment f = start(true);
        Screens.await(() -> f.aeTtAdapter.getData().size() == 4);
        Screens.idleFor(500);
        // The more link opens the full template list screen.
        f.moreText.performClick();
        assertEquals(TemplateListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Row 2's image and row 3's make button are tapped, and both open the detail screen.
        int[] taps = {R.id.imageView, R.id.btn_make};
        for (int i = 0; i < taps.length; i++) {
            f.aeTTRecyclerview.scrollToPosition(2 + i);
            Screens.idleFor(500);
            f.aeTTRecyclerview.findViewHolderForAdapterPosition(2 + i).itemView.findViewById(taps[i]).performClick();
            Intent detail = shadowOf(app).getNextStartedActivity();
            assertEquals(TemplateDetailActivity.class.getName(), detail.getComponent().getClassName());
            // As in the first test, the template position is the adapter position less one.
            assertEquals(1 + i, detail.getIntExtra("HVETemplatePosition", -1));
            // The list sent holds the four templates loaded for the column.
            assertEquals(4, detail.getStringArrayListExtra("HVETemplateList").size());
        }
    }
}
