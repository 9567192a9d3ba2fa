/*
 * Records one ad event: ids, a timestamp, an action code with its content, a display duration,
 * recoid and item_type. Each field is a plain value with no checks.
 */
package com.welremex.veedition.cn.domain.ad;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape.
 * Adding or removing a field stops older serialized copies from reading back.
 */
public class EventLog implements Serializable {
    public long cid;            //创造cid
    public String aid;          //广告位Id
    public long tm;             //请求时的时间戳
    public int ac;              //动作
    public String content;      //动作内容（点击时的点击位置等）
    public long duration;       //展示时长 ms
    public String recoid;
    public int item_type;

    public int getAc() {
        return ac;
    }

    public String getAid() {
        return aid;
    }

    public long getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public long getDuration() {
        return duration;
    }

    public int getItem_type() {
        return item_type;
    }

    public String getRecoid() {
        return recoid;
    }

    public long getTm() {
        return tm;
    }

    public void setAc(int ac) {
        this.ac = ac;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setRecoid(String recoid) {
        this.recoid = recoid;
    }

    public void setTm(long tm) {
        this.tm = tm;
    }
}
