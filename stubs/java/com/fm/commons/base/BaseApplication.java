// Stand-in for the base library's BaseApplication (not served by any registry): property store and back-to-front watch.
package com.fm.commons.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BaseApplication extends Application {
    /**
     * The store behind isProperty/getProperty/setProperty of the application, activities and fragments: one
     * app-private file per key, as the app's own ConfigService keeps its flags. The file's text, or null.
     */
    static String readProperty(Context context, String key) {
        try (FileInputStream in = context.openFileInput(key)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int read; (read = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, read);
            }
            return text.toString();
        } catch (IOException e) {
            return null;
        }
    }

    static void writeProperty(Context context, String key, String value) {
        try (FileOutputStream out = context.openFileOutput(key, Context.MODE_PRIVATE)) {
            out.write(value.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** True when the property has a non-empty value. */
    public boolean isProperty(String key) {
        return !TextUtils.isEmpty(readProperty(this, key));
    }

    /** Milliseconds the app must spend in the background before coming back runs backToFrontExecute. */
    public int showSplashInterval() {
        return 0;
    }

    /** Runs when the app returns to the front after at least showSplashInterval() ms in the background. */
    public void backToFrontExecute() {
    }

    /** Counts started activities; the app is in the background while none is started. */
    public void initActivityLife() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            private int started;
            private long backgroundSince = -1;

            @Override
            public void onActivityStarted(Activity activity) {
                started++;
                if (started == 1 && backgroundSince >= 0) {
                    long away = SystemClock.elapsedRealtime() - backgroundSince;
                    backgroundSince = -1;
                    if (away >= showSplashInterval()) {
                        backToFrontExecute();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started--;
                if (started == 0 && !activity.isChangingConfigurations()) {
                    backgroundSince = SystemClock.elapsedRealtime();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
