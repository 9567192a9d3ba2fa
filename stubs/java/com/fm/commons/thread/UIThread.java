// Stand-in for the base library's UIThread (not served by any registry): keeps a Handler on the main thread.
package com.fm.commons.thread;

import android.os.Handler;
import android.os.Looper;

public final class UIThread {
    private static Handler handler;

    private UIThread() {
    }

    /** Binds the holder to the main looper; called once by the application. */
    public static void init() {
        handler = new Handler(Looper.getMainLooper());
    }
}
