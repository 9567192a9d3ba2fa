// Stand-in for the editor UI's FileUtil (not served by any registry): copies media into the device's gallery folder.
package com.huawei.hms.videoeditor.ui.common.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Copies path into savePath (a folder), or into DCIM/Camera when savePath is empty, and tells
     * the media scanner. oldPath is not used here. True when the copy is written.
     */
    public static boolean saveToLocalSystem(Context context, boolean isVideo, String path, String savePath, String oldPath) {
        File source = new File(path);
        File dir = TextUtils.isEmpty(savePath)
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
                : new File(savePath);
        File target = new File(dir, source.getName());
        if (target.getAbsolutePath().equals(source.getAbsolutePath())) {
            return target.isFile();
        }
        dir.mkdirs();
        if (!copy(source, target)) {
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[] {target.getAbsolutePath()},
                new String[] {isVideo ? "video/*" : "image/*"}, null);
        return true;
    }

    /** Copies a file; a partly written target is removed. */
    public static boolean copy(File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.e("FileUtil", "copy " + source + " failed", e);
            target.delete();
            return false;
        }
    }
}
