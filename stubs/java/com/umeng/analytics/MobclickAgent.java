// Stand-in for Umeng's MobclickAgent analytics (not served by any registry): records what it is told, readable back from calls.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** Every report in order, as "name argument", e.g. "onEventObject HomeShow {position=home}" or "onResume SplashTTActivity". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void onResume(Context context) {
        calls.add("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        calls.add("onPause " + context.getClass().getSimpleName());
    }

    public static void onKillProcess(Context context) {
        calls.add("onKillProcess");
    }

    public static void reportError(Context context, Throwable error) {
        calls.add("reportError " + error);
    }

    public static void reportError(Context context, String error) {
        calls.add("reportError " + error);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        calls.add("onEventObject " + eventId + " " + params);
    }
}
