/*
 * Plain RadioGroup subclass that adds nothing beyond the two standard constructors; the one taking
 * attributes is the one layout inflation uses.
 */
package com.welremex.veedition.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The home screen's bottom tab bar.
 */
public class CustomRadioGroup extends RadioGroup {

    public CustomRadioGroup(@NonNull Context context) {
        super(context);
    }

    public CustomRadioGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
