// Stand-in for AppGallery Connect's AGConnectInstance (not served by any registry): options from the app's agconnect-services.json asset.
package com.huawei.agconnect;

import android.app.Application;

public class AGConnectInstance {

    private static AGConnectInstance instance;

    private AGConnectOptions options;

    public static synchronized AGConnectInstance getInstance() {
        if (instance == null) {
            instance = new AGConnectInstance();
        }
        return instance;
    }

    public synchronized AGConnectOptions getOptions() {
        if (options == null) {
            options = new AGConnectOptions(currentApplication(), "agconnect-services.json");
        }
        return options;
    }

    // The SDK is handed no context: the running application is the process's current one.
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
