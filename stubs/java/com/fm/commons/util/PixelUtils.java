// Stand-in for the base library's PixelUtils (not served by any registry): unit conversion.
package com.fm.commons.util;

import android.content.Context;

public final class PixelUtils {
    private PixelUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
