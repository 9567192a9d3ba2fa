package com.huawei.hms.videoeditor.ui.support;

import java.io.File;
import java.util.Locale;

/**
 * Media type of a file, told by its extension.
 */
public class MediaFileType {
    public static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".heic"};

    /**
     * Whether the file is an image.
     */
    public static boolean isImage(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        for (String suffix : IMAGE_SUFFIXES) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
