package com.welremex.veedition.cn.domain.ad;

/**
 * One image of a multi-image ad (AdItem.images); nothing reads its fields yet.
 */
public class AdImage {
}
