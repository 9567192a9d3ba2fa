/*
 * Requests one group of permissions, chosen by the ve_permission_request_type extra, shows an
 * explanation text, and returns the outcome to the caller. onCreate reads the type; initWidget
 * picks the text and the permission list. startRequest's callback sets RESULT_OK with a boolean
 * ve_permission_request_result, granted or not, and then finishes. HomeTabActivity's
 * onActivityResult reads that extra under the same TYPE_ codes.
 */
package com.welremex.veedition.cn.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.fm.commons.base.PermissionCallBack;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseViewActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class PermissionRequestActivity extends BaseViewActivity {


    /**
     * Callers also use these as request codes; 0 is the value read when the type extra is missing.
     */
    public static final int TYPE_PHONE = 3000;
    public static final int TYPE_STORAGE = 3001;
    public static final int TYPE_SDK = 3003;

    public static final String PERMISSION_REQUEST_TYPE = "ve_permission_request_type";
    public static final String PERMISSION_REQUEST_RESULT = "ve_permission_request_result";

    public int requestType;

    public String alert_phone = "需要手机“电话权限”用于收集剪辑和运行错误信息日志以便于维护和后续提升体验。";
    public String alert_storage = "需要手机“存储权限”用于能读取手机中的视频文件进行正常编辑和导出保存。如拒绝则影响使用。";
    public String alert_sdk = "需要手机“存储权限、录音权限”用于能读取手机中的视频文件进行正常编辑和视频录音。如拒绝则影响使用。";

    @BindView(R.id.layout_root)
    public RelativeLayout layoutRoot;
    @BindView(R.id.tv_content)
    public TextView content;

    /**
     * Rewrites the private mActivityInfo field so the activity requests no fixed orientation; if
     * reflection fails, the exception is ignored and the orientation is left unchanged.
     */
    public static void fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(activity);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {

        }
    }

    /**
     * Reads the hidden Window styleable array and passes it to the hidden
     * ActivityInfo.isTranslucentOrFloating; any reflection failure yields false, which skips the
     * orientation fix.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes =
                    (int[]) Class.forName("com.android.internal.R$styleable")
                            .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method method =
                    ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            isTranslucentOrFloating = (boolean) method.invoke(null, ta);
            ta.recycle();
            method.setAccessible(false);
        } catch (Exception e) {

        }
        return isTranslucentOrFloating;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This check runs only on API 26 and before super.onCreate applies the orientation,
        // because Android 8.0 throws when a translucent or floating activity requests a fixed
        // orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_request);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Fixes the root's height to the screen height in pixels.
        linearParams.height = getResources().getDisplayMetrics().heightPixels;
        layoutRoot.setLayoutParams(linearParams);
        requestType = getIntent().getIntExtra(PERMISSION_REQUEST_TYPE, 0);
        // finish() does not return here, so initWidget still runs; with type 0 its switch matches
        // no case and no request starts.
        if (requestType == 0) {
            logInfo("错误的权限请求类型,关闭");
            finish();
        }
        initWidget();
    }

    private void initWidget() {
        switch (requestType) {
            case TYPE_PHONE:
                content.setText(alert_phone);
                startRequest(AppConfig.phonePermissions);
                break;
            case TYPE_STORAGE:
                content.setText(alert_storage);
                startRequest(AppConfig.storagePermissions);
                break;
            case TYPE_SDK:
                content.setText(alert_sdk);
                // The SDK type asks for storage plus RECORD_AUDIO as a fixed list rather than an
                // AppConfig array.
                startRequest(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO});
                break;
        }
    }

    private void startRequest(String[] permissions) {
        // Registers the list and callback under request code 102 before checkPermissions starts
        // the check.
        addPermission(permissions, 102, new PermissionCallBack() {
            @Override
            public void result(boolean requestComplete, List<String> permission) {
                // Replies RESULT_OK whether or not the grant succeeded; the caller tells the two
                // apart by the boolean extra.
                Intent intent = new Intent();
                intent.putExtra(PERMISSION_REQUEST_RESULT, requestComplete);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        checkPermissions();
    }

}
