// Stand-in for the editor SDK's MediaApplication (not served by any registry): holds the API key and the app's context.
package com.huawei.hms.videoeditor.sdk;

import android.content.Context;

public class MediaApplication {

    private static MediaApplication instance;

    private String apiKey;

    public static synchronized MediaApplication getInstance() {
        if (instance == null) {
            instance = new MediaApplication();
        }
        return instance;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    /** The SDK is handed no context: the running application is the process's current one. */
    public Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
