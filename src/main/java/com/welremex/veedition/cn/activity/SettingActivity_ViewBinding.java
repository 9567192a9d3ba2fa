/*
 * Binds SettingActivity's adGroup and imgGift to their views by id, typed as FrameLayout and
 * ImageView, and clears both on unbind.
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

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    /**
     * Uses the decor view as root, so the activity's layout must be in place before this runs.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws here rather than leaving the field null.
        target.adGroup = Utils.findRequiredViewAsType(source, R.id.ad_group, "field 'adGroup'", FrameLayout.class);
        target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", ImageView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        // target is cleared before the fields, so calling unbind twice throws
        // IllegalStateException.
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.adGroup = null;
        target.imgGift = null;
    }
}
