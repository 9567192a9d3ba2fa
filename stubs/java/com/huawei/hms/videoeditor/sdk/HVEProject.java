// Stand-in for the editor SDK's HVEProject (not served by any registry): a draft kept on disk (id, name, media, times).
package com.huawei.hms.videoeditor.sdk;

public class HVEProject {

    String projectId;
    String name;
    String mediaPath;
    long updateTime;
    long duration;

    public String getProjectId() {
        return projectId;
    }

    public String getName() {
        return name;
    }

    /** Path of the video or image the draft edits. */
    public String getMediaPath() {
        return mediaPath;
    }

    /** Last change, in milliseconds since the epoch. */
    public long getUpdateTime() {
        return updateTime;
    }

    /** Length of the media in milliseconds (0 for an image). */
    public long getDuration() {
        return duration;
    }
}
