// Stand-in for the base library's ContextHolder (not served by any registry): holds the application context.
package com.fm.commons.http;

import android.content.Context;

public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    public static void set(Context value) {
        context = value.getApplicationContext() != null ? value.getApplicationContext() : value;
    }

    public static Context get() {
        return context;
    }
}
