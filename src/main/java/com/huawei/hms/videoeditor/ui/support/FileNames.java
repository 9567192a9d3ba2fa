package com.huawei.hms.videoeditor.ui.support;

import java.io.File;

/**
 * File-name helpers of the rename dialog.
 */
public class FileNames {

    /**
     * The file name of the path without its extension: "/a/b/clip.mp4" gives "clip".
     */
    public static String baseName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The path of newName in the folder of oldPath.
     */
    public static String inSameFolder(String newName, String oldPath) {
        return new File(new File(oldPath).getParentFile(), newName).getAbsolutePath();
    }

    /**
     * Whether the name is rejected: nothing but blanks before its extension, such as ".mp4".
     */
    public static boolean isEmptyName(String name) {
        int dot = name.lastIndexOf('.');
        return (dot >= 0 ? name.substring(0, dot) : name).trim().isEmpty();
    }
}
