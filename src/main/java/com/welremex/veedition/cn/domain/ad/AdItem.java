/*
 * Carries one ad's content as public fields with matching accessors. The content covers text,
 * landing and media addresses, a single image or an image list, and creative and interaction type
 * codes. It also covers image and video dimensions, a markup snippet, tracking entries and an
 * extra data string. The constants give the codes that creativeType and interactionType use, and
 * no setter checks its input.
 */
package com.welremex.veedition.cn.domain.ad;

import java.util.List;

public class AdItem {
    /**
     * Creative codes are not ordered by meaning: NONE is 4, TXT, IMG and HYBRID are 1 to 3, and
     * VIDEO is 11. Match against the named constants, not a numeric range.
     */
    public final static int CREATIVE_TYPE_NONE = 4;                        //无素材类型
    public final static int CREATIVE_TYPE_TXT = 1;                         //文字链类型
    public final static int CREATIVE_TYPE_IMG = 2;                         //图片类型
    public final static int CREATIVE_TYPE_HYBRID = 3;                      //图文类型
    public final static int CREATIVE_TYPE_VIDEO = 11;                      //视频类型

    /**
     * Interaction codes run from 1 to 3. An item whose interactionType was never set reads 0,
     * which matches none of them.
     */
    public final static int INTERACTION_TYPE_NONE = 1;                     //无交互类型
    public final static int INTERACTION_TYPE_BROWSE = 2;                   //浏览类型
    public final static int INTERACTION_TYPE_DOWNLOAD = 3;                 //下载类型

    public String title;                                                   //广告标题
    public String desc;                                                    //广告描述
    public String clickUrl;                                                //广告落地页地址
    public String iconUrl;                                                 //广告icon图标地址
    /**
     * Nothing keeps imageUrl and images in step, so either one may be null while the other is set.
     */
    public String imageUrl;                                                //广告主图地址（单图）
    public String videoUrl;                                                //广告视频地址
    public List<AdImage> images;                                           //广告图片队列（多图）
    public String packageName;                                             //广告应用包名
    /**
     * Defaults to 0, which is not one of the CREATIVE_TYPE codes, until a value is set.
     */
    public int creativeType;                                               //广告创意类型    1 文字链    2 图片    3 图文混合    4 无素材    11 视频
    public int interactionType;                                            //广告交互类型
    /**
     * The image and video sizes are plain ints with no unit fixed here, and they read 0 until set.
     */
    public int imageWidth;
    public int imageHeight;
    public int videoWidth;
    public int videoHeight;
    /**
     * An int with no unit fixed in this class.
     */
    public int videoDuration;
    public String htmlSnippet;
    /**
     * The list may hold several entries with the same TrackItem type. Nothing here groups or
     * deduplicates them.
     */
    public List<TrackItem> tracks;
    /**
     * Kept as an unparsed string, and this class never reads its contents.
     */
    public String extraData;

    public String getClickUrl() {
        return clickUrl;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getDesc() {
        return desc;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getHtmlSnippet() {
        return htmlSnippet;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * Returns the stored list itself, not a copy, so the caller's changes show up in this item.
     */
    public List<AdImage> getImages() {
        return images;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so adding or removing entries changes this item's tracking.
     */
    public List<TrackItem> getTracks() {
        return tracks;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setHtmlSnippet(String htmlSnippet) {
        this.htmlSnippet = htmlSnippet;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through here.
     */
    public void setImages(List<AdImage> images) {
        this.images = images;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the caller's list by reference, with no copy or null check.
     */
    public void setTracks(List<TrackItem> tracks) {
        this.tracks = tracks;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}
