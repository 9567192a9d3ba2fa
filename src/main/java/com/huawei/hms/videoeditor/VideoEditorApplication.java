package com.huawei.hms.videoeditor;

import android.content.Context;

/**
 * Holds the context of the editor's current screen.
 */
public class VideoEditorApplication {

    public static VideoEditorApplication instance;

    public Context context;

    public static synchronized VideoEditorApplication getInstance() {
        if (instance == null) {
            instance = new VideoEditorApplication();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
