/*
 * Holds one tracking entry: an event type code plus method, URL and params strings, all stored as
 * given.
 */
package com.welremex.veedition.cn.domain.ad;

public class TrackItem {
    /**
     * Codes 1 to 5 and 7 cover general events, and 11 to 14 cover video events. Codes 6 and 8 to
     * 10 are not defined here, and an unset type reads 0, which matches none of them.
     */
    public final static int TRACK_TYPE_SHOW = 1;                            //展现
    public final static int TRACK_TYPE_CLICK = 2;                           //点击
    public final static int TRACK_TYPE_DOWNLOAD = 3;                        //下载
    public final static int TRACK_TYPE_INSTALL = 4;                         //安装完成
    public final static int TRACK_TYPE_ACTIVE = 5;                          //激活
    public final static int TRACK_TYPE_READ= 7;                             //阅读

    public final static int TRACK_TYPE_VIDEO_START = 11;                     //视频开始
    public final static int TRACK_TYPE_VIDEO_END = 12;                       //视频完成
    public final static int TRACK_TYPE_VIDEO_FULL_SCREEN = 13;               //视频全屏
    public final static int TRACK_TYPE_VIDEO_CLICK = 14;                     //视频点击

    public int type;
    /**
     * method, url and params are raw strings. Nothing here checks method against a fixed set or
     * parses params.
     */
    public String method;
    public String url;
    public String params;

    public String getMethod() {
        return method;
    }

    public String getParams() {
        return params;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
