package com.huawei.hms.videoeditor;

import android.net.Uri;

/**
 * The host's listener for the end of an export, set through HVEditorPlugin.
 */
public interface VideoEditExportCallback {

    /**
     * @param path     the exported file
     * @param uri      the exported file's uri
     * @param type     HVEditorPlugin always passes 0
     * @param duration the video's length
     */
    void success(String path, Uri uri, int type, int duration);

    void failed(int code, String msg);
}
