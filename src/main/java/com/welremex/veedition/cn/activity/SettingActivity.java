/*
 * Builds the settings menu: seven rows from the shared row layout, a gift icon and a native ad
 * slot from AtNativeActivity. initContent titles each row and makes this activity its click
 * listener. onClick routes by the clicked row's id to another screen or an outside intent.
 * onResume refreshes the gift state each time the page comes back to the front.
 */
package com.welremex.veedition.cn.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.fm.commons.http.ContextHolder;
import com.huawei.hms.videoeditor.ui.support.AnalyticsEvents;
import com.huawei.hms.videoeditor.ui.support.StatusBarHelper;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.ad.AtNativeActivity;

/**
 * 设置页面
 */

public class SettingActivity extends AtNativeActivity implements View.OnClickListener {

    @BindView(R.id.ad_group)
    public FrameLayout adGroup;
    @BindView(R.id.img_gift)
    public ImageView imgGift;

    private void initContent() {
        initItem(findViewById(R.id.label_permission_set), "权限管理");
        initItem(findViewById(R.id.label_personal_ad_set), "隐私设置");
        initItem(findViewById(R.id.label_appraise), "评价我们");
        initItem(findViewById(R.id.label_share), "分享软件");
        initItem(findViewById(R.id.label_service), "用户协议");
        initItem(findViewById(R.id.label_privacy), "隐私政策");
        initItem(findViewById(R.id.label_about_us), "关于我们");
    }

    /**
     * Each row id passed here must have a case in onClick, since rows share one listener and are
     * told apart only by id.
     */
    private void initItem(View group, String title) {
        TextView labelItem = group.findViewById(R.id.item_name);
        labelItem.setText(title);
        group.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) { // 权限设置
            case R.id.label_permission_set:
                this.startActivity(new Intent(this, PermissionMgrActivity.class));
                break;
            case R.id.label_personal_ad_set: // 个性化广告设置
                this.startActivity(new Intent(this, PersonalAdSettingActivity.class));
                break;
            case R.id.label_appraise: { // 给个评价
                // The analytics event is sent before trying, so it counts taps even when no store
                // can open.
                AnalyticsEvents.onEvent(getContext(), "Appraise", null);
                try {
                    // The market: scheme opens the app's own page in whichever store handles it.
                    // With none installed, startActivity throws ActivityNotFoundException, which
                    // is shown as a notice.
                    Uri marketUri = Uri.parse("market://details?id=" + ContextHolder.get().getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    showNotice("无法打开应用市场");
                }
                break;
            }
            case R.id.label_share: { // 分享
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "我正在使用『视频剪辑专业版APP』，推荐您也来试试。下载地址：http://dl.app-host.example/app\n或登陆应用商城（OPPO、vivo、小米、华为、应用宝等商店）搜索『视频剪辑专业版』即可下载。");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A chooser lets the user pick the target app each time instead of a remembered
                // default.
                this.startActivity(Intent.createChooser(intent, "好友分享"));
                break;
            }
            case R.id.label_service: { // 服务协议
                Intent intent = new Intent(this, PrivacyDetailsActivity.class);
                // "service" makes PrivacyDetailsActivity load service.json; the privacy row below
                // opens the web page instead.
                intent.putExtra("fileName", "service");
                startActivity(intent);
                break;
            }
            case R.id.label_privacy: // 隐私政策
                startActivity(new Intent(this, PrivacyHtmlActivity.class));
                break;
            case R.id.label_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        AnalyticsEvents.onEvent(this, "SettingView", null);
        StatusBarHelper.setWhiteBar(this);
        StatusBarHelper.setDarkIcons(this);
        initContent();
        // initGift and showNativeAd take the bound imgGift and adGroup, so they come after
        // setContentView.
        initGift(imgGift);
        showNativeAd(adGroup);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and again each time the user returns from a row's screen, so the
        // gift icon reflects the latest state.
        updateGiftStatus();
    }
}
