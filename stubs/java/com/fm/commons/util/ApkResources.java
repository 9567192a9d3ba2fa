// Stand-in for the base library's ApkResources (not served by any registry): build flags, version name and assets of the APK.
package com.fm.commons.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fm.commons.http.ContextHolder;

import java.io.IOException;
import java.io.InputStream;

public final class ApkResources {
    private ApkResources() {
    }

    /** True for a debuggable build. */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return isDebug(ContextHolder.get());
    }

    /** The versionName of the installed package, "" when it cannot be read. */
    public static String getClientVerName() {
        Context context = ContextHolder.get();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Opens an asset of the APK. */
    public static InputStream getInputStream(String assetName) throws IOException {
        return ContextHolder.get().getAssets().open(assetName);
    }
}
