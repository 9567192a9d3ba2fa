// Stand-in for the view-animation library's animator under the short name hf (not served by any registry): a repeating shake.
package com.huawei.hms.videoeditor.ui.support;

import android.animation.ObjectAnimator;
import android.view.View;

public class hf {
    private final View view;
    private ObjectAnimator animator;

    private hf(View view) {
        this.view = view;
    }

    /** Starts an animation of the view. */
    public static hf c(View view) {
        return new hf(view);
    }

    /** Shake: sideways swings that settle back at rest. */
    public hf H() {
        animator = ObjectAnimator.ofFloat(view, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
        return this;
    }

    /** Duration of one shake in ms. */
    public hf a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** Repeat mode (ValueAnimator.RESTART 1 / REVERSE 2). */
    public hf b(int repeatMode) {
        animator.setRepeatMode(repeatMode);
        return this;
    }

    /** How many more times the shake runs. */
    public hf a(int repeatCount) {
        animator.setRepeatCount(repeatCount);
        return this;
    }

    /** Starts it. */
    public void D() {
        animator.start();
    }
}
