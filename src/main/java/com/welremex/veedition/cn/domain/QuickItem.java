/*
 * Holds one quick-action entry: an image resource id, a display name, a numeric function id and an
 * add-new flag.
 */
package com.welremex.veedition.cn.domain;

public class QuickItem {
    public int    resId;
    public String functionName;
    public int    functionId;
    /**
     * The getter is isAddNew() and the setter is setAddNew, so bean-style tools see a property
     * named addNew. It defaults to false.
     */
    public boolean isAddNew;

    public boolean isAddNew() {
        return isAddNew;
    }

    public int getFunctionId() {
        return functionId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getResId() {
        return resId;
    }

    public void setAddNew(boolean isAddNew) {
        this.isAddNew = isAddNew;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
