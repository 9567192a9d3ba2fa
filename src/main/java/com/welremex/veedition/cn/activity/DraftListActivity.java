/*
 * Draft list screen built on AtBannerActivity. onCreate inflates the layout, sets up a vertical
 * RecyclerView, wires the gift icon, and shows a banner titled 草稿箱 in bannerContainer. imgGift and
 * bannerContainer are filled by DraftListActivity_ViewBinding. onEditResult hands a draft path to
 * MediaOpener.play, and the gift status is refreshed on each resume.
 */
package com.welremex.veedition.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.huawei.hms.videoeditor.ui.support.AnalyticsEvents;
import com.huawei.hms.videoeditor.ui.support.MediaOpener;
import com.huawei.hms.videoeditor.ui.support.StatusBarHelper;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.ad.AtBannerActivity;

public class DraftListActivity extends AtBannerActivity {
    public static final String TAG = "DraftListActivity";
    public final int REQUEST_EDIT = 500;

    @BindView(R.id.img_gift)
    public ImageView imgGift;
    @BindView(R.id.bannerContainer)
    public FrameLayout bannerContainer;
    /**
     * Looked up in initView rather than bound, so it stays null until initView runs.
     */
    public RecyclerView mRecyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_list_layout);
        AnalyticsEvents.onEvent(this, "DraftListView", null);
        StatusBarHelper.setWhiteBar(this);
        StatusBarHelper.setDarkIcons(this);
        // initView runs after setContentView, because findViewById returns null before the layout
        // is inflated.
        initView();
        initGift(imgGift);
        initData();
        showBanner(bannerContainer, "草稿箱");
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        // Vertical and not reversed, so rows stack top to bottom in adapter order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initData() {
    }

    private void onEditResult(String draftPath) {
        MediaOpener.play(this, draftPath);
    }

    private void onAlertDelete(int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running in onResume refreshes the gift icon each time the screen comes back, including
        // the first show right after onCreate.
        updateGiftStatus();
    }

}
