// Stand-in for the base library's SimpleNotice (not served by any registry): a short toast.
package com.fm.commons.widget;

import android.content.Context;
import android.widget.Toast;

import com.fm.commons.http.ContextHolder;

public final class SimpleNotice {
    private SimpleNotice() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Shown through the application context. */
    public static void show(String text) {
        show(ContextHolder.get(), text);
    }
}
