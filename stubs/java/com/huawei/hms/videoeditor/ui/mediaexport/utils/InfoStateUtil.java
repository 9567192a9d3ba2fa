// Stand-in for the editor UI's InfoStateUtil (not served by any registry): checks that the SDK got its API key.
package com.huawei.hms.videoeditor.ui.mediaexport.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.videoeditor.sdk.MediaApplication;

public class InfoStateUtil {

    private static final InfoStateUtil INSTANCE = new InfoStateUtil();

    public static InfoStateUtil getInstance() {
        return INSTANCE;
    }

    /** True when the SDK has an API key; otherwise the screen's name is logged. */
    public boolean checkInfoState(Activity activity) {
        boolean ok = !TextUtils.isEmpty(MediaApplication.getInstance().getApiKey());
        if (!ok) {
            Log.w("InfoStateUtil", activity.getClass().getSimpleName() + " opened before the SDK has an API key");
        }
        return ok;
    }
}
