/*
 * Binds PrivacyHtmlActivity's contentView to the WebView with id content_view and clears it on
 * unbind.
 */
package com.welremex.veedition.cn.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class PrivacyHtmlActivity_ViewBinding implements Unbinder {
    public PrivacyHtmlActivity target;

    /**
     * Looks the view up in the decor view, so the layout must be set first.
     */
    @UiThread
    public PrivacyHtmlActivity_ViewBinding(PrivacyHtmlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyHtmlActivity_ViewBinding(PrivacyHtmlActivity target, View source) {
        this.target = target;

        // A missing id or a view that is not a WebView throws here instead of leaving the field
        // null.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", WebView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException.
        PrivacyHtmlActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.contentView = null;
    }
}
