/*
 * Callback interface reporting ad action, image URLs and a deal flag.
 */
package com.welremex.veedition.cn.impl;

public interface SplashAdGuideListener {

    void checkAd(boolean actionUrlExists, String actionUrl, String imgUrl);

    void checkDeal(boolean userDeal);
}
