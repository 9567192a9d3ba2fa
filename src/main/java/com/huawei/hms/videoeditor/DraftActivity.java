/*
 * Shows the saved video-editing drafts in a vertical list and lets the user open, copy, rename or
 * delete each one. onCreate builds the views and the MainViewModel, subscribes to the view model's
 * draft LiveData, then asks it to reload. Each non-empty emission is copied into mDraftList, the
 * list handed to DraftAdapter, which is refilled in place rather than replaced. Tapping a row
 * opens VideoClipsActivity for that project. The row's action button opens a popup whose copy,
 * delete and rename actions call HVEProjectManager and then reload the drafts.
 */
package com.huawei.hms.videoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hveditor.R;
import com.huawei.hms.videoeditor.sdk.HVEProject;
import com.huawei.hms.videoeditor.sdk.HVEProjectManager;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.common.utils.SharedPreferencesUtils;
import com.huawei.hms.videoeditor.ui.common.utils.SizeUtils;
import com.huawei.hms.videoeditor.ui.common.view.decoration.RecyclerViewDivider;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaexport.utils.InfoStateUtil;
import com.huawei.hms.videoeditor.view.ClipDeleteDialog;
import com.huawei.hms.videoeditor.view.ClipRenameDialog;
import com.huawei.hms.videoeditor.view.HomeClipPopWindow;
import com.huawei.hms.videoeditor.viewmodel.MainViewModel;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

public class DraftActivity extends BaseActivity {

    /**
     * Intent extra key for an optional row layout resource id, set by
     * HVEditorPlugin.startDraftActivity; -1 means the adapter's default row layout.
     */
    public static final String CUSTOM_DRAFT_ITEM_LAYOUT = "custom_draft_item_layout";
    public RecyclerView draftRecycleList;

    /**
     * List given to DraftAdapter in initView; the observer clears and refills this same object
     * instead of assigning a new one.
     */
    public List<HVEProject> mDraftList;

    public TextView draftNotText;

    public ImageView back;

    public MainViewModel mainViewModel;

    public HomeClipPopWindow mActionPopWindow;

    public DraftAdapter draftAdapter;

    public int customDraftItemLayoutId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both bar colors are fields inherited from BaseActivity and are assigned before
        // super.onCreate runs.
        statusBarColor = R.color.home_color_FF181818;
        navigationBarColor = R.color.home_color_FF181818;
        super.onCreate(savedInstanceState);
        InfoStateUtil.getInstance().checkInfoState(this);
        VideoEditorApplication.getInstance().setContext(this);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_draft_manager);
        back = findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initView must come first: it creates mainViewModel, mDraftList and draftAdapter, which
        // the observer in initData and refresh both use.
        initView();
        initData();
        refresh();
    }


    private void initData() {
        mainViewModel.getDraftProjects().observe(this, new Observer<List<HVEProject>>() {
            @Override
            public void onChanged(List<HVEProject> hveProjects) {
                // An empty emission does not clear mDraftList or notify the adapter; it only shows
                // the empty-state text and hides the list.
                if(hveProjects.size() > 0){
                    mDraftList.clear();
                    for(HVEProject hveProject : hveProjects){
                        mDraftList.add(hveProject);
                    }
                    Log.d("videokit", "草稿箱 : " + mDraftList.size());
                    draftAdapter.notifyDataSetChanged();
                    draftNotText.setVisibility(View.INVISIBLE);
                    draftRecycleList.setVisibility(View.VISIBLE);
                } else {
                    draftNotText.setVisibility(View.VISIBLE);
                    draftRecycleList.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void initView() {

        // Yields -1 when the extra is absent, which DraftAdapter treats as no custom layout.
        customDraftItemLayoutId = getIntent().getIntExtra(CUSTOM_DRAFT_ITEM_LAYOUT, -1);

        draftNotText = findViewById(R.id.tv_no_draft);
        mDraftList = new ArrayList<>();
        // The view model is scoped to this activity through ViewModelProvider, using the factory
        // inherited from BaseActivity.
        mainViewModel = new ViewModelProvider(this, factory).get(MainViewModel.class);
        draftRecycleList = findViewById(R.id.draft_list);
        draftRecycleList.setHasFixedSize(true);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // Turns off the cross-fade DefaultItemAnimator plays when a row's content changes.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        draftRecycleList.setItemAnimator(defaultItemAnimator);
        draftAdapter = new DraftAdapter(this, mDraftList, customDraftItemLayoutId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        draftRecycleList.setLayoutManager(linearLayoutManager);
        draftRecycleList.setNestedScrollingEnabled(false);
        // Row gap is 8 dp converted to pixels for this screen's density, filled with the
        // edit_background color.
        draftRecycleList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2Px(this, 8), ContextCompat.getColor(this, R.color.edit_background)));
        draftRecycleList.setAdapter(draftAdapter);
        draftAdapter.setOnItemClickListener(new HomeRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The clicked position is used directly as an index into mDraftList.
                HVEProject hveProject = mDraftList.get(position);
                if(hveProject == null){
                    return;
                }

                // Sends the draft's project id together with a view type of 3 and a self-mode flag
                // to VideoClipsActivity.
                SafeIntent intent = new SafeIntent(new Intent());
                intent.setClass(DraftActivity.this, VideoClipsActivity.class);
                intent.putExtra("clipsViewType", 3);
                intent.putExtra("extra_from_self_mode", true);
                intent.putExtra("projectId",hveProject.getProjectId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick() {

            }

            @Override
            public void onSelectClick(List<HVEProject> projects, int selectCount) {

            }

            @Override
            public void onActionClick(View anchor, HVEProject hveProject, int position) {
                showActionPopWindow(anchor, hveProject, position);
            }
        });

    }

    /**
     * Asks the view model to reload the drafts; the new data reaches mDraftList through the
     * observer registered in initData, and the notify here redraws whatever the list currently
     * holds.
     */
    private void refresh(){
        mainViewModel.initDraftProjects();
        draftAdapter.notifyDataSetChanged();
    }



    /**
     * The popup is created on first use and sized from its measured content plus 40 px of width
     * and 10 px of height; later calls reuse the same popup and its laid-out size. The action
     * listener is replaced on every call, so pos and currentProject always refer to the row just
     * tapped.
     */
    private void showActionPopWindow(View anchor, HVEProject currentProject, final int pos) {
        int xOff = 0;
        int yOff = 0;
        int width;
        int height;
        if (mActionPopWindow == null) {
            mActionPopWindow = new HomeClipPopWindow(this);
            width = mActionPopWindow.getPopWidth() + 40;
            height = mActionPopWindow.getPopHeight() + 10;
        } else {
            // Reuse the measured size of the already shown popup
            width = mActionPopWindow.getContentView().getWidth();
            height = mActionPopWindow.getContentView().getHeight();
        }
        mActionPopWindow.setPosition(currentProject);
        mActionPopWindow.setOnActionClickListener(new HomeClipPopWindow.ActionOnClickListener() {
            @Override
            public void onCopyClick() {
                // Rejects a pos that no longer fits mDraftList, since the list may have changed
                // after the popup opened.
                if (mDraftList == null || mDraftList.isEmpty() || pos >= mDraftList.size() || pos < 0) {
                    return;
                }
                // Copies are numbered per source draft: with 2 earlier copies stored, times
                // becomes 3 and the name is the draft name, the copy suffix string and 3. The
                // counter is saved only when the copy succeeds, so a failed copy reuses the same
                // number next time.
                int times = SharedPreferencesUtils.getInstance().getCopyDraftTimes(DraftActivity.this, mDraftList.get(pos).getProjectId());
                String copyProjectName = mDraftList.get(pos).getName() + getString(R.string.home_select_delete_copy_name) + (++times);
                boolean isOk = HVEProjectManager.copyDraft(mDraftList.get(pos).getProjectId(), copyProjectName);
                if (isOk) {
                    SharedPreferencesUtils.getInstance().putCopyDraftTimes(DraftActivity.this, mDraftList.get(pos).getProjectId(), times);
                    refresh();
                    Toast.makeText(DraftActivity.this, getString(R.string.home_select_delete_copy_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DraftActivity.this, getString(R.string.home_select_delete_copy_fail), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onDeleteClick() {
                List<HVEProject> list = new ArrayList<>();
                if (mDraftList == null || mDraftList.isEmpty() || pos >= mDraftList.size() || pos < 0) {
                    return;
                }
                // The single row is wrapped in a list because showDeleteDialog deletes a list of
                // projects.
                list.add(mDraftList.get(pos));
                showDeleteDialog(list);
            }

            @Override
            public void onRenameClick(HVEProject hveProject) {
                showRenameDialog(hveProject);
            }
        });
        // Both cases right-align the popup with the anchor: a 300 px popup over a 60 px anchor
        // gets x = -240. The first two rows drop it over the anchor, raised by a third of its
        // height; lower rows lift it by its full height plus the anchor height plus 10 px, so it
        // sits above the anchor.
        if (pos == 0 || pos == 1) {
            mActionPopWindow.showAsDropDown(anchor, xOff - width + anchor.getWidth(), yOff + -height / 3);
        } else {
            mActionPopWindow.showAsDropDown(anchor, xOff - width + anchor.getWidth(), yOff + -height - anchor.getHeight() - 10);
        }
        // Restores full window opacity once the popup is dismissed.
        mActionPopWindow.setOnDismissListener(() -> backgroundAlpha(1f));
    }

    /**
     * Linear search by project id; returns -1 when no draft matches.
     */
    private int getIndexOfDraftList(String projectId) {
        for (int i = 0; i < mDraftList.size(); i++) {
            if (mDraftList.get(i).getProjectId().equals(projectId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Nothing is shown when mDraftList is empty, and projects are deleted only after the dialog's
     * positive button is pressed.
     */
    private void showDeleteDialog(final List<HVEProject> list) {
        if (list != null && mDraftList != null && !mDraftList.isEmpty()) {
            ClipDeleteDialog clipDeleteDialog = new ClipDeleteDialog(this);
            clipDeleteDialog.show();
            clipDeleteDialog.setOnPositiveClickListener(() -> {
                for (HVEProject project : list) {
                    HVEProjectManager.deleteProject(project.getProjectId());

                    // Every project is deleted through HVEProjectManager, but it is removed from
                    // mDraftList only when its id is still listed; remove is given the object
                    // rather than the found index.
                    if (getIndexOfDraftList(project.getProjectId()) != -1) {
                        mDraftList.remove(project);
                    }
                }
                refresh();
            });
        }
    }

    private void showRenameDialog(final HVEProject project) {
        ClipRenameDialog clipRenameDialog = new ClipRenameDialog(DraftActivity.this, project);
        clipRenameDialog.show();
        // On confirm the new name is stored and the drafts reloaded; initData then registers one
        // more observer on the draft LiveData each time this runs.
        clipRenameDialog.setOnPositiveClickListener(newName -> {
            HVEProjectManager.updateProjectName(project.getProjectId(), newName);
            refresh();
            initData();
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
