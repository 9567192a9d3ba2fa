/*
 * Binds DraftListActivity's gift image and banner container to views found by id, and clears them
 * on unbind. The one-argument constructor searches the activity's decor view. unbind works only
 * once: a second call finds target null and throws.
 */
package com.welremex.veedition.cn.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class DraftListActivity_ViewBinding implements Unbinder {
    public DraftListActivity target;

    @UiThread
    public DraftListActivity_ViewBinding(DraftListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DraftListActivity_ViewBinding(DraftListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", ImageView.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DraftListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail at the check above.
        this.target = null;

        target.imgGift = null;
        target.bannerContainer = null;
    }
}
