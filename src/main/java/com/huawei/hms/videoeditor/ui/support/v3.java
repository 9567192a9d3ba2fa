package com.huawei.hms.videoeditor.ui.support;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the generated *_ViewBinding classes, served by Butterknife's
 * DebouncingOnClickListener: {@link #a(View)} is the debounced click.
 */
public abstract class v3 extends DebouncingOnClickListener {

    @Override
    public final void doClick(View v) {
        a(v);
    }

    public abstract void a(View v);
}
