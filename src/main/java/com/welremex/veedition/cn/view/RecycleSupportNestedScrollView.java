/*
 * NestedScrollView subclass that adds no scrolling behavior. Each of its three constructors passes
 * its arguments to the matching super constructor and keeps the Context in mContext, and
 * onFinishInflate only delegates.
 */
package com.welremex.veedition.cn.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class RecycleSupportNestedScrollView extends NestedScrollView {

    /**
     * Public, and written only by the constructors; nothing in this class reads it.
     */
    public Context mContext;

    public RecycleSupportNestedScrollView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public RecycleSupportNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RecycleSupportNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }
}
