// Stand-in for the editor UI's SharedPreferencesUtils (not served by any registry): keeps per-draft copy counts.
package com.huawei.hms.videoeditor.ui.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private static final SharedPreferencesUtils INSTANCE = new SharedPreferencesUtils();

    public static SharedPreferencesUtils getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("hve_draft_copies", Context.MODE_PRIVATE);
    }

    /** How many copies of the draft were made; 0 at first. */
    public int getCopyDraftTimes(Context context, String projectId) {
        return prefs(context).getInt(projectId, 0);
    }

    public void putCopyDraftTimes(Context context, String projectId, int times) {
        prefs(context).edit().putInt(projectId, times).apply();
    }
}
