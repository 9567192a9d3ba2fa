package com.huawei.hms.videoeditor;

/**
 * Lets the editor ask the host whether the storage permission was already asked for.
 */
public interface MainPermissionDetector {

    /**
     * Records that the storage permission has been asked for.
     */
    void storagePermissionMark();

    boolean storagePermissionRequested();
}
