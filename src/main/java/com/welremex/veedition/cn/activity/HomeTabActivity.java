/*
 * Hosts the home screen: a pager filled by HomeAdapter, a startup insert ad gated by per-day
 * properties and an hour's gap, a storage-permission prompt and a two-press exit. onCreate binds
 * the views and starts an asynchronous network-time fetch. That fetch's callback updates the net
 * time held by vipManager and the launch counters. onCreate then calls showInsert. Event-bus
 * events of type 2000 and 1004 rerun the permission prompt and showInsert. Permission outcomes,
 * whether from here or from PermissionRequestActivity results, end in a type 2001 event. Per-day
 * insert state is kept in string properties whose keys end with the yyyy-MM-dd date.
 */
package com.welremex.veedition.cn.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;

import com.fm.commons.base.PermissionCallBack;
import com.fm.commons.event.ActionEvent;
import com.fm.commons.http.ContextHolder;
import com.fm.commons.logic.BeanFactory;
import com.huawei.hms.videoeditor.HVEditorPlugin;
import com.huawei.hms.videoeditor.ui.support.AdFreeState;
import com.huawei.hms.videoeditor.ui.support.AnalyticsEvents;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.huawei.hms.videoeditor.ui.support.AppFolders;
import com.huawei.hms.videoeditor.ui.support.DateText;
import com.huawei.hms.videoeditor.ui.support.RxHelper;
import com.huawei.hms.videoeditor.ui.support.StatusBarHelper;
import org.greenrobot.eventbus.Subscribe;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.ad.AtInsertActivity;
import com.welremex.veedition.cn.adapter.HomeAdapter;
import com.welremex.veedition.cn.service.ConfigService;
import com.welremex.veedition.cn.view.CustomRadioGroup;
import com.welremex.veedition.cn.view.NoSwipeViewPager;
import com.umeng.analytics.MobclickAgent;

import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class HomeTabActivity extends AtInsertActivity {
    @BindView(R.id.view_pager)
    public NoSwipeViewPager homeViewPager;
    @BindView(R.id.bottom_menu)
    public CustomRadioGroup bottomMenu;
    @BindViews({R.id.tab_home})
    public List<RadioButton> radioButtons;

    /**
     * Its page count also sets the offscreen limit in initViews, so every page fragment stays in
     * memory.
     */
    public HomeAdapter homeAdapter;

    /**
     * Formats milliseconds by pattern; its yyyy-MM-dd output is part of each per-day property key.
     */
    public DateText simpleDateManager;
    /**
     * Holds the network time; getNetTime() of 0 means no network time is known, and the time is
     * written back as a string.
     */
    public AdFreeState vipManager;
    /**
     * Time of the last press that showed the exit notice; because it starts at 0, the first press
     * always shows the notice.
     */
    public long backPressTime;
    /**
     * Milliseconds within which a second back press exits.
     */
    public final long BACK_PRESS_DELAYED = 2000;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tab);
        StatusBarHelper.setWhiteBar(this);
        StatusBarHelper.setDarkIcons(this);
        // Both beans must be fetched before initViews and updateNetTime, because the fetch
        // callback and showInsert read them.
        vipManager = BeanFactory.getBean(AdFreeState.class);
        simpleDateManager = BeanFactory.getBean(DateText.class);
        initViews();
        // The network time arrives asynchronously, so showInsert just below still uses the value
        // vipManager.getNetTime() held before, or the local clock when that is 0.
        updateNetTime();
        showInsert();
    }

    private void initViews() {
        homeViewPager.setReMeasure(false);
        homeAdapter = new HomeAdapter(getSupportFragmentManager());
        homeViewPager.setAdapter(homeAdapter);
        // Setting the offscreen limit to the page count keeps all pages alive, so switching tabs
        // never recreates a fragment.
        homeViewPager.setOffscreenPageLimit(homeAdapter.getCount());
        homeViewPager.setScrollFlag(false);
        bottomMenu.setVisibility(View.GONE);
        for (RadioButton button : radioButtons) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new HashMap<>();
                    // Switches page without animation and logs a HomeNavigationClick event whose
                    // click value names the tab: page 1 for tab_found, page 0 for tab_home.
                    switch (v.getId()) {
                        case R.id.tab_found:
                            homeViewPager.setCurrentItem(1, false);
                            params.clear();
                            params.put("click", "发现");
                            AnalyticsEvents.onEvent(getContext(), "HomeNavigationClick", params);
                            break;
                        case R.id.tab_home:
                            homeViewPager.setCurrentItem(0, false);
                            params.clear();
                            params.put("click", "首页");
                            AnalyticsEvents.onEvent(getContext(), "HomeNavigationClick", params);
                            break;
                    }

                }
            });
        }
    }


    private void updateNetTime() {

        // The Func0 does the blocking fetch and the Action1 receives its value; addSubscription
        // registers the pair with the activity.
        addSubscription(RxHelper.async(new Func0<Observable<Long>>() {
            @Override
            public Observable<Long> call() {
                // Starts from the local clock, so a failed connection emits the device time
                // instead of no value.
                long netTime = System.currentTimeMillis();
                try {
                    URL url = null;//取得资源对象
                    url = new URL("http://www.baidu.com");
                    URLConnection uc = null;
                    uc = url.openConnection();//生成连接对象
                    uc.connect(); //发出连接
                    // getDate returns the response's Date header in milliseconds, or 0 when the
                    // header is absent.
                    netTime = uc.getDate(); //取得网站日期时间

                } catch (Exception e) {
                    e.printStackTrace();
                    logInfo("获取网络时间异常");
                } finally {
                    // Returning from finally emits a value on every path, including after an
                    // exception.
                    return Observable.just(netTime);
                }
            }
        }, new Action1<Long>() {
            @Override
            public void call(Long netTime) {
                // Writes only when getNetTime() reports 0 or a value below the fetched time, so a later
                // fetch never moves the stored value backwards.
                if (vipManager.getNetTime() == 0) {
                    vipManager.setNetTime(String.valueOf(netTime));
                } else if (netTime > vipManager.getNetTime()) {
                    vipManager.setNetTime(String.valueOf(netTime));
                }
                logInfo("网络时间：" + simpleDateManager.format(netTime, "yyyy-MM-dd:HH:mm:ss"));
                logInfo("本地时间：" + simpleDateManager.format(System.currentTimeMillis(), "yyyy-MM-dd:HH:mm:ss"));
                // updateNetTime is called only from onCreate, so the open count rises once per
                // completed fetch per activity creation.
                markAppRunningTimes();
            }
        }));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(ActionEvent event) {
        // A type 2000 event carries permission_check_forceInit, which decides whether a granted
        // permission also runs setup; type 1004 retries the insert check.
        if (event.getType() == 2000) {
            showStoragePermissionAlert(event.getAttrBoolean("permission_check_forceInit"));
        } else if (event.getType() == 1004) {
            showInsert();
        }
    }

    /**
     * Counts opens in veedition_open_times, starting at 1. Example: a stored "4" becomes "5".
     * Stores veedition_first_open_time only on the first call, using the local clock. Both stored
     * values must parse as numbers.
     */
    private void markAppRunningTimes() {
        if (isProperty("veedition_open_times")) {
            int temp = Integer.parseInt(getProperty("veedition_open_times"));
            temp++;
            setProperty("veedition_open_times", String.valueOf(temp));
            logInfo("打开次数:" + temp);
        } else {
            setProperty("veedition_open_times", String.valueOf(1));
        }
        long createTime;
        if (isProperty("veedition_first_open_time")) {
            long temp = Long.parseLong(getProperty("veedition_first_open_time"));
            createTime = temp;
            logInfo("首次打开的时间:" + simpleDateManager.format(createTime, "yyyy-MM-dd:HH:mm:ss"));
        } else {
            setProperty("veedition_first_open_time", String.valueOf(System.currentTimeMillis()));
        }
    }


    /**
     * Keys are per day, so each date starts fresh. The first call of a day only records a time.
     * Later calls show an insert when at least an hour has passed since that time, AppConfig.initialized is set
     * and today's show flag is not "true". Example: recorded at 10:00 and checked at 11:05 gives
     * 65 minutes, which is at least 60, so it shows.
     */
    private void showInsert() {
        String date = simpleDateManager.format(System.currentTimeMillis(), "yyyy-MM-dd");
        long lastInsertShowTime = 0;
        if (isProperty("veedition_insert_time_" + date)) {
            lastInsertShowTime = Long.parseLong(getProperty("veedition_insert_time_" + date));
        }

        // Uses vipManager.getNetTime() when it is non-zero and the local clock otherwise. onShow applies
        // the same rule, so both ends of the hour are measured alike.
        long netTime = vipManager.getNetTime() == 0 ? System.currentTimeMillis() : vipManager.getNetTime();
        if (lastInsertShowTime == 0) {
            setProperty("veedition_insert_time_" + date, String.valueOf(netTime));
        } else {
            // Any check that fails rewrites the flag as "false", including one that read "true".
            // The next check at least an hour after onShow's recorded time can then show again.
            boolean isShow = TextUtils.equals("true", getProperty("veedition_insert_show_" + date));
            if (netTime - lastInsertShowTime >= 1000 * 60 * 60 && AppConfig.initialized && !isShow) {
                // When no ad is loaded, this calls preloadInsertAd(true) instead; either way,
                // onShow then marks the day as shown.
                if (isInsertLoaded()) {
                    showInsertAd();
                } else {
                    preloadInsertAd(true);
                }
                onShow();
            } else {
                setProperty("veedition_insert_show_" + date, "false");
            }
        }

    }

    /**
     * With the permission granted and needInit true, runs setup: it creates folders, loads
     * vipManager, starts ConfigService only if the editor SDK is not yet initialized, and fires
     * 2001. With the permission granted and needInit false, it does nothing. Without the
     * permission, the first call offers a runtime request; later calls offer the settings page.
     */
    private void showStoragePermissionAlert(boolean needInit) {
        if (isPermissionGranted(AppConfig.storagePermissions)) {
            //请求权限成功
            if (needInit) {
                AppFolders.createAll();
                vipManager.load();
                if (!HVEditorPlugin.getInstance().isInitSDK()) {
                    startService(new Intent(getContext(), ConfigService.class));
                }
                fire(new ActionEvent(2001));
            }
        } else {
            //显示权限弹框
            if (isProperty("show_storage_permission_alert")) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("友情提示");
                alertDialog.setMessage("缺少相册权限,请不要把权限设置为每次询问或只允许一次！是否立即前往设置开启相关权限");
                alertDialog.setPositiveButton("去设置", new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI opens
                                // this app's page in system settings.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", ContextHolder.get().getPackageName(), null));
                                startActivity(intent);
                            }
                        });
                alertDialog.setNegativeButton("暂时不去", null);
                alertDialog.show();
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("友情提示");
                alertDialog.setMessage("需要手机“存储权限”用于能读取手机中的视频文件进行正常编辑和导出保存。如拒绝则影响使用。");
                alertDialog.setPositiveButton("去授权", new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Registers the permission list and callback, and checkPermissions
                                // then starts the request. Setup runs only on success, but 2001
                                // fires on success and failure alike.
                                addPermission(AppConfig.storagePermissions, 102, new PermissionCallBack() {
                                    @Override
                                    public void result(boolean requestComplete, List<String> permission) {
                                        if (!requestComplete) {
                                            showNotice("权限申请失败");
                                        } else {
                                            AppFolders.createAll();
                                            vipManager.load();
                                            startService(new Intent(getContext(), ConfigService.class));
                                        }
                                        fire(new ActionEvent(2001));
                                    }
                                });
                                checkPermissions();
                            }
                        });
                alertDialog.setNegativeButton("取消", null);
                alertDialog.show();
                // Set as soon as the dialog shows, whether the user accepts or cancels, so the
                // next call takes the settings route.
                setProperty("show_storage_permission_alert", "true");
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request codes match PermissionRequestActivity's TYPE_ constants. That activity
        // always replies RESULT_OK with the boolean ve_permission_request_result extra.
        switch (requestCode) {
            case PermissionRequestActivity.TYPE_PHONE:
                if (resultCode == RESULT_OK && data != null) {
                    boolean requestComplete = data.getBooleanExtra("ve_permission_request_result", false);
                    String result = requestComplete ? "授权成功" : "授权失败";
                    showNotice(result);
                }
                break;
            case PermissionRequestActivity.TYPE_STORAGE:
            // Storage and SDK results share one path: setup on success, a notice on failure, and a
            // 2001 event either way.
            case PermissionRequestActivity.TYPE_SDK:
                if (resultCode == RESULT_OK && data != null) {
                    boolean requestComplete = data.getBooleanExtra("ve_permission_request_result", false);
                    if (!requestComplete) {
                        showNotice("权限申请失败");
                    } else {
                        AppFolders.createAll();
                        vipManager.load();
                        startService(new Intent(getContext(), ConfigService.class));
                    }
                    fire(new ActionEvent(2001));
                }
                break;
        }

    }


    @Override
    public void onShow() {
        // Marks today as shown and restarts today's hour from the current net or local time.
        String date = simpleDateManager.format(System.currentTimeMillis(), "yyyy-MM-dd");
        long netTime = vipManager.getNetTime() == 0 ? System.currentTimeMillis() : vipManager.getNetTime();
        setProperty("veedition_insert_show_" + date, "true");
        setProperty("veedition_insert_time_" + date, String.valueOf(netTime));
    }

    @Override
    public void onBackPressed() {

        // Example: with backPressTime 0, a press at 10000 ms shows the notice. A second press at
        // 11500 ms is 1500 ms later, within 2000, so it exits.
        if (System.currentTimeMillis() - backPressTime > BACK_PRESS_DELAYED) {
            backPressTime = System.currentTimeMillis();
            showNotice("请再按一次确认退出");
        } else {
            // Before exiting, notifies the analytics agent and stops ConfigService.
            MobclickAgent.onKillProcess(this);
            stopService(new Intent(this, ConfigService.class));
            super.onBackPressed();
        }
    }

}
