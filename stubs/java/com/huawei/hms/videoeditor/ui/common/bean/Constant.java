// Stand-in for the editor UI's Constant (not served by any registry): where exports go.
package com.huawei.hms.videoeditor.ui.common.bean;

import android.os.Environment;

import java.io.File;

public final class Constant {

    /**
     * The custom export name (HVEditorPlugin.setCustomExportFileName): the export folder under the
     * external storage root, and the start of each exported file's name.
     */
    public static String LOCAL_VIDEO_SAVE_PATH = "VideoEditor";

    private Constant() {
    }

    /** The export folder, e.g. /storage/emulated/0/VeEdition. */
    public static File exportDirectory() {
        return new File(Environment.getExternalStorageDirectory(), LOCAL_VIDEO_SAVE_PATH);
    }
}
