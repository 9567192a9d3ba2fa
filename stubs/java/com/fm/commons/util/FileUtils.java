// Stand-in for the base library's FileUtils (not served by any registry): file-name helpers.
package com.fm.commons.util;

public final class FileUtils {
    private FileUtils() {
    }

    /** The suffix with its dot ("a.mp4" gives ".mp4"), or "" when the name has none. */
    public static String getSuffix(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
