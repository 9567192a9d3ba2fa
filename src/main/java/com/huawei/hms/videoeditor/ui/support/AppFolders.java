package com.huawei.hms.videoeditor.ui.support;

import java.io.File;

/**
 * The app's folders on external storage; run once storage access is granted.
 */
public class AppFolders {

    /**
     * Creates the app's folder, where the editor saves its exports under the name "VeEdition",
     * and its data and download folders inside it, and records their paths in AppConfig.
     */
    public static void createAll() {
        AppConfig.exportDirectory = create(AppConfig.editionStorageDir);
        AppConfig.dataDirectory = create(AppConfig.editionStorageDir + File.separator + "data");
        AppConfig.downloadDirectory = create(AppConfig.editionStorageDir + File.separator + "download");
    }

    public static String create(String path) {
        File dir = new File(path);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
