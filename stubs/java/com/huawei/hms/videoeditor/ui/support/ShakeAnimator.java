// Stand-in for the view-animation library's animator (not served by any registry): a repeating shake.
package com.huawei.hms.videoeditor.ui.support;

import android.animation.ObjectAnimator;
import android.view.View;

public class ShakeAnimator {
    private final View view;
    private ObjectAnimator animator;

    private ShakeAnimator(View view) {
        this.view = view;
    }

    /** Starts an animation of the view. */
    public static ShakeAnimator animate(View view) {
        return new ShakeAnimator(view);
    }

    /** Shake: sideways swings that settle back at rest. */
    public ShakeAnimator shake() {
        animator = ObjectAnimator.ofFloat(view, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
        return this;
    }

    /** Duration of one shake in ms. */
    public ShakeAnimator duration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** Repeat mode (ValueAnimator.RESTART 1 / REVERSE 2). */
    public ShakeAnimator repeatMode(int repeatMode) {
        animator.setRepeatMode(repeatMode);
        return this;
    }

    /** How many more times the shake runs. */
    public ShakeAnimator repeatCount(int repeatCount) {
        animator.setRepeatCount(repeatCount);
        return this;
    }

    /** Starts it. */
    public void start() {
        animator.start();
    }
}
