/*
 * Holds a response made of a numeric code and a list of ad entries, with plain accessors.
 */
package com.welremex.veedition.cn.dom;

import com.welremex.veedition.cn.domain.ad.OurAdItem;

import java.util.List;

public class OurAdDom {

    /**
     * Stored as a double, so a whole code such as 200 reads back as 200.0.
     */
    public double code;

    public List<OurAdItem> data;

    public double getCode() {
        return code;
    }

    public List<OurAdItem> getData() {
        return data;
    }

    public void setCode(double code) {
        this.code = code;
    }

    public void setData(List<OurAdItem> data) {
        this.data = data;
    }
}
