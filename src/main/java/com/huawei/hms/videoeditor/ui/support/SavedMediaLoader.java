/*
 * Lists the editor's export folder and turns each matching file into a VideoGridItem for a media
 * grid. load filters by extension or by MediaFileType and records each file's path and
 * modification time. For videos it also reads the duration through durationSeconds, then sorts the
 * items by time, newest first.
 */
package com.huawei.hms.videoeditor.ui.support;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.huawei.hms.videoeditor.ui.common.bean.Constant;
import com.welremex.veedition.cn.domain.VideoGridItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's saved media, read from the editor's export folder; got through BeanFactory.
 */
public class SavedMediaLoader {
    public static final int TYPE_VIDEO = 101;

    /**
     * The exported videos (type 101) or images (any other type), newest first, each with its
     * duration in seconds.
     */
    public List<VideoGridItem> load(Context context, int type) {
        List<VideoGridItem> items = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable; that case yields an empty
        // list rather than an error.
        File[] files = Constant.exportDirectory().listFiles();
        if (files == null) {
            return items;
        }
        for (File file : files) {
            // A video is any name ending in .mp4 in any case, so CLIP.MP4 counts; a folder named
            // that way is still dropped by the isFile test below.
            boolean wanted = type == TYPE_VIDEO ? file.getName().toLowerCase().endsWith(".mp4") : MediaFileType.isImage(file);
            if (!file.isFile() || !wanted) {
                continue;
            }
            VideoGridItem item = new VideoGridItem();
            item.setFilePath(file.getAbsolutePath());
            item.setCreateTime(file.lastModified());
            if (type == TYPE_VIDEO) {
                item.setDuration(durationSeconds(context, file));
            }
            items.add(item);
        }
        // Descending by lastModified, since y is compared before x: a file saved at 2000 ms sorts
        // ahead of one saved at 1000 ms.
        Collections.sort(items, (x, y) -> Long.compare(y.getCreateTime(), x.getCreateTime()));
        return items;
    }

    /**
     * 0 when the file carries no readable duration.
     */
    public long durationSeconds(Context context, File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.fromFile(file));
            // The duration metadata is in milliseconds and integer division drops the remainder,
            // so 5999 ms gives 5; a null or non-numeric value throws and falls to 0.
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } catch (Exception e) {
            return 0;
        } finally {
            // release runs on every path, even after a failed setDataSource; its own failure is
            // swallowed so it cannot replace the value already being returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
