/*
 * Holds one ad entry as strings (title, description, image URL, apk URL, package name) plus an
 * integer type and weight.
 */
package com.welremex.veedition.cn.domain.ad;

public class OurAdItem {

    /**
     * The two type codes are 1 and 2. An unset adType reads 0 and matches neither.
     */
    public final static int TYPE_SPLASH = 1;

    public final static int TYPE_INSERT = 2;

    public String title;
    public String depict;
    public String imgUrl;
    public String apkUrl;
    public int adType;
    public String adPackageName;
    /**
     * Stored as given with no range check. Nothing here turns weights into a choice, so zero or
     * negative weights pass through unchanged.
     */
    public int adWeight;

    public int getAdWeight() {
        return adWeight;
    }

    public void setAdWeight(int adWeight) {
        this.adWeight = adWeight;
    }

    public String getAdPackageName() {
        return adPackageName;
    }

    public void setAdPackageName(String adPackageName) {
        this.adPackageName = adPackageName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getDepict() {
        return depict;
    }

    public void setDepict(String depict) {
        this.depict = depict;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}
