// Stand-in for the editor AI kit's HVEUtil (not served by any registry): tells a video file from others by its extension.
package com.huawei.hms.videoeditor.ai.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class HVEUtil {

    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "m4v", "avi", "ts");

    private HVEUtil() {
    }

    /** True when the path ends in a video extension, e.g. "a/b.mp4". */
    public static boolean isVideo(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        return dot >= 0 && VIDEO_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
