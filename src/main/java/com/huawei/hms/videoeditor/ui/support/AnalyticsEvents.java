package com.huawei.hms.videoeditor.ui.support;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events.
 */
public class AnalyticsEvents {

    /**
     * Reports the event with its parameters; a null map reports the event alone.
     */
    public static void onEvent(Context context, String event, Map<String, String> params) {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        MobclickAgent.onEventObject(context, event, map);
    }
}
