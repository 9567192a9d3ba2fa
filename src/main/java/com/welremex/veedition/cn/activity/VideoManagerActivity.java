/*
 * Lists the phone's videos in a grid, opens one on tap and deletes a long-press selection, with a
 * draft button and a native ad. onCreate sets up the adapter and listeners and shows a one-time
 * storage-permission prompt. onResume reloads the grid whenever storage permission is granted.
 * isDeleteMode is the shared state: long-press sets it, back and finished deletes clear it, and
 * updateDeleteMode applies it to the adapter mode and the delete and draft buttons. A deletion is
 * settled at once before Android R, and through onActivityResult from R on.
 */
package com.welremex.veedition.cn.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.commons.base.PermissionCallBack;
import com.fm.commons.http.ContextHolder;
import com.fm.commons.logic.BeanFactory;
import com.fm.commons.logic.LocalStorage;
import com.fm.commons.logic.MediaOperation;
import com.huawei.hms.videoeditor.HVEditorPlugin;
import com.huawei.hms.videoeditor.ui.support.AnalyticsEvents;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.huawei.hms.videoeditor.ui.support.AppFolders;
import com.huawei.hms.videoeditor.ui.support.MediaOpener;
import com.huawei.hms.videoeditor.ui.support.RxHelper;
import com.huawei.hms.videoeditor.ui.support.SavedMediaLoader;
import com.huawei.hms.videoeditor.ui.support.StatusBarHelper;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.ad.AtNativeActivity;
import com.welremex.veedition.cn.adapter.VideoGridAdapter;
import com.welremex.veedition.cn.domain.VideoGridItem;
import com.welremex.veedition.cn.service.ConfigService;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 视频管理界面
 */
public class VideoManagerActivity extends AtNativeActivity {
    @BindView(R.id.label_not_allow_permission)
    public ViewGroup labelNotAllowPermission;

    @BindView(R.id.tv_no_permission)
    public TextView tvNoPermission;

    @BindView(R.id.all_video_grid)
    public GridView gridView;

    @BindView(R.id.btn_delete)
    public ImageView btnDelete;

    @BindView(R.id.btn_draft)
    public View btnDraft;

    @BindView(R.id.img_gift)
    public ImageView imgGift;

    @BindView(R.id.ad_group)
    public FrameLayout adGroup;

    /**
     * Holds the "permission_dialog_alert" flag that limits the permission prompt to one showing.
     */
    public LocalStorage localStorage;

    public SavedMediaLoader videoCacheManager;

    public VideoGridAdapter videoGridAdapter;

    /**
     * Read by the item click listener and onBack; each change to it is followed by
     * updateDeleteMode.
     */
    public boolean isDeleteMode = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_manager);

        AnalyticsEvents.onEvent(getContext(), "VideoManager", null);

        StatusBarHelper.setWhiteBar(this);
        StatusBarHelper.setDarkIcons(this);

        this.localStorage       = BeanFactory.getBean(LocalStorage.class);
        this.videoCacheManager  = BeanFactory.getBean(SavedMediaLoader.class);

        initVideoGridViews();
        initDeleteOnClick();

        initGift(imgGift);
        showNativeAd(adGroup);

        // Runs after the grid and buttons exist; the prompt appears only while LocalStorage lacks
        // its flag.
        checkPermissionAlert();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reloads the whole grid on every resume, so returning from settings, the editor or a
        // delete dialog shows current files. Without permission the grid is left as it is and the
        // notice label is shown.
        if (isPermissionGranted(AppConfig.storagePermissions)) {
            loadData();

            updateGiftStatus();
        }
        labelNotAllowPermission.setVisibility(isPermissionGranted(AppConfig.storagePermissions) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onBack(View sender)
    {
        // In delete mode, back only leaves delete mode and drops the selection; a second back
        // leaves the screen.
        if (isDeleteMode) {
            isDeleteMode = false;
            updateDeleteMode();
        } else {
            onBackPressed();
        }
    }

    private void checkPermissionAlert() {
        if (localStorage.get("permission_dialog_alert", false)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u53cb\u60c5\u63d0\u793a")
                .setMessage("\u9700\u8981\u624b\u673a\u201c\u5b58\u50a8\u6743\u9650\u201d\u7528\u4e8e\u80fd\u8bfb\u53d6\u624b\u673a\u4e2d\u7684\u89c6\u9891\u6587\u4ef6\u8fdb\u884c\u7ba1\u7406\u3002\u5982\u62d2\u7edd\u5219\u5f71\u54cd\u4f7f\u7528\u3002")
                .setPositiveButton("\u53bb\u6388\u6743", new DialogInterface.OnClickListener() { // 设置确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Request code 102. On grant it runs the same three steps as
                        // SplashTTActivity.execute: creating folders, loading vipManager and
                        // starting ConfigService.
                        addPermission(AppConfig.storagePermissions, 102, new PermissionCallBack() {
                            @Override
                            public void result(boolean granted, List<String> deniedPermission) {
                                if (granted) {
                                    AppFolders.createAll();
                                    vipManager.load();

                                    startService(new Intent(getContext(), ConfigService.class));
                                } else {
                                    showNotice("\u6743\u9650\u7533\u8bf7\u5931\u8d25");
                                }
                            }
                        });
                        // Runs right after addPermission is issued, not inside its callback.
                        checkPermissions();
                    }
                })
                .setNegativeButton("\u53d6\u6d88", null)
                .show();
        // Stored right after show, whichever button is pressed, so the prompt never returns.
        localStorage.put("permission_dialog_alert", true);
    }

    private void loadData()
    {
        // The progress is dismissed in both the success and the error callback.
        showProgress("\u6b63\u5728\u8bfb\u53d6\u76f8\u518c\u89c6\u9891", true);

        // The load call runs inside the supplier handed to RxHelper.async, and the resulting list
        // replaces all adapter items.
        addSubscription(RxHelper.async(
                () -> Observable.just(videoCacheManager.load(getContext(), 101)),
                new Action1<List<VideoGridItem>>() {
                    @Override
                    public void call(List<VideoGridItem> items)
                    {
                        videoGridAdapter.setItems(items);
                        logger.info("refresh video grid data success");
                        dismissProgress();
                    }
                }, e -> {
                    dismissProgress();
                    showNotice("\u8bfb\u53d6\u5931\u8d25");
                }));
    }

    private void initDeleteOnClick() {
        btnDelete.setOnClickListener(v -> {
            // Passes the adapter's selected paths to MediaOperation.deleteMediaFile.
            MediaOperation.deleteMediaFile(VideoManagerActivity.this, videoGridAdapter.getDeleteCollections(), 2);

            // Before Android R, the delete counts as done here: selection cleared, delete mode
            // left and grid reloaded. On R and later nothing more happens until onActivityResult.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                showNotice("\u5220\u9664\u6210\u529f");
                videoGridAdapter.cleanDeleteCollection();

                isDeleteMode = false;
                updateDeleteMode();

                loadData();
            }
        });
    }

    private void initVideoGridViews()
    {
        this.videoGridAdapter   = new VideoGridAdapter(this);
        gridView.setAdapter(videoGridAdapter);

        gridView.setOnItemLongClickListener((parent, v, position, id) -> {
            VideoGridItem item  = (VideoGridItem)videoGridAdapter.getItem(position);
            isDeleteMode = true;
            updateDeleteMode();
            videoGridAdapter.addItemDelete(item.getFilePath());
            videoGridAdapter.notifyDataSetChanged();
            // Returning true consumes the long press, so the item click listener does not also
            // fire for it.
            return true;
        });

        gridView.setOnItemClickListener((parent, v, position, id) -> {
            VideoGridItem item = (VideoGridItem)videoGridAdapter.getItem(position);
            // In delete mode a tap adds the path to the selection instead of opening the file.
            if (isDeleteMode) {
                videoGridAdapter.addItemDelete(item.getFilePath());
                videoGridAdapter.notifyDataSetChanged();
            } else {
                MediaOpener.open(getContext(), item.getFilePath(), false);
            }
        });

        tvNoPermission.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvNoPermission.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The selection is cleared on success. Delete mode is left either way, and
        // updateDeleteMode then clears the selection too, so nothing stays selected. The grid
        // itself is reloaded on the next onResume.
        MediaOperation.onActivityResult(requestCode, resultCode, new Action1<Boolean>() {
            @Override
            public void call(Boolean isSuccess) {
                if (isSuccess) {
                    showNotice("\u5220\u9664\u6210\u529f");
                    videoGridAdapter.cleanDeleteCollection();
                }
                isDeleteMode = false;
                updateDeleteMode();
            }
        });
    }

    @OnClick({
            R.id.btn_draft,
            R.id.tv_no_permission
    })
    public void onButtonClick(View view)
    {
        switch (view.getId()) {
            case R.id.btn_draft:
                HVEditorPlugin.getInstance().startDraftActivity(this, -1);
                break;
            case R.id.tv_no_permission:
                // Opens this app's system details page, where storage permission can be granted by
                // hand; onResume reloads the grid if it was.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", ContextHolder.get().getPackageName(), null));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void updateDeleteMode() {
        // Leaving delete mode also empties the selection, so every path that turns the mode off
        // discards earlier picks.
        if (isDeleteMode) {
            videoGridAdapter.setMode(101);
            btnDelete.setVisibility(View.VISIBLE);
            btnDraft.setVisibility(View.INVISIBLE);
        } else {
            videoGridAdapter.setMode(102);
            videoGridAdapter.cleanDeleteCollection();
            btnDelete.setVisibility(View.INVISIBLE);
            btnDraft.setVisibility(View.VISIBLE);
        }
    }
}
