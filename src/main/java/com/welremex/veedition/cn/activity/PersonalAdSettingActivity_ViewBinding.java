/*
 * Binds PersonalAdSettingActivity's personalAdSetting and personalAdInfo to the two row views by
 * id, as plain Views, and clears both on unbind.
 */
package com.welremex.veedition.cn.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class PersonalAdSettingActivity_ViewBinding implements Unbinder {
    public PersonalAdSettingActivity target;

    /**
     * The one-argument form searches the decor view, which holds the layout only after
     * setContentView.
     */
    @UiThread
    public PersonalAdSettingActivity_ViewBinding(PersonalAdSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalAdSettingActivity_ViewBinding(PersonalAdSettingActivity target, View source) {
        this.target = target;

        // A missing id throws here instead of leaving the field null.
        target.personalAdSetting = Utils.findRequiredView(source, R.id.personal_ad_setting, "field 'personalAdSetting'");
        target.personalAdInfo = Utils.findRequiredView(source, R.id.personal_ad_info, "field 'personalAdInfo'");
    }


    @CallSuper
    @Override
    public void unbind() {
        // Clearing target first makes a repeated unbind throw IllegalStateException rather than
        // silently pass.
        PersonalAdSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.personalAdSetting = null;
        target.personalAdInfo = null;
    }
}
