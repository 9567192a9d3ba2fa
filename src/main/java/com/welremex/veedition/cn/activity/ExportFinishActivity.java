/*
 * Shows the result screen after an export: onCreate reads the file path from the launching Intent,
 * draws a thumbnail (for videos, a frame one second in plus a duration label) and wires up the
 * save, rename, folder and sponsor items. A two-second countdown marks saving as finished, and
 * until it ends isProgress blocks back navigation and every item click except the sponsor button.
 * When the countdown ends, it raises a stored success counter, may open a phone-permission request
 * on the second success, and may offer a reward ad. Flags and counters in the property store, some
 * keyed by a yyyy-MM-dd date, limit how often the review, permission and ad prompts appear.
 */
package com.welremex.veedition.cn.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fm.commons.event.ActionEvent;
import com.fm.commons.logic.BeanFactory;
import com.fm.commons.logic.LocalStorage;
import com.fm.commons.util.StringUtils;
import com.huawei.hms.videoeditor.ui.support.AdFreeState;
import com.huawei.hms.videoeditor.ui.support.AnalyticsEvents;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.huawei.hms.videoeditor.ui.support.BaseRewardVideoListener;
import com.huawei.hms.videoeditor.ui.support.DateText;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huawei.hms.videoeditor.ui.support.DurationText;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.hms.videoeditor.ui.support.MediaFileType;
import com.bumptech.glide.signature.ObjectKey;
import com.huawei.hms.videoeditor.ui.support.MediaOpener;
import com.huawei.hms.videoeditor.ui.support.RxHelper;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.huawei.hms.videoeditor.ui.support.StatusBarHelper;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.ad.AtNativeActivity;
import com.welremex.veedition.cn.dialog.ApprovalDialog;
import com.welremex.veedition.cn.dialog.CustomDialog;
import com.welremex.veedition.cn.dialog.RenameDialog;

import java.io.File;
import java.security.MessageDigest;

import rx.functions.Action1;

/**
 * @Description: 视频导出页面
 */
public class ExportFinishActivity extends AtNativeActivity implements View.OnClickListener {

    /**
     * Key for two counters: without a suffix, the lifetime number of finished saves in
     * localStorage; with a _yyyy-MM-dd suffix, the property counting today's saves that skipped
     * the ad dialog in showAd.
     */
    public final String VIDEO_EXPORT_FINISH = "veedition_export_times";
    /**
     * Property counting how many times the phone-permission screen has been opened;
     * showPhonePermissionAlert stops once it reaches 2.
     */
    public final String PHONE_REQUEST_TIMES = "veedition_phone_request_times";

    public final String SHOW_AD_DIALOG = "veedition_show_ad_dialog"; //显示广告

    /**
     * Intent extra key for the exported file's path, read by initWidget during onCreate.
     */
    public final static String ACTION_PATH = "视频路径";
    @BindView(R.id.ad_group)
    public FrameLayout adGroup;

    @BindView(R.id.video_item)
    public View videoItem;
    @BindView(R.id.video_path)
    public TextView videoPath;
    @BindView(R.id.item_save)
    public View itemSave;
    @BindView(R.id.item_rename)
    public View itemRename;
    @BindView(R.id.item_folder)
    public View itemFolder;
    @BindView(R.id.video_group)
    public View videoGroup;
    @BindView(R.id.icon_player)
    public ImageView iconPlayer;
    @BindView(R.id.btn_vip)
    public View btnVip;
    @BindView(R.id.img_gift)
    public ImageView imgGift;

    /**
     * The rename dialog replaces this value, so later opens and renames use the new path.
     */
    public String mediaPath; //保存的媒体文件路径
    /**
     * True from onCreate until the save countdown reaches 2; while true, the back key and the
     * save, rename, folder and thumbnail clicks only show a wait notice.
     */
    public boolean isProgress;
    public boolean isImage; //媒体文件是图片
    public LocalStorage localStorage;
    /**
     * Loaded from localStorage in onCreate and written back after each finished countdown; only
     * the value 2 triggers the permission prompt.
     */
    public int successTime; //成功的次数
    public AdFreeState vipManager;
    public RequestOptions options;
    public DateText simpleDateManager;

    /**
     * 86,400,000 and 172,800,000 ms; both fit in an int.
     */
    public final int hours_24 = 24 * 60 * 60 * 1000; //24小时的毫秒数
    public final int hours_48 = 2 * 24 * 60 * 60 * 1000; //48小时的毫秒数

    /**
     * Fills a shared row layout's icon and label and sends the row's clicks to onClick below.
     */
    private void initItem(View view, int icRes, String text) {
        ImageView imageView = view.findViewById(R.id.item_icon);
        TextView textView = view.findViewById(R.id.item_text);
        imageView.setBackgroundResource(icRes);
        textView.setText(text);
        view.setOnClickListener(this);
    }

    private void initMiddleView() {
        ///初始化保存视图
        initSaveItem();
        initItem(itemRename, R.drawable.ic_rename, "修改文件名");
        initItem(itemFolder, R.drawable.ic_folder, "去“我的视频”查看");
        //初始化视频列表
        videoItem.setOnClickListener(this);
        // The thumbnail and its container share one onClick case, so a tap on either opens the
        // media file.
        videoGroup.setOnClickListener(this);
        btnVip.setOnClickListener(this);
    }

    /**
     * Starts the timed save, and in the same call may show the review dialog without waiting for
     * the countdown.
     */
    private void initSaveItem() {
        //保存逻辑
        final ProgressBar progressBar = itemSave.findViewById(R.id.save_progress);
        final TextView textView = itemSave.findViewById(R.id.item_text);
        final ImageView successIcon = itemSave.findViewById(R.id.icon_save_success);
        textView.setText("正在保存");
        itemSave.setOnClickListener(this);
        // A zero-length fade hides the success icon at once, so the countdown can fade it back in.
        YoYo.with(Techniques.FadeOut).duration(0).playOn(successIcon);
        //模拟保存中，两秒后变成已保存
        addSubscription(RxHelper.countdown(2, new Action1<Long>() {
            @Override
            public void call(Long num) {
                // Earlier ticks do nothing; the work runs once the countdown reaches 2.
                if (num >= 2) {
                    isProgress = false;
                    YoYo.with(Techniques.FadeIn).duration(200).playOn(successIcon);
                    progressBar.setVisibility(View.INVISIBLE);
                    textView.setText("已保存");
                    fire(new ActionEvent(1100));

                    //第二次保存成功请求权限
                    successTime = successTime + 1;
                    // Persisted before the check so the count survives restarts; e.g. a stored 1
                    // becomes 2 here and triggers the prompt, while 3 and higher never do.
                    localStorage.put(VIDEO_EXPORT_FINISH, successTime);
                    if (successTime == 2) { //第二次保存成功
                        showPhonePermissionAlert();
                    }
                    // Called after every finished save, even right after the permission screen was
                    // started; showAd applies its own daily limits.
                    showAd();
                }
            }
        }));
        showApproval();
    }

    /**
     * Picks Glide options by media type, then loads the thumbnail into the grid item; for a video
     * it also reads the duration on the calling thread before the load starts.
     */
    private void initVideoFrameView() {
        ImageView frameIv = videoItem.findViewById(R.id.grid_item_img);
        TextView durationText = videoItem.findViewById(R.id.grid_item_duration);
        //配置图片
        if (isImage) {
            options = new RequestOptions().centerCrop();
            //隐藏时长和播放按钮
            durationText.setVisibility(View.INVISIBLE);
            iconPlayer.setVisibility(View.INVISIBLE);
        } else {
            // frameOf takes microseconds, so 1000000 asks for the frame at one second;
            // OPTION_CLOSEST picks the frame nearest that time rather than a nearby sync frame.
            options = RequestOptions.frameOf(1000000);
            options.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
            // Identity transform: it returns the decoded frame unchanged and adds nothing to the
            // disk cache key.
            options.transform(new BitmapTransformation() {
                @Override
                public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                    return toTransform;
                }

                @Override
                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                }

            });
            //获取视频时长
            double duration = 0;
            // If there is no readable path or no duration metadata (parseDouble(null) throws),
            // duration stays 0 and the label gets DurationText.format(0).
            try {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(mediaPath);
                String time = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                media.release();
                // The duration metadata is in milliseconds; e.g. "83500" gives 83.5 s, which the
                // cast below cuts to 83 for the label.
                duration = Double.parseDouble(time) / 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
            durationText.setText(DurationText.format((int) duration));
            durationText.setVisibility(View.VISIBLE);
            iconPlayer.setVisibility(View.VISIBLE);
        }
        // The signature combines the path with the frame time, so a renamed file gets its own
        // cache entry; RESOURCE caches the decoded result rather than the source file.
        Glide.with(this).asBitmap().load(mediaPath)
                .signature(new ObjectKey(mediaPath + "_" + 1000000))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.bg_loading_img)
                .apply(options)
                .into(frameIv);
    }

    private void initWidget() {
        // Must run before the rest of the setup, since the label, the media type check and the
        // thumbnail all read mediaPath.
        mediaPath = getIntent().getStringExtra(ACTION_PATH);
        videoPath.setText(mediaPath);
        // Decides which branch initVideoFrameView takes.
        isImage = MediaFileType.isImage(new File(mediaPath));
        initVideoFrameView();
        initMiddleView();
    }

    /**
     * While today's show flag is not "true" and today's counter is below 3, only increments the
     * counter; e.g. counter values 0, 1 and 2 become 1, 2 and 3 with no dialog, and the next call
     * shows the reward-ad dialog and sets the flag. From then on every call shows the dialog until
     * a loaded ad resets the flag to false and the counter to 0.
     */
    private void showAd() {
        // Nothing is counted or shown until AppConfig reports initialized.
        if (!AppConfig.initialized) return;
        String dateString = simpleDateManager.format(System.currentTimeMillis(), "yyyy-MM-dd");
        boolean isShowAd = !StringUtils.isEmpty(getProperty("veedition_export_ad_show_" + dateString)) && TextUtils.equals("true", getProperty("veedition_export_ad_show_" + dateString));
        int times = 0;
        if (isProperty(VIDEO_EXPORT_FINISH + "_" + dateString)) {
            times = Integer.parseInt(getProperty(VIDEO_EXPORT_FINISH + "_" + dateString));
        }
        if (!isShowAd && times < 3) {
            times++;
            setProperty(VIDEO_EXPORT_FINISH + "_" + dateString, String.valueOf(times));
            return;
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preLoadRewardVideo(getRewardVideoSourceId(), new BaseRewardVideoListener() {
                    @Override
                    public void loaded(boolean status) {
                        if (status) {
                            showRewardAd();
                            // Only a successfully loaded ad resets today's state; a failed load
                            // leaves the flag at true, so the next save offers the dialog again.
                            setProperty("veedition_export_ad_show_" + dateString, "false");
                            setProperty(VIDEO_EXPORT_FINISH + "_" + dateString, "0");
                        } else {
                            showNotice("网络繁忙");
                        }
                    }

                    @Override
                    public void reward() {
                        showNotice("感谢支持");
                    }
                });
            }
        };

        CustomDialog.Builder mBuilder = new CustomDialog.Builder(this);
        mBuilder.setContent("观看一段广告，获得更久的高级功能使用权益。");
        mBuilder.setReceiveText("立即观看");
        mBuilder.setCancelText("暂时不用");
        mBuilder.setReceiveClickListener(clickListener);
        mBuilder.create();
        // Set as soon as the dialog is built, whether or not the user accepts, so later saves
        // today skip the three-save wait.
        setProperty("veedition_export_ad_show_" + dateString, "true");
    }

    /**
     * Skips the review dialog for good once its review button was tapped, and for the rest of the
     * day once its other button was tapped.
     */
    private void showApproval() {
        //没有弹出过
        if (isProperty("veedition_approval_dialog_show")) return;
        String day = simpleDateManager.format(System.currentTimeMillis(), "yyyy-MM-dd");
        if (isProperty("veedition_approval_day_time" + day)) return;
        String content = "开发不易，好评鼓励我们一下吧~";
        showApprovalDialog(content);
    }

    private void showApprovalDialog(String content) {
        ApprovalDialog dialog = new ApprovalDialog(this, content,
                new View.OnClickListener() {
                    //左  好评
                    @Override
                    public void onClick(View v) {
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getApplication().getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showNotice("无法打开应用市场");
                        }
                        //点击过关闭
                        setProperty("veedition_approval_dialog_show", "true");
                    }
                }, null,
                new View.OnClickListener() {
                    //右 不再提醒
                    @Override
                    public void onClick(View v) {
                        String day = simpleDateManager.format(System.currentTimeMillis(), "yyyy-MM-dd");
                        setProperty("veedition_approval_day_time" + day, "true");
                    }
                });
        dialog.show();
    }

    /**
     * Opens the phone-permission screen only if the permission is not yet granted, the review
     * dialog was dismissed today, fewer than 2 requests were made, the app was opened at least
     * twice, and enough time has passed since the first open (24 h before the first request, 48 h
     * before the second).
     */
    private void showPhonePermissionAlert() {
        //已授权
        if (isPermissionGranted(AppConfig.phonePermissions)) return;

        String day = simpleDateManager.format(System.currentTimeMillis(), "yyyy-MM-dd");
        // Requires today's dismiss flag, which only the review dialog's right button sets.
        if (!isProperty("veedition_approval_day_time" + day)) return;
        //已请求两次
        int times = 0;
        if (isProperty(PHONE_REQUEST_TIMES))
            times = Integer.parseInt(getProperty(PHONE_REQUEST_TIMES));
        if (times >= 2) return;

        //没有打开过多次
        int openNum = 1;
        // A missing open count counts as 1, which fails the check below.
        if (isProperty("veedition_open_times"))
            openNum = Integer.parseInt(getProperty("veedition_open_times"));
        if (openNum < 2) return;

        // A nonzero value from vipManager.getNetTime() replaces the device clock as the current time.
        long currentTime = vipManager.getNetTime() == 0 ? System.currentTimeMillis() : vipManager.getNetTime();
        //当前时间-首次打开走过的时间
        long diffTime = currentTime - Long.parseLong(getProperty("veedition_first_open_time"));
        //离首次打开时间小于24小时
        boolean mHour24 = diffTime < hours_24 ? true : false;
        //离首次打开时间小于48小时
        boolean mHour48 = diffTime < hours_48 ? true : false;

        logInfo("网络时间：" + simpleDateManager.format(currentTime,
                "yyyy-MM-dd:HH:mm:ss"));
        logInfo("本地时间：" + simpleDateManager.format(System.currentTimeMillis(),
                "yyyy-MM-dd:HH:mm:ss"));
        logInfo("距离首次已经过去了：" + (diffTime / 1000) / 60 / 60);
        logInfo("距离首次打开时间大于24小时：" + mHour24 + " , 大于48小时 ： " + mHour48);

        // The first request needs at least 24 h and the second at least 48 h; with the 30-hour
        // example, times 0 goes on to the request and times 1 returns.
        switch (times) {
            case 0:
                if (!mHour24) break;
                return;
            case 1:
                if (!mHour48) break;
                return;
        }
        //请求
        Intent intent = new Intent();
        intent.setClass(this, PermissionRequestActivity.class);
        intent.putExtra("ve_permission_request_type", PermissionRequestActivity.TYPE_PHONE);
        // The request code TYPE_PHONE lets onActivityResult pick out this result; the counter
        // rises whether or not the user grants.
        startActivityForResult(intent, PermissionRequestActivity.TYPE_PHONE);
        setProperty(PHONE_REQUEST_TIMES, String.valueOf(times + 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TYPE_PHONE must match the request code passed to startActivityForResult. Cancelled results and
        // results without data show nothing.
        if (requestCode == PermissionRequestActivity.TYPE_PHONE && resultCode == RESULT_OK) {
            if (data != null) {
                boolean result = data.getBooleanExtra("ve_permission_request_result", false);
                showNotice(result ? "授权成功" : "授权失败");
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isProgress) {
            showNotice("正在保存,请稍后");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Every branch except the VIP button refuses to act while the save countdown runs.
        switch (view.getId()) {
            case R.id.video_item:
            case R.id.video_group:
                if (isProgress) {
                    showNotice("正在保存,请稍后");
                    return;
                }
                MediaOpener.open(this, mediaPath, true);
                break;
            case R.id.item_save:
                if (isProgress) {
                    showNotice("正在保存,请稍后");
                    return;
                }
                showNotice("已保存成功!");
                break;
            case R.id.item_rename:
                if (isProgress) {
                    showNotice("正在保存,请稍后");
                    return;
                }
                // The callback receives the renamed path; storing it in mediaPath keeps later
                // opens and renames on the new file.
                RenameDialog mRenameDialog = new RenameDialog(this, newDstPath -> {
                    logInfo("oldDstPath : " + newDstPath);
                    logInfo("newDstPath : " + newDstPath);
                    mediaPath = newDstPath;
                    videoPath.setText(newDstPath);
                });
                mRenameDialog.setPath(mediaPath);
                mRenameDialog.show();
                break;
            case R.id.item_folder:
                if (isProgress) {
                    showNotice("正在保存,请稍后");
                    return;
                }
                // Opens the video list; finish takes this screen off the back stack.
                startActivity(new Intent(this, VideoManagerActivity.class));
                finish();
                break;
            case R.id.btn_vip:
                // Same reward-ad dialog as showAd, but it leaves the daily counters alone and its
                // reward callback shows nothing.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        preLoadRewardVideo(getRewardVideoSourceId(), new BaseRewardVideoListener() {
                            @Override
                            public void loaded(boolean status) {
                                if (status) {
                                    showRewardAd();
                                } else {
                                    showNotice("网络繁忙");
                                }
                            }

                            @Override
                            public void reward() {

                            }
                        });
                    }
                };

                CustomDialog.Builder mBuilder = new CustomDialog.Builder(getContext());
                mBuilder.setContent("观看一段完整广告视频，向开发者提供小小的赞助，为APP的免费使用加一点点支持。感谢\uD83D\uDE4F");
                mBuilder.setReceiveText("立即观看");
                mBuilder.setCancelText("暂时不用");
                mBuilder.setReceiveClickListener(clickListener);
                mBuilder.create();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_finish);
        // The beans must be set before initWidget, because the save flow calls showApproval, which
        // formats dates with simpleDateManager.
        localStorage = BeanFactory.getBean(LocalStorage.class);
        vipManager = BeanFactory.getBean(AdFreeState.class);

        simpleDateManager = BeanFactory.getBean(DateText.class);
        StatusBarHelper.setWhiteBar(this);
        StatusBarHelper.setDarkIcons(this);
        initGift(imgGift);
        showNativeAd(adGroup);
        initWidget();
        // Set after initWidget has scheduled the countdown, whose callback clears it.
        isProgress = true;
        // Read after the countdown was scheduled; the countdown callback adds to this value when
        // it reaches 2.
        successTime = localStorage.get(VIDEO_EXPORT_FINISH, 0);
        AnalyticsEvents.onEvent(this, "ExportFinishView", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls updateGiftStatus each time the screen returns to the foreground, e.g. after the
        // permission screen or an ad closes.
        updateGiftStatus();
    }
}
