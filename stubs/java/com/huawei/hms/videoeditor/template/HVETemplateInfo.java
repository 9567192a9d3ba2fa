// Stand-in for the editor SDK's HVETemplateInfo (not served by any registry): one template of the local catalogue.
package com.huawei.hms.videoeditor.template;

public class HVETemplateInfo {

    private String id;
    private String name;
    /** Width and height of the template, as "W*H", e.g. "9*16". */
    private String aspectRatio;
    /** Preview image that Glide loads, e.g. "file:///android_asset/templates/t101.png". */
    private String previewUrl;

    public HVETemplateInfo(String id, String name, String aspectRatio, String previewUrl) {
        this.id = id;
        this.name = name;
        this.aspectRatio = aspectRatio;
        this.previewUrl = previewUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}
