/*
 * Shows download progress for an upgrade package in a holo-light alert dialog that cannot be
 * cancelled. onCreate sets the layout and looks up the five views. Callers then pass each progress
 * event to updateView, which refreshes the file name, bar, size text, percentage and speed from
 * the download task and byte counts. The views are null until onCreate has run, so updateView is
 * meant for use after the dialog has been shown.
 */
package com.welremex.veedition.cn.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.welremex.veedition.cn.R;

public class UpgradeDialog extends AlertDialog {


    public TextView apkName;

    public TextView dlProgress;

    public ProgressBar progressBar;

    public TextView dlSpeed;

    public TextView dlPercent;

    @SuppressLint("ResourceType")
    public UpgradeDialog(Context context) {
        super(context,AlertDialog.THEME_HOLO_LIGHT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        initWidget();
        setCancelable(false);
    }

    private void initWidget(){

        apkName = findViewById(R.id.tvFileName);
        dlProgress = findViewById(R.id.tvdownloadProgress);
        progressBar = findViewById(R.id.pbProgress);
        dlSpeed = findViewById(R.id.tvSpeed);
        dlPercent = findViewById(R.id.tvPercent);
    }

    public void updateView(BaseDownloadTask task,int newBytes,int total){
        // A null task leaves all views unchanged.
        if (null == task) { return; }
        updateApkName(task);
        updateProgressBar(newBytes,total);
        updateProgressSize(newBytes,total);
        updatePercent(newBytes,total);
        updateSpeed(task);
    }

    /**
     * 更新下载速度
     */
    private void updateSpeed(BaseDownloadTask task) {
        int speed = task.getSpeed();
        // Appends "kb/s" to the task's speed number as it is.
        dlSpeed.setText(speed + "kb/s");
    }


    /**
     * 更新百分比
     */
    private void updatePercent(int soFarBytes, int totalBytes) {
        // Both counts are converted to megabytes, which cancels out in the ratio. The ratio times
        // 10000 is rounded and divided by 100 to keep two decimals: for 1,572,864 of 10,485,760
        // bytes, 0.15 gives 1500 and then "15.0%". A zero total gives NaN, which Math.round turns
        // into 0, so the text reads "0.0%".
        dlPercent.setText(Math.round((double)(soFarBytes / 1024.0f / 1024.0f) / (double)(totalBytes / 1024.0f / 1024.0f) * 100.00 * 100) / 100.00f + "%");
    }

    /**
     * 更新进度条
     */
    private void updateProgressBar(int soFarBytes, int totalBytes) {
        // With an int total the ratio to Integer.MAX_VALUE is at most 1, so the bar max is
        // totalBytes and progress is counted in bytes. For example, the max is 10,485,760 and the
        // progress is 1,572,864.
        int totalMax = (int)( totalBytes / (Integer.MAX_VALUE * 1.0d) > 1
                ? soFarBytes / (totalBytes / (Integer.MAX_VALUE * 1.0d)) : totalBytes);
        progressBar.setMax(totalMax);
        progressBar.setProgress(soFarBytes);
    }

    /**
     * 更新当前下载数
     */
    private void updateProgressSize(int soFarBytes, int totalBytes) {
        // Converts bytes to megabytes rounded to two decimals: 1,572,864 becomes 1.5, so the text
        // reads "1.5M/10.0M" for a 10,485,760-byte total.
        String progress = Math.round(soFarBytes / 1024.0f / 1024.0f * 100.0) / 100.0f + "M";
        String sum = Math.round(totalBytes / 1024.0f / 1024.0f * 100.0) / 100.0f + "M";
        dlProgress.setText(progress + "/" + sum);
    }


    /**
     * 更新文件名称
     */
    private void updateApkName(BaseDownloadTask task) {
        // Shows the task's file name on every update.
        String fileName = task.getFilename();
        apkName.setText(fileName);
    }
}
