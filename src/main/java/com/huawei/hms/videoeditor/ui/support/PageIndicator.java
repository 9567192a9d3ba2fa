package com.huawei.hms.videoeditor.ui.support;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Page dots of the guide pager: one dot a page, the current one white, the others dimmed.
 */
public class PageIndicator {
    public static final int COLOR_SELECTED = 0xFFFFFFFF;
    public static final int COLOR_NORMAL = 0x66FFFFFF;

    public Context context;
    public LinearLayout container;

    public PageIndicator(Context context) {
        this.context = context;
    }

    /**
     * The layout that holds the dots.
     */
    public void setContainer(LinearLayout container) {
        this.container = container;
    }

    /**
     * Puts count dots into the layout.
     */
    public void setCount(int count) {
        container.removeAllViews();
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            View dot = new View(context);
            dot.setLayoutParams(params);
            container.addView(dot);
        }
    }

    /**
     * Marks the dot of the page at index.
     */
    public void select(int index) {
        for (int i = 0; i < container.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
            container.getChildAt(i).setBackground(shape);
        }
    }
}
