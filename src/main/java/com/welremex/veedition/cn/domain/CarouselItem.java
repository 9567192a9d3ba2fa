/*
 * Describes one carousel entry by a type tag, a resource id and an optional ad item, and compares
 * entries by all three values.
 */
package com.welremex.veedition.cn.domain;

import androidx.annotation.Nullable;

import com.welremex.veedition.cn.domain.ad.BdAdItem;

import java.util.Objects;

public class CarouselItem {
    /**
     * item类型  1-VE广告  2-头条feed流  3-小米信息流
     */
    public final static int VE_AD      = 1;
    public final static int TTFEED_AD  = 2;
    public final static int XM_AD      = 3;

    /**
     * Nothing here limits type to the three constants above; an unset item reads 0.
     */
    public int    type;
    public int    resId;
    public BdAdItem bdAdItem;


    /**
     * Items are equal when type and resId match and the ad items are both null or equal by their
     * own equals. For example, two VE_AD items with resId 5 and no ad item are equal. A null
     * argument gives false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        CarouselItem carouselItem = (CarouselItem)obj;
        if (carouselItem == null){
            return false;
        }
        return type == carouselItem.getType()
                && resId == carouselItem.getResId()
                && Objects.equals(bdAdItem, carouselItem.getBdAdItem());
    }

    public BdAdItem getBdAdItem() {
        return bdAdItem;
    }

    public int getResId() {
        return resId;
    }

    public int getType() {
        return type;
    }

    public void setBdAdItem(BdAdItem bdAdItem) {
        this.bdAdItem = bdAdItem;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
