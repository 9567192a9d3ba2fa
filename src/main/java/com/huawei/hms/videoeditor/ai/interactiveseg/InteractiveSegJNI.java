/*
 * Loads the native libraries and exposes the first segmentation engine's native create, process
 * and destroy calls.
 */
package com.huawei.hms.videoeditor.ai.interactiveseg;

import android.util.Log;

public class InteractiveSegJNI {
    public static final String TAG = "InteractiveSegJNI";

    /**
     * Loads three libraries in order and stops at the first that fails, returning false; libraries
     * loaded before that one stay loaded.
     */
    public boolean loadLibrary() {
        try {
            System.loadLibrary("interactivate_seg");
            System.loadLibrary("omp");
            System.loadLibrary("vos");
            return true;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "AIInteractiveSeg loadLibrary failed. UnsatisfiedLinkError e: " + e);
            return false;
        }
    }

    public long interSegHandle;

    public native int create(String modelPath);

    public native int process(Object bitmapObject, byte[] maskBuff);

    public native void destroy();
}
