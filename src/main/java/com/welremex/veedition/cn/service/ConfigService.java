/*
 * Initializes HVEditorPlugin on every start command and stores small flags as private app files.
 * The permission detector set during initialization writes a flag through setProperty and checks
 * it through isProperty, so the flag persists between runs. save and read handle text files at
 * arbitrary paths: save writes quietly, and read returns null on a missing file or an IO error.
 * The service cannot be bound.
 */
package com.welremex.veedition.cn.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.fm.commons.impl.DebugLogger;
import com.fm.commons.util.ApkResources;
import com.huawei.hms.videoeditor.HVEditorPlugin;
import com.huawei.hms.videoeditor.MainPermissionDetector;
import com.huawei.hms.videoeditor.ui.support.ExportFinishCallback;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.slf4j.Logger;

public class ConfigService extends Service implements DebugLogger {

    public Logger logger = LoggerFactory.getLogger(ConfigService.class);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // initSdk runs on each start request, not just the first, and its result is ignored.
        initSdk();
        return super.onStartCommand(intent, flags, startId);
    }

    private boolean initSdk() {
        // The SDK is initialized before the export name, export callback and permission detector
        // are set on the same singleton.
        HVEditorPlugin.getInstance().initSDK(this);
        HVEditorPlugin.getInstance().setCustomExportFileName("VeEdition");
        HVEditorPlugin.getInstance().setVideoEditExportCallBack(new ExportFinishCallback(this));
        HVEditorPlugin.getInstance().setMainPermissionDetector(new MainPermissionDetector() {
            @Override
            public void storagePermissionMark() {
                // The flag is a private file named show_storage_permission_alert whose content is
                // "true".
                ConfigService.this.setProperty("show_storage_permission_alert", "true");
            }

            @Override
            public boolean storagePermissionRequested() {
                // isProperty ignores the stored text: any file that opens, even an empty one,
                // counts as requested.
                return ConfigService.this.isProperty("show_storage_permission_alert");
            }
        });
        logInfo("hvsdk init!!!");
        return true;
    }

    /**
     * Writes content to file fileName inside directory dirPath, creating it if needed. If mkdirs
     * fails, nothing is written and nothing is reported. IOExceptions are printed, not thrown.
     */
    public void save(String content, String dirPath, String fileName) {
        try {
            File file = new File(dirPath);
            if (file.exists()) {
                FileOutputStream fileOutputStream = new FileOutputStream(new File(file, fileName));
                // FileOutputStream replaces an existing file rather than appending, and getBytes
                // uses the platform default charset.
                fileOutputStream.write(content.getBytes());
                fileOutputStream.flush();
                fileOutputStream.close();
            } else if (file.mkdirs()) {
                FileOutputStream fileOutputStream = new FileOutputStream(new File(file, fileName));
                fileOutputStream.write(content.getBytes());
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the file's text, or null if the file is missing or reading fails. The file is read
     * in 1024-byte chunks until read returns zero or less. For example, a 2500-byte file is read
     * as 1024, 1024 and 452 bytes, and then -1 closes the stream and returns the string.
     */
    public String read(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                Log.d("ijimu", file.toString());
                return null;
            }
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            StringBuilder sb = new StringBuilder();
            while (true) {
                int count = fileInputStream.read(buffer);
                if (count > 0) {
                    sb.append(new String(buffer, 0, count));
                } else {
                    fileInputStream.close();
                    return sb.toString();
                }
            }
        } catch (IOException unused) {
            return null;
        }
    }

    @Override
    public void logInfo(String message) {
        if (ApkResources.isDebug()) {
            logger.info(message);
        }
    }

    /**
     * Each property is its own private file. MODE_PRIVATE overwrites earlier content, and write
     * errors are printed rather than thrown.
     */
    public void setProperty(String property, String value) {
        try {
            FileOutputStream fos = this.openFileOutput(property, MODE_PRIVATE);
            fos.write(value.getBytes());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whether the private file named by property could be opened and its buffer allocated.
     * A missing file returns false.
     */
    public boolean isProperty(String property) {
        FileInputStream is = null;
        byte[] buffer = null;
        Throwable failure = null;
        try {
            is = openFileInput(property);
            // available() sizes the buffer to the local file's length, so one read normally fills
            // it.
            buffer = new byte[is.available()];
            is.read(buffer);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // Any other Throwable is held in failure. It is rethrown only if close also fails;
            // otherwise it is dropped and the result rests on buffer.
            failure = e;
        }
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                if (failure != null) {
                    throw rethrow(failure);
                }
                return false;
            }
        }
        // true once the file was opened and its buffer allocated, even if reading failed
        return buffer != null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
