/*
 * Holds two integer codes for an ad, a style type and an item type, together with the named values
 * each one may take.
 */
package com.welremex.veedition.cn.domain.ad;

public class AdExtraData {
    /**
     * Style codes run from 0 to 5 with no gaps.
     */
    public static final int ADITEM_STYLE_TYPE_0=0;
    public static final int ADITEM_STYLE_TYPE_1=1;
    public static final int ADITEM_STYLE_TYPE_2=2;
    public static final int ADITEM_STYLE_TYPE_3=3;
    public static final int ADITEM_STYLE_TYPE_4=4;
    public static final int ADITEM_STYLE_TYPE_5=5;

    /**
     * Item codes are not contiguous: 0 to 4, then 8, 30 and 100. Nothing here checks that
     * item_type holds one of them.
     */
    public static final int ADITEM_ITEM_TYPE_0=0;
    public static final int ADITEM_ITEM_TYPE_1=1;
    public static final int ADITEM_ITEM_TYPE_2=2;
    public static final int ADITEM_ITEM_TYPE_3=3;
    public static final int ADITEM_ITEM_TYPE_4=4;
    public static final int ADITEM_ITEM_TYPE_8=8;
    public static final int ADITEM_ITEM_TYPE_30=30;
    public static final int ADITEM_ITEM_TYPE_100=100;

    /**
     * Both fields default to 0, which equals the first constant in each group.
     */
    public int style_type;
    public int item_type;

    public int getItem_type() {
        return item_type;
    }

    public int getStyle_type() {
        return style_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setStyle_type(int style_type) {
        this.style_type = style_type;
    }
}
