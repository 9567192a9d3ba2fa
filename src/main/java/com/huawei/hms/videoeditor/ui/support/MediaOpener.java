package com.huawei.hms.videoeditor.ui.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.fm.commons.widget.SimpleNotice;

import java.io.File;

/**
 * Opens a saved video or image in a viewer app, through the app's file provider.
 */
public class MediaOpener {

    /**
     * Opens the file; with checkImage an image file opens as an image, any other file as a video.
     */
    public static void open(Context context, String path, boolean checkImage) {
        File file = new File(path);
        String type = checkImage && MediaFileType.isImage(file) ? "image/*" : "video/*";
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SimpleNotice.show(context, "没有可以打开该文件的应用");
        }
    }

    /**
     * Plays the video at path.
     */
    public static void play(Context context, String path) {
        open(context, path, false);
    }
}
