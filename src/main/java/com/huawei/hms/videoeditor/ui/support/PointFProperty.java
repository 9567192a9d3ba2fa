/*
 * Unnamed Property base class for PointF values whose get always returns null. Subclasses add
 * setting and may override reading.
 */
package com.huawei.hms.videoeditor.ui.support;

import android.annotation.TargetApi;
import android.graphics.PointF;
import android.util.Property;

@TargetApi(14)
public abstract class PointFProperty<T> extends Property<T, PointF> {
    public PointFProperty() {
        super(PointF.class, null);
    }

    @Override
    public PointF get(T object) {
        return null;
    }
}
