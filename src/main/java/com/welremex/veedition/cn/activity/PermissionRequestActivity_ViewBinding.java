/*
 * Binds PermissionRequestActivity's layoutRoot and content fields to the views with ids
 * layout_root and tv_content, and clears both on unbind.
 */
package com.welremex.veedition.cn.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class PermissionRequestActivity_ViewBinding implements Unbinder {
    public PermissionRequestActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's layout must already be
     * set when this runs.
     */
    @UiThread
    public PermissionRequestActivity_ViewBinding(PermissionRequestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionRequestActivity_ViewBinding(PermissionRequestActivity target, View source) {
        this.target = target;

        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        // target is nulled before the fields, so a second unbind throws IllegalStateException
        // instead of clearing twice.
        PermissionRequestActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutRoot = null;
        target.content = null;
    }
}
