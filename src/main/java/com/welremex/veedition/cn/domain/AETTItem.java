/*
 * Pairs template info with a type tag that is meant to be TYPE_AE (100) or TYPE_TT (101).
 */
package com.welremex.veedition.cn.domain;

import com.fm.commons.domain.BaseEntity;
import com.huawei.hms.videoeditor.template.HVETemplateInfo;

public class AETTItem extends BaseEntity {
    public static final int TYPE_AE = 100;
    public static final int TYPE_TT = 101;

    /**
     * Never set here, so it stays null until setAeInfo runs; nothing checks it against the tag.
     */
    public HVETemplateInfo aeInfo;
    public int             type;

    public HVETemplateInfo getAeInfo() {
        return aeInfo;
    }

    public int getType() {
        return type;
    }

    public void setAeInfo(HVETemplateInfo aeInfo) {
        this.aeInfo = aeInfo;
    }

    public void setType(int type) {
        this.type = type;
    }
}
