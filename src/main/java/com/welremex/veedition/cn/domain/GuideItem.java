/*
 * Describes one guide page as either a guide page with background and element ids (TYPE_GUIDE,
 * 100) or an ad entry (TYPE_AD, 101).
 */
package com.welremex.veedition.cn.domain;

import com.welremex.veedition.cn.domain.ad.BdAdItem;

public class GuideItem {
    public final static int TYPE_GUIDE  = 100;
    public final static int TYPE_AD     = 101;

    public int bgId;
    public int elementId;
    public int type;
    /**
     * Stays null until setAdItem runs, and nothing here ties it to TYPE_AD.
     */
    public BdAdItem adItem;
    public BdAdItem getAdItem() {
        return adItem;
    }

    public int getBgId() {
        return bgId;
    }

    public int getElementId() {
        return elementId;
    }

    public int getType() {
        return type;
    }

    public void setAdItem(BdAdItem adItem) {
        this.adItem = adItem;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public void setElementId(int elementId) {
        this.elementId = elementId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
