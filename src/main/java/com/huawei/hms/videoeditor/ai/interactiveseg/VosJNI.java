/*
 * Declares the second engine's native calls: init from a folder, memorize, segment and free; its
 * library is loaded by InteractiveSegJNI.
 */
package com.huawei.hms.videoeditor.ai.interactiveseg;

public class VosJNI {
    public long vosInst;

    public native int init(String modelPath);

    public native int memorize(Object bitmapObject, byte[] maskBuff);

    public native int segment(byte[] frame, byte[] maskBuff, int width, int height);

    public native void free();
}
