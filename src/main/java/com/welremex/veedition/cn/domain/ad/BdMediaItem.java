/*
 * Holds a response made of an integer code, a message and a list of ad items. The accessors read
 * and write the fields directly with no checks, so ads may be null.
 */
package com.welremex.veedition.cn.domain.ad;

import java.util.List;

public class BdMediaItem {
    public int code;
    public String msg;
    public List<BdAdItem> ads;

    public List<BdAdItem> getAds() {
        return ads;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setAds(List<BdAdItem> ads) {
        this.ads = ads;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
