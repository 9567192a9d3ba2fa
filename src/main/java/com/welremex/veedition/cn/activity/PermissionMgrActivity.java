/*
 * Shows one row for storage and one for phone permissions; clicking either row opens this app's
 * page in system settings. initWidget fills the labels once. onResume then replaces each row's
 * status text and color from the current grant state, so changes made in settings appear on
 * return. Nothing here requests permissions directly.
 */
package com.welremex.veedition.cn.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fm.commons.http.ContextHolder;
import com.fm.commons.widget.SimpleAlert;
import com.huawei.hms.videoeditor.ui.support.StatusBarHelper;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseViewActivity;

/**
 * 权限管理
 */
public class PermissionMgrActivity extends BaseViewActivity implements View.OnClickListener {

    /**
     * Checked on each resume to set the storage row's status.
     */
    public final String[] storage_permission = new String[]{
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public final String[] phone_permission = new String[]{
        Manifest.permission.READ_PHONE_STATE
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_mgr);
        StatusBarHelper.setWhiteBar(this);
        StatusBarHelper.setDarkIcons(this);
        initWidget();
    }

    private void initWidget(){
        // The gray "去设置" text stays only until onResume runs updateState.
        setLabelItem(findViewById(R.id.storage_permission_label),"存储与相册读写权限","如拒绝则无法正常读取视频文件和进行剪辑。","去设置",Color.parseColor("#999999"),true);
        setLabelItem(findViewById(R.id.phone_permission_label),"电话与手机设备码","帮助软件使用时的问题排查和分析。","去设置",Color.parseColor("#999999"),true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Both rows open the same app details settings page.
            case R.id.storage_permission_label:
            case R.id.phone_permission_label:
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", ContextHolder.get().getPackageName(), null));
                    startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so returning from settings refreshes both
        // rows.
        updateState(findViewById(R.id.storage_permission_label),storage_permission);
        updateState(findViewById(R.id.phone_permission_label),phone_permission);
    }

    private void updateState(View view,String[] permissions){
        TextView tv = view.findViewById(R.id.item_content);
        tv.setText(getPermissionState(permissions));
        tv.setTextColor(getPermissionContentColor(permissions));
    }

    /**
     * Fills a row's name, detail and content views, makes this activity its click listener, and
     * shows or hides the row by visibility.
     */
    private void setLabelItem(View view,String name,String detail,String content,int contentColor,boolean visibility){
        TextView mName = view.findViewById(R.id.item_name);
        mName.setText(name);
        TextView mDetail = view.findViewById(R.id.item_details);
        mDetail.setText(detail);
        TextView mContent = view.findViewById(R.id.item_content);
        mContent.setText(content);
        mContent.setTextColor(contentColor);
        view.setOnClickListener(this);
        view.setVisibility(visibility?View.VISIBLE:View.GONE);
    }

    /**
     * Granted shows "已授权"; otherwise the row keeps the "去设置" prompt.
     */
    private String getPermissionState(String[] permission){
        return isPermissionGranted(permission)?"已授权":"去设置";
    }

    private int getPermissionContentColor(String[] permission){
        // Granted text is #f44336 and ungranted #b3b3b3, replacing the #999999 that initWidget
        // sets.
        return Color.parseColor(isPermissionGranted(permission) ? "#f44336" : "#b3b3b3");
    }

    private void showAlert(String review){
        SimpleAlert.show(this, "友情提示", review, "去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }, "我再想想", null);
    }
}
