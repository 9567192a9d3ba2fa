/*
 * Holds one video for a grid: a thumbnail bitmap, a duration, a file path and a creation time.
 */
package com.welremex.veedition.cn.domain;

import android.graphics.Bitmap;

import com.fm.commons.domain.BaseEntity;

public class VideoGridItem extends BaseEntity {
    /**
     * The bitmap is held by reference, so the item keeps its thumbnail in memory for as long as
     * the item itself is reachable.
     */
    public Bitmap thumb;
    public long   duration;
    public String filePath;
    public long   createTime;

    public long getCreateTime() {
        return createTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }
}
