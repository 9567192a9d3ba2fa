// Stand-in for the editor UI's SizeUtils (not served by any registry): dp to pixels and the screen width.
package com.huawei.hms.videoeditor.ui.common.utils;

import android.content.Context;

public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2Px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
