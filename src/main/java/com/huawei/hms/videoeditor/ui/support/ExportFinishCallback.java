package com.huawei.hms.videoeditor.ui.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fm.commons.widget.SimpleNotice;
import com.huawei.hms.videoeditor.VideoEditExportCallback;
import com.welremex.veedition.cn.activity.ExportFinishActivity;

/**
 * The editor's export callback: a finished export opens ExportFinishActivity with its path.
 */
public class ExportFinishCallback implements VideoEditExportCallback {
    public Context context;

    public ExportFinishCallback(Context context) {
        this.context = context;
    }

    @Override
    public void success(String path, Uri uri, int type, int duration) {
        Intent intent = new Intent(context, ExportFinishActivity.class);
        intent.putExtra(ExportFinishActivity.ACTION_PATH, path);
        // The context is a service, so the screen needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void failed(int code, String message) {
        SimpleNotice.show(context, "导出失败");
    }
}
