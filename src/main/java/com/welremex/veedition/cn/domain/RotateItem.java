/*
 * Pairs a title with a rotation value and a position index.
 */
package com.welremex.veedition.cn.domain;

public class RotateItem {
    public String title;
    public int    rotate;
    public int    index;
    
    /**
     * index is not taken here, so it stays 0 until setIndex runs. rotate is stored as given, with
     * no range check.
     */
    public RotateItem(String title,int rotate){
        this.title = title;
        this.rotate  = rotate;
    }

    public int getIndex() {
        return index;
    }

    public int getRotate() {
        return rotate;
    }

    public String getTitle() {
        return title;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
