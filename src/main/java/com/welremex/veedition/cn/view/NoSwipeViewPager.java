/*
 * ViewPager with a switch for user swiping and an optional automatic height. While scrollFlag is
 * off, both touch handlers return false, so drags never reach the paging logic. When the height is
 * not fixed, onMeasure measures every child and then sizes the pager exactly to the tallest one.
 */
package com.welremex.veedition.cn.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off, so pages change only through setCurrentItem. With
 * reMeasure on, a wrap_content height takes the tallest page's height.
 */
public class NoSwipeViewPager extends ViewPager {

    /**
     * false turns swiping off.
     */
    public boolean scrollFlag = true;

    public boolean reMeasure = true;

    public NoSwipeViewPager(@NonNull Context context) {
        super(context);
    }

    public NoSwipeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollFlag(boolean scrollFlag) {
        this.scrollFlag = scrollFlag;
    }

    public void setReMeasure(boolean reMeasure) {
        this.reMeasure = reMeasure;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && skips the superclass when swiping is off, so no drag is tracked and the event
        // passes on to the page's children.
        return scrollFlag && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollFlag && super.onTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped when the parent fixes the height, for example with match_parent or a dp value;
        // the given spec is then kept.
        if (reMeasure && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each page is measured with the pager's width spec and unlimited height; only the
                // pages the ViewPager currently holds as children are counted.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // For example, pages of 300 and 500 px give an exact height of 500; with no children
            // the height is 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
